/*
 * The home top bar's search button: a round icon button that opens the assistant's search.
 */
package app.core;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;

import tss.t.tslauncher.tv.R;

/**
 * Builds the button as an ImageView tinted with the style's foreground colour, padded from the
 * style's size, then styled by the style itself.
 */
public final class SearchButton {
    private SearchButton() {
    }

    public static View create(Context context, ActionStyle style) {
        ImageView button = new ImageView(context);
        button.setImageResource(R.drawable.ic_phone_search);
        button.setColorFilter(style.foreground, PorterDuff.Mode.SRC_IN);
        // A quarter of the button size, converted from dp to pixels: sizeDp 48 at density 2.0
        // gives 96 px, so 24 px on each side.
        int padding = Math.round(style.sizeDp * context.getResources().getDisplayMetrics().density / 4);
        button.setPadding(padding, padding, padding, padding);
        button.setContentDescription(context.getString(android.R.string.search_go));
        style.apply(button);
        button.setOnClickListener(v -> HomeActions.openAssistant(v.getContext()));
        return button;
    }
}
