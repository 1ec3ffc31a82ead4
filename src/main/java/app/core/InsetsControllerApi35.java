/*
 * The bar appearance controller for API 35 and later: it works through the window's
 * WindowInsetsController as from API 30 on.
 */
package app.core;

import android.view.WindowInsetsController;

public final class InsetsControllerApi35 extends InsetsControllerApi30 {
    public InsetsControllerApi35(WindowInsetsController windowInsetsController, LockObject helper) {
        super(windowInsetsController, helper);
    }
}
