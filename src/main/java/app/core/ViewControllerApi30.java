/*
 * The software keyboard controller of a view from API 30, which goes through the view's window
 * insets controller.
 */
package app.core;

import android.view.View;

public final class ViewControllerApi30 {
    public View view;

    public ViewControllerApi30(View view) {
        this.view = view;
    }
}
