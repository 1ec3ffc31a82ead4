/*
 * Lets a row's items draw outside the row or clips them to it, on the row's view and its grid.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;

public final class RowClipHelper {
    private RowClipHelper() {
    }

    public static void setClipChildren(ActionContext row, boolean clip) {
        View view = row.view;
        if (view instanceof ViewGroup) {
            ((ViewGroup) view).setClipChildren(clip);
        }
        row.gridView.setClipChildren(clip);
        row.gridView.setClipToPadding(clip);
    }
}
