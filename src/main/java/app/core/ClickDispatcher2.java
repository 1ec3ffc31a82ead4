/*
 * A click on an app's tile or card on the home, shelf and kids screens: the app starts and counts
 * as recently used. The kind tells which screen made the listener.
 */
package app.core;

import android.view.View;

public final class ClickDispatcher2 implements View.OnClickListener {
    public final AppInfo3 app;
    public final int kind;

    public ClickDispatcher2(AppInfo3 app, int kind) {
        this.app = app;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        AppHelper.launch(view.getContext(), app);
    }
}
