/*
 * Creates a component (li) from the container that holds the components it depends on.
 */
package app.core;

public interface pN0 {
    Object li(y3 container);
}
