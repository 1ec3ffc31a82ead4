/*
 * Told about each card that takes focus in the dock home screen's feed rows (kind 5): the hero
 * stack slides so that the card stays in view.
 */
package app.core;

import android.view.View;
import android.widget.LinearLayout;

public final class RowsFocusCallback implements Mapper {
    public final int kind;
    public final LinearLayout rows;
    public final DockHomeFragment fragment;

    public RowsFocusCallback(int kind, LinearLayout rows, DockHomeFragment fragment) {
        this.kind = kind;
        this.rows = rows;
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object focused) {
        this.fragment.scrollToReveal((View) focused);
        return kotlin.Unit.INSTANCE;
    }
}
