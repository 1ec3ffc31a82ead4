/*
 * On focus gain, scales every view in the list by its distance from focusIndex, grows each from
 * its bottom centre and lifts it in proportion to the scale. It also sets the label and positions
 * the tooltip, either now or after layout. On focus loss it does nothing while another view in the
 * list still has focus. Otherwise it returns all views to normal and fades the text out.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;

public final class FocusScaleListener implements View.OnFocusChangeListener {
    /**
     * Compared against each view's position in the list, so it must match this view's index there.
     */
    public final int focusIndex;
    public final TextView textView;
    public final String label;
    public final ArrayList views;
    public final WeatherWidgetFragment animator;

    public FocusScaleListener(int i, TextView textView, String str, ArrayList viewList, WeatherWidgetFragment animator) {
        this.focusIndex = i;
        this.textView = textView;
        this.label = str;
        this.views = viewList;
        this.animator = animator;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        TextView textView = this.textView;
        ArrayList arrayList = this.views;
        if (z) {
            int i2 = 0;
            int i3 = 0;
            for (Object obj : arrayList) {
                int i4 = i3 + 1;
                // i3 could only go negative through int overflow. In that case yk.lax() runs and a
                // null is thrown.
                if (i3 < 0) {
                    yk.lax();
                    throw null;
                }
                View view2 = (View) obj;
                // Example: with focusIndex 3, the view at 1 is 2 away and gets 1.06. In low power
                // mode every view except the focused one stays at 1.0.
                int abs = Math.abs(i2 - this.focusIndex);
                float f = 1.45f;
                WeatherWidgetFragment weatherWidgetFragment = this.animator;
                if (abs == 0) {
                    f = 1.45f;
                } else if (!weatherWidgetFragment.frameScheduler) {
                    if (abs == 1) {
                        f = 1.2f;
                    } else if (abs == 2) {
                        f = 1.06f;
                    } else {
                        f = 1.0f;
                    }
                } else {
                    f = 1.0f;
                }
                // A bottom-centre pivot makes views grow upward and sideways instead of about
                // their middle.
                view2.setPivotX(((float) view2.getWidth()) / 2.0f);
                view2.setPivotY((float) view2.getHeight());
                // The lift is (f - 1) times dpToPx(8), so the focused view rises by 0.45 of that.
                // Animations last 100 ms in low power mode and 180 ms otherwise.
                view2.animate().scaleX(f).scaleY(f).translationY((-(f - 1.0f)) * weatherWidgetFragment.dp(8)).setInterpolator(weatherWidgetFragment.interpolator).setDuration(weatherWidgetFragment.frameScheduler ? 100L : 180L).start();
                i2++;
                i3 = i4;
            }
            textView.setText(this.label);
            // An unmeasured view cannot place the tooltip yet, so positioning is posted to run
            // after layout.
            if (!view.isLaidOut() || view.getWidth() <= 0) {
                view.post(new PostedTask(view, textView, this.animator, 6));
                return;
            } else {
                WeatherWidgetFragment.showTooltip(view, textView, this.animator);
                return;
            }
        } else {
            // When focus has already moved to another view in the list, the reset is skipped so
            // that view's scaling is not undone.
            if (!arrayList.isEmpty()) {
                Iterator it = arrayList.iterator();
                boolean z2 = false;
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    } else if (((View) it.next()).isFocused()) {
                        z2 = true;
                        break;
                    }
                }
                if (z2) {
                    return;
                }
            }
            Iterator it2 = arrayList.iterator();
            while (it2.hasNext()) {
                ((View) it2.next()).animate().scaleX(1.0f).scaleY(1.0f).translationY(0.0f).setDuration(150L).start();
            }
            // Only the alpha is animated, so the text stays set until the next focus gain replaces
            // it.
            textView.animate().alpha(0.0f).setDuration(110L).start();
        }
    }
}
