/*
 * The view holder of the launcher's row and card presenters: leanback's Presenter.ViewHolder,
 * holding the item's view.
 */
package app.core;

import android.view.View;

import androidx.leanback.widget.Presenter;

public class ViewHolder2 extends Presenter.ViewHolder {
    public ViewHolder2(View view) {
        super(view);
    }
}
