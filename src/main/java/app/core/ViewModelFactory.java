/*
 * Makes the view model of a class, with the extras that its creation is given.
 */
package app.core;

import androidx.lifecycle.viewmodel.CreationExtras;

public interface ViewModelFactory {
    ViewModelBase create(Class modelClass, CreationExtras extras);
}
