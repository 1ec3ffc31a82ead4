/*
 * The creation extras a view model is made with, kept for the view model it is handed to.
 */
package app.core;

import androidx.lifecycle.viewmodel.CreationExtras;

public final class ExtrasHandle {
    public final CreationExtras extras;

    public ExtrasHandle(CreationExtras extras) {
        this.extras = extras;
    }
}
