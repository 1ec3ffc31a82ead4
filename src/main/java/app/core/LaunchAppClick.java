/*
 * Click on an app tile of the dock home screen (kind 2): starts the app and records it as recent.
 */
package app.core;

import android.view.View;

public final class LaunchAppClick implements View.OnClickListener {
    public final AppInfo3 app;
    public final int kind;

    public LaunchAppClick(AppInfo3 app, int kind) {
        this.app = app;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        AppHelper.launch(view.getContext(), this.app);
    }
}
