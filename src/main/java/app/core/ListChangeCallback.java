/*
 * Told when the items of an adapter change: all of them (onChanged) or a range of them, which
 * counts as a change of all unless a subclass says otherwise.
 */
package app.core;

public abstract class ListChangeCallback {
    public void onChanged() {
    }

    public void onRangeChanged(int startPosition, int itemCount) {
        onChanged();
    }
}
