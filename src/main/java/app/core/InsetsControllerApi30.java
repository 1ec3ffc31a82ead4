/*
 * Passes the WindowInsetsController and CommonHelper unchanged to InsetsControllerImpl.
 */
package app.core;

import android.view.WindowInsetsController;

public final class InsetsControllerApi30 extends InsetsControllerImpl {
    public InsetsControllerApi30(WindowInsetsController windowInsetsController, CommonHelper commonHelper) {
        super(windowInsetsController, commonHelper);
    }
}
