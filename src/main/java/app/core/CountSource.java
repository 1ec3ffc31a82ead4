/*
 * Supplies a single integer count through one method.
 */
package app.core;

public interface CountSource {
    int getCount();
}
