/*
 * The card over the home screen that shows the remote's pairing code while a phone pairs.
 * The home activity makes itself the current overlay when it resumes; the remote server shows the
 * code there and hides it once the phone has paired, and dismiss takes it away.
 */
package app.core;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public final class Overlay {
    public static volatile Overlay instance;

    public final WeakReference<Activity> activity;
    public TextView codeView;

    public Overlay(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    public void showPairing(String code) {
        Activity host = activity.get();
        if (host == null || host.isFinishing()) {
            return;
        }
        if (codeView == null) {
            codeView = new TextView(host);
            codeView.setTextColor(Color.WHITE);
            codeView.setBackgroundColor(0xCC202124);
            codeView.setTextSize(40f);
            codeView.setPadding(48, 24, 48, 24);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
            params.setMargins(0, 48, 48, 0);
            ((ViewGroup) host.findViewById(android.R.id.content)).addView(codeView, params);
        }
        codeView.setText(code);
    }

    public void hidePairing() {
        TextView view = codeView;
        codeView = null;
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public void dismiss() {
        hidePairing();
    }
}
