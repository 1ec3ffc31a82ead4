/*
 * A click on one of the status bar's items, passed on to the listener that the presenter holds
 * for it at click time: 0 settings, 1 account, 2 microphone, 3 notifications, 4 clock,
 * 5 weather, 6 home. An empty slot leaves the click with no effect.
 */
package app.core;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    public final StatusBarPresenter presenter;
    public final int kind;

    public ItemClickListener(StatusBarPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        View.OnClickListener listener;
        switch (kind) {
            case 0: listener = presenter.settingsAction; break;
            case 1: listener = presenter.accountAction; break;
            case 2: listener = presenter.micAction; break;
            case 3: listener = presenter.statusListener; break;
            case 4: listener = presenter.clockAction; break;
            case 5: listener = presenter.weatherAction; break;
            default: listener = presenter.itemListener; break;
        }
        if (listener != null) {
            listener.onClick(view);
        }
    }
}
