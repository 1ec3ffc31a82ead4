/*
 * The view model kept in the activity's store across recreation; it carries the holder whose
 * payload is the creation extras of the current activity instance.
 */
package common;

import androidx.lifecycle.ViewModel;

import app.core.ResultHolder;

public class RetainedViewModel extends ViewModel {
    public final ResultHolder holder = new ResultHolder((Object) null);

    @Override
    protected void onCleared() {
        holder.payload = null;
    }
}
