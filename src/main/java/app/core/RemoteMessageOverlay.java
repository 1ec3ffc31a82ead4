/*
 * Shows a message sent from the remote on top of whatever is on screen: a card at the bottom of
 * the screen, drawn through the accessibility service's overlay when it runs, or through the
 * draw-over-apps overlay when that is allowed, and as a toast otherwise. One card shows at a
 * time; a new message replaces the old one. The card goes away by itself after 6 seconds, or 12
 * for a device-limit notice, through ViewActionRunnable kind 5, which removes it only while it is
 * still the current card.
 */
package app.core;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.ref.WeakReference;

import tss.t.tslauncher.services.WindowChangeDetectingService;

public final class RemoteMessageOverlay {
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static LinearLayout overlayView;
    public static WindowManager windowManager;

    private RemoteMessageOverlay() {
    }

    public static void showMessage(Context context, String text, boolean deviceLimit) {
        handler.post(() -> show(context, text, deviceLimit));
    }

    private static void show(Context appContext, String text, boolean deviceLimit) {
        removeOverlay();
        WeakReference<WindowChangeDetectingService> ref = WindowChangeDetectingService.instance;
        WindowChangeDetectingService service = ref != null ? ref.get() : null;
        Context context;
        int windowType;
        if (service != null) {
            context = service;
            windowType = WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY;
        } else if (Settings.canDrawOverlays(appContext)) {
            context = appContext;
            windowType = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            Toast.makeText(appContext, text, Toast.LENGTH_LONG).show();
            return;
        }
        WindowManager manager = context.getSystemService(WindowManager.class);
        if (manager == null) {
            Toast.makeText(appContext, text, Toast.LENGTH_LONG).show();
            return;
        }
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        int padding = Math.round(16 * density);
        card.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(12 * density);
        background.setColor(deviceLimit ? 0xE6802020 : 0xE6202020);
        card.setBackground(background);
        TextView message = new TextView(context);
        message.setText(text);
        message.setTextColor(0xFFFFFFFF);
        message.setTextSize(18);
        card.addView(message);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, windowType,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        params.y = Math.round(48 * density);
        params.setTitle("TS message");
        try {
            manager.addView(card, params);
        } catch (Throwable e) {
            Toast.makeText(appContext, text, Toast.LENGTH_LONG).show();
            return;
        }
        overlayView = card;
        windowManager = manager;
        handler.postDelayed(new ViewActionRunnable(card, 5), deviceLimit ? 12000L : 6000L);
    }

    /** Takes the current card off the screen, if there is one. */
    public static void removeOverlay() {
        LinearLayout view = overlayView;
        WindowManager manager = windowManager;
        overlayView = null;
        windowManager = null;
        if (view != null && manager != null) {
            try {
                manager.removeViewImmediate(view);
            } catch (Throwable ignored) {
                // Already gone with its window.
            }
        }
    }
}
