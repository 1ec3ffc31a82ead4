/*
 * Restyles a permission centre row when it gains or loses focus: a focused row is drawn as a
 * light card, an unfocused one as the plain row.
 */
package app.core;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import tss.t.tslauncher.permissions.PermissionCenterActivity;

public final class FocusHighlighter implements View.OnFocusChangeListener {
    public final LinearLayout row;
    public final TextView title;
    public final TextView summary;
    public final TextView action;
    public final boolean granted;
    public final PermissionCenterActivity activity;

    public FocusHighlighter(LinearLayout row, TextView title, TextView summary, TextView action, boolean granted,
            PermissionCenterActivity activity) {
        this.row = row;
        this.title = title;
        this.summary = summary;
        this.action = action;
        this.granted = granted;
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        PermissionCenterActivity.styleRow(row, title, summary, action, granted, activity, hasFocus);
    }
}
