/*
 * The home footer's icon buttons: 0 opens the assistant, any other kind the settings.
 */
package app.core;

import android.view.View;

public final class FooterAction implements Mapper {
    public final int kind;

    public FooterAction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object view) {
        if (kind == 0) {
            HomeActions.openAssistant(((View) view).getContext());
        } else {
            HomeActions.openSettings(((View) view).getContext());
        }
        return Unit.instance;
    }
}
