/*
 * One focus listener for several screens, chosen by code. Codes 0, 4 and 5 chain the listener
 * that was on the view before, so the focus effect set up earlier keeps running; 0 also restarts
 * the card's rotation wait. Codes 1 and 7 brighten a row's or card's label while it has focus, 12
 * fills a themed button with the accent colour, and 14 swaps a card's background for its border.
 */
package app.core;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

public final class FocusChangeDispatcher2 implements View.OnFocusChangeListener {
    public final int code;
    public final Object first;
    public final Object second;

    public FocusChangeDispatcher2(int code, Object first, Object second) {
        this.code = code;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.code) {
            case 0:
                forward(view, hasFocus);
                ((FocusableView) this.second).scheduleAutoRotate();
                return;
            case 1: {
                AppListItemView row = (AppListItemView) this.first;
                row.title.setTextColor(hasFocus ? row.item.accent : row.item.text);
                return;
            }
            case 7: {
                MediaCardView card = (MediaCardView) this.first;
                card.label.setTextColor(hasFocus ? card.theme.accent : card.labelColor);
                return;
            }
            case 12: {
                TsTheme theme = (TsTheme) this.first;
                float radius = 12 * view.getResources().getDisplayMetrics().density;
                if (hasFocus) {
                    GradientDrawable fill = new GradientDrawable();
                    fill.setCornerRadius(radius);
                    fill.setColor(theme.accent);
                    view.setBackground(fill);
                } else {
                    view.setBackground(theme.createSurfaceDrawable(radius));
                }
                return;
            }
            case 14:
                view.setBackground((Drawable) (hasFocus ? this.first : this.second));
                return;
            default:
                forward(view, hasFocus);
        }
    }

    private void forward(View view, boolean hasFocus) {
        if (this.first instanceof View.OnFocusChangeListener) {
            ((View.OnFocusChangeListener) this.first).onFocusChange(view, hasFocus);
        }
    }
}
