/*
 * Takes the payload an activity result or callback delivers.
 */
package app.core;

public interface PayloadSource {
    void accept2(Object payload);
}
