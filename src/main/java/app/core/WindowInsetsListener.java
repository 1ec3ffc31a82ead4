/*
 * androidx's OnApplyWindowInsetsListener under the name the callers implement: applyWindowInsets
 * gets the insets a view is given and returns the ones it leaves to its children.
 */
package app.core;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public interface WindowInsetsListener extends OnApplyWindowInsetsListener {
    WindowInsetsCompat applyWindowInsets(View view, WindowInsetsCompat insets);

    @Override
    default WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        return applyWindowInsets(view, insets);
    }
}
