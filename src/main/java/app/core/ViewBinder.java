/*
 * Single-method callback that is handed a View to work on.
 */
package app.core;

import android.view.View;

public interface ViewBinder {
    void bindView(View view);
}
