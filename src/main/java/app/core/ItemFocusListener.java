/*
 * Focus of a program poster on the home shelf: the focused poster grows a little and its image
 * becomes the backdrop.
 */
package app.core;

import android.view.View;

public final class ItemFocusListener implements View.OnFocusChangeListener {
    public final int kind;
    public final HomeShelfFragment fragment;
    public final Program item;

    public ItemFocusListener(int kind, HomeShelfFragment fragment, Program item) {
        this.kind = kind;
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        float scale = hasFocus ? 1.08f : 1.0f;
        view.animate().scaleX(scale).scaleY(scale).setDuration(160L).start();
        if (hasFocus && item.posterUrl != null) {
            fragment.setBackdrop(item.posterUrl);
        }
    }
}
