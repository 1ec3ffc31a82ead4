/*
 * A function that maps one object to another.
 */
package app.core;

public interface Transform {
    Object apply(Object obj);
}
