/*
 * The project's OnWindowInsetsListener under the name the callers implement: applyWindowInsets
 * gets the insets a view is given and returns the ones it leaves to its children.
 * ViewUtils2.setWindowInsetsListener hands it to a WindowInsetsApplier.
 */
package app.core;

import android.view.View;

public interface WindowInsetsListener extends OnWindowInsetsListener {
    WindowInsetsCompat applyWindowInsets(View view, WindowInsetsCompat insets);

    @Override
    default WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        return applyWindowInsets(view, insets);
    }
}
