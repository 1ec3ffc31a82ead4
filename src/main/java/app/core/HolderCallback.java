/*
 * The focus handling a card presenter attaches to its app holder: when the card's view gains or
 * loses focus, it plays the presenter's shared selection animation on it. mode says which
 * presenter kind made it (2 for LogoCardBinder).
 */
package app.core;

import android.view.View;

public final class HolderCallback implements View.OnFocusChangeListener {
    public final int mode;
    public final Object presenter;
    public final AppItemHolder holder;

    public HolderCallback(int mode, Object presenter, AppItemHolder holder) {
        this.mode = mode;
        this.presenter = presenter;
        this.holder = holder;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        LogoCardBinder.animateSelection(view, hasFocus);
    }
}
