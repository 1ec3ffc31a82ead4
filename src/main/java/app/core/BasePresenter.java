/*
 * A leanback Presenter whose holders are ViewHolder2: createViewHolder, bindView and unbindView
 * stand for the presenter's create, bind and unbind steps.
 */
package app.core;

import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;

public abstract class BasePresenter extends Presenter {
    public abstract ViewHolder2 createViewHolder(ViewGroup parent);

    public abstract void bindView(ViewHolder2 viewHolder, Object item);

    public void unbindView(ViewHolder2 viewHolder) {
    }

    @Override
    public final Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return createViewHolder(parent);
    }

    @Override
    public final void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        bindView((ViewHolder2) viewHolder, item);
    }

    @Override
    public final void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        unbindView((ViewHolder2) viewHolder);
    }
}
