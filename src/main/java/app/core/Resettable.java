/*
 * One of the entry points that the retained component StateHolder2 serves; it asks for nothing
 * more than the component itself.
 */
package app.core;

public interface Resettable {
}
