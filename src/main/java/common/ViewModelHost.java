/*
 * Gives the store and default creation extras of the activity that retains view models.
 */
package common;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class ViewModelHost {
    public final ComponentActivity activity;

    public ViewModelHost(ComponentActivity activity) {
        this.activity = activity;
    }

    public ViewModelStore viewModelStore() {
        return activity.getViewModelStore();
    }

    public CreationExtras defaultCreationExtras() {
        return activity.getDefaultViewModelCreationExtras();
    }
}
