/*
 * The software keyboard controller of a view before API 30, which goes through the input method
 * manager.
 */
package app.core;

import android.view.View;

public final class ViewControllerLegacy {
    public final View view;

    public ViewControllerLegacy(View view) {
        this.view = view;
    }
}
