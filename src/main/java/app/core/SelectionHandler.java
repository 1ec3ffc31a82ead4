/*
 * The handle on the selection in a screen's rows. On the home screen a click on a row's item acts
 * through the HomeFragment it holds (records the click signal and opens the item). In the channel
 * rows, select runs onSelect once a card has started its media, which reloads the rows.
 */
package app.core;

public final class SelectionHandler {
    public final HomeFragment fragment;
    public final Task3 onSelect;

    public SelectionHandler(HomeFragment fragment) {
        this.fragment = fragment;
        this.onSelect = null;
    }

    public SelectionHandler(Task3 onSelect) {
        this.fragment = null;
        this.onSelect = onSelect;
    }

    public void select() {
        if (onSelect != null) {
            onSelect.invoke();
        }
    }
}
