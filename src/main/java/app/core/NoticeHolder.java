/*
 * Holds the phone home list's notice card and its set-default-home button.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

public final class NoticeHolder extends ViewHolder {
    public final TextView button;

    public NoticeHolder(View view, TextView button) {
        super(view);
        this.button = button;
    }
}
