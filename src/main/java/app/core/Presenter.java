/*
 * The base of the launcher's row presenters: a leanback Presenter whose holders are ViewHolder2
 * rows. Creating, binding, unbinding, attaching and detaching a holder go to the row methods that
 * a row presenter overrides; release stops the running animations of a row's views once the row
 * leaves the window.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;

public abstract class Presenter extends androidx.leanback.widget.Presenter {

    public abstract ViewHolder2 createRowViewHolder(ViewGroup parent);

    public void bindRowViewHolder(ViewHolder2 vh, Object item) {
    }

    public void unbindRow(ViewHolder2 vh) {
    }

    /** Called when the row's view leaves the window. */
    public void recycleRow(ViewHolder2 vh) {
    }

    public void onRowAttached(ViewHolder2 vh) {
    }

    /** Cancels the animations of a view with transient state, and of its children. */
    public final void release(View view) {
        cancelAnimationsRecursive(view);
    }

    @Override
    public final androidx.leanback.widget.Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return createRowViewHolder(parent);
    }

    @Override
    public final void onBindViewHolder(androidx.leanback.widget.Presenter.ViewHolder vh, Object item) {
        bindRowViewHolder((ViewHolder2) vh, item);
    }

    @Override
    public final void onUnbindViewHolder(androidx.leanback.widget.Presenter.ViewHolder vh) {
        unbindRow((ViewHolder2) vh);
    }

    @Override
    public final void onViewAttachedToWindow(androidx.leanback.widget.Presenter.ViewHolder vh) {
        onRowAttached((ViewHolder2) vh);
    }

    @Override
    public final void onViewDetachedFromWindow(androidx.leanback.widget.Presenter.ViewHolder vh) {
        recycleRow((ViewHolder2) vh);
    }
}
