/*
 * Routes a view's focus changes to one of the presenter's two listener slots, chosen by kind: 0
 * uses the primary slot and any other value uses the secondary one. The slot is read on every
 * event, so a listener set later still receives changes.
 */
package app.core;

import android.view.View;

public final class FocusChangeDispatcher implements View.OnFocusChangeListener {
    public final int kind;
    public final StatusBarPresenter presenter;

    public FocusChangeDispatcher(final StatusBarPresenter presenter, final int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final void onFocusChange(final View view, boolean tag) {
        switch (this.kind) {
            case 0: {
                // Nothing is forwarded for a view tagged Boolean.TRUE, or when the slot is empty.
                if (!Boolean.TRUE.equals(view.getTag())) {
                    final View.OnFocusChangeListener listener = this.presenter.primaryFocusListener;
                    if (listener != null) {
                        listener.onFocusChange(view, tag);
                    }
                }
                return;
            }
            default: {
                if (!Boolean.TRUE.equals(view.getTag())) {
                    final View.OnFocusChangeListener listener = this.presenter.secondaryFocusListener;
                    if (listener != null) {
                        listener.onFocusChange(view, tag);
                    }
                }
                return;
            }
        }
    }
}
