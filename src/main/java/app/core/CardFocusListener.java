/*
 * Focus changes of one app card on the shelf: the card and its label take their focused or rest
 * look, and a card that gains focus scrolls its row into view below the hero.
 */
package app.core;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class CardFocusListener implements View.OnFocusChangeListener {
    public final ShelfFragment fragment;
    public final FrameLayout card;
    public final TextView label;
    public final boolean isDark;
    public final AppInfo3 app;
    public final FrameLayout skin;

    public CardFocusListener(ShelfFragment fragment, FrameLayout card, TextView label, boolean isDark, AppInfo3 app, FrameLayout skin) {
        this.fragment = fragment;
        this.card = card;
        this.label = label;
        this.isDark = isDark;
        this.app = app;
        this.skin = skin;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        this.fragment.animateFocus(this.card, this.label, hasFocus);
        if (hasFocus) {
            this.fragment.scrollToView(this.card);
        }
    }
}
