/*
 * Told as pages scroll and settle: the scrolled position and offset, the scroll state, and the
 * page that becomes selected.
 */
package app.core;

public interface PageChangeListener {
    void onPageScrolled(int position, float offset);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
