/*
 * The home screen's handle on the selection in its rows: a click on a row's item acts through the
 * HomeFragment it holds (records the click signal and opens the item).
 */
package app.core;

public final class SelectionHandler {
    public final HomeFragment fragment;

    public SelectionHandler(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
