/*
 * The home screen's view model: the mode that is open, kept across recreation.
 */
package common;

import androidx.lifecycle.ViewModel;

public class HomeModeViewModel extends ViewModel {
    public HomeMode mode;
}
