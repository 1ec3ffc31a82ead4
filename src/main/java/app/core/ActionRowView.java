/*
 * A focusable row that hands its clicks to the action handler set on it; a row with no handler
 * ignores them.
 */
package app.core;

import android.content.Context;
import android.widget.LinearLayout;

public final class ActionRowView extends LinearLayout {
    public ActionDispatcher3 actionHandler;

    public ActionRowView(Context context) {
        super(context);
        setFocusable(true);
        setOnClickListener(new ClickDispatcher3(17, this));
    }
}
