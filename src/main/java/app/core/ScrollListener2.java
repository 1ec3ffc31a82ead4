/*
 * Callback for an int value during scrolling and for when scrolling starts.
 */
package app.core;

public interface ScrollListener2 {
    void onScroll(int i);

    void onScrollStart();
}
