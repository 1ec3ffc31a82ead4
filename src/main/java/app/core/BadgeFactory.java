/*
 * Makes the small "Sponsored" badge that sits beside a hero's kicker while it shows an ad: a
 * rounded pill, light with dark text, or dark with light text.
 */
package app.core;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import tss.t.tslauncher.tv.R;

public final class BadgeFactory {
    private BadgeFactory() {
    }

    public static TextView createSponsoredBadge(Context context, boolean dark) {
        float density = context.getResources().getDisplayMetrics().density;
        TextView badge = new TextView(context);
        badge.setText(context.getString(R.string.rows_ad_slot));
        badge.setTextSize(11.0F);
        badge.setMaxLines(1);
        badge.setTextColor(dark ? -1 : 0xFF202124);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(4 * density);
        background.setColor(dark ? 0x99000000 : 0xE6FFFFFF);
        badge.setBackground(background);
        int horizontal = (int) (6 * density);
        int vertical = (int) (2 * density);
        badge.setPadding(horizontal, vertical, horizontal, vertical);
        return badge;
    }
}
