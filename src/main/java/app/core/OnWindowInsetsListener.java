/*
 * Told of the insets a view is given; returns the insets it leaves to the view's children.
 */
package app.core;

import android.view.View;

public interface OnWindowInsetsListener {
    WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets);
}
