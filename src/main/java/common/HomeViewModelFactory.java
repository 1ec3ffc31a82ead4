/*
 * Creates the home screen's view models; kind 1 is HomeModeViewModel, kind 3 the launcher's
 * LauncherViewModel.
 */
package common;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * The kind fixes the single view model this factory can create. A request for any other class, or
 * any kind besides 1 and 3, throws IllegalArgumentException naming the class.
 */
public final class HomeViewModelFactory implements ViewModelProvider.Factory {
    public final int kind;

    public HomeViewModelFactory(int kind) {
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // isAssignableFrom also accepts a request for a supertype, so asking for ViewModel.class
        // with kind 1 yields a HomeModeViewModel.
        if (kind == 1 && modelClass.isAssignableFrom(HomeModeViewModel.class)) {
            return (T) new HomeModeViewModel();
        }
        if (kind == 3 && modelClass.isAssignableFrom(app.core.LauncherViewModel.class)) {
            return (T) new app.core.LauncherViewModel();
        }
        throw new IllegalArgumentException("Unknown view model " + modelClass.getName());
    }
}
