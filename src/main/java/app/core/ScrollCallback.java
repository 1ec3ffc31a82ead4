/*
 * Told when a scroll starts and of each scroll step after it.
 */
package app.core;

public interface ScrollCallback {
    void onScrollStart();

    void onScroll(int i);
}
