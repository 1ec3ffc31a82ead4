/*
 * A row of the home layout picker that has a label; its label is also the key that focus and
 * scrolling find it by.
 */
package app.core;

public abstract class Labeled {
    public abstract String getLabel();

    public final String key() {
        return getLabel();
    }
}
