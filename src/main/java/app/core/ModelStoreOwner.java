/*
 * Owns the store its view models live in, and the extras they are created with.
 */
package app.core;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

public interface ModelStoreOwner {
    ViewModelStore getViewModelStoreOwner();

    CreationExtras getDefaultViewModelCreationExtras();
}
