/*
 * Focus of an app tile on the home shelf: the tile scales, tilts and shines through
 * animateFocus; once focused it is scrolled into view, and a tile of the top row (isTheme) makes
 * its app the shelf's app, once per change of app.
 */
package app.core;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Collections;

public final class ShelfFocusListener implements View.OnFocusChangeListener {
    public final HomeShelfFragment fragment;
    public final FrameLayout card;
    public final View glare;
    public final TextView label;
    public final boolean isTheme;
    public final AppInfo3 info;
    public final FrameLayout wrapper;

    public ShelfFocusListener(HomeShelfFragment fragment, FrameLayout card, View glare, TextView label,
            boolean isTheme, AppInfo3 info, FrameLayout wrapper) {
        this.fragment = fragment;
        this.card = card;
        this.glare = glare;
        this.label = label;
        this.isTheme = isTheme;
        this.info = info;
        this.wrapper = wrapper;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        fragment.animateFocus(card, glare, label, hasFocus);
        if (!hasFocus) {
            return;
        }
        fragment.scrollToCard(wrapper);
        if (isTheme && !info.packageName.equals(fragment.lastTitle)) {
            fragment.lastTitle = info.packageName;
            fragment.bindShelf(info, Collections.emptyList());
        }
    }
}
