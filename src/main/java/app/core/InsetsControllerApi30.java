/*
 * Passes the WindowInsetsController and LockObject unchanged to InsetsControllerImpl.
 */
package app.core;

import android.view.WindowInsetsController;

public class InsetsControllerApi30 extends InsetsControllerImpl {
    public InsetsControllerApi30(WindowInsetsController windowInsetsController, LockObject commonHelper) {
        super(windowInsetsController, commonHelper);
    }
}
