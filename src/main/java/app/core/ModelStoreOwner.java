/*
 * Owns the store its view models live in, and the extras they are created with: androidx's
 * ViewModelStoreOwner, whose store is getViewModelStoreOwner's.
 */
package app.core;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

public interface ModelStoreOwner extends ViewModelStoreOwner {
    ViewModelStore getViewModelStoreOwner();

    CreationExtras getDefaultViewModelCreationExtras();

    @Override
    default ViewModelStore getViewModelStore() {
        return getViewModelStoreOwner();
    }
}
