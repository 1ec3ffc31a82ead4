/*
 * The parental PIN screen, shared through static fields. It shows either the lock of lockState
 * (the TV or one app is locked; the right PIN lifts a TV lock for the configured minutes) or the
 * PIN prompt of pinSetupState (an UpdateManager holding the reason text, the task to run once the
 * PIN is right, and for a PIN change a Scope with its title and action). The view goes into
 * overlayLayout: the root of ParentalLockActivity, or a KeyDispatchFrameLayout added through
 * windowManager when the app may draw over others; otherwise showOverlay starts
 * ParentalLockActivity. Back closes a prompt but not a lock; digit keys go to the PIN pad.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import tss.t.tslauncher.parental.ParentalLockActivity;
import tss.t.tslauncher.tv.R;

public final class ParentalLockOverlay {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static ParentalLockActivity lockActivity;
    /** Set only while the overlay is a window of its own. */
    public static WindowManager windowManager;
    public static FrameLayout overlayLayout;
    public static ParentalDecision lockState;
    public static UpdateManager pinSetupState;

    private ParentalLockOverlay() {
    }

    public static int toDp(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** Asks for the PIN with the given reason; action runs once it is right. */
    public static void show(Context context, String reason, Task3 action) {
        pinSetupState = new UpdateManager(reason, action, false, null);
        showOverlay(context);
    }

    public static void requestPin(Context context, String reason, Task3 action) {
        show(context, reason, action);
    }

    public static void postLockedAction(Context context, String reason, Task3 action) {
        mainHandler.post(() -> show(context, reason, action));
    }

    /** Shows the lock of the given decision. */
    public static void showLock(Context context, ParentalDecision decision) {
        lockState = decision;
        pinSetupState = null;
        showOverlay(context);
    }

    /** Puts the current lock or prompt on screen, in the layout already shown if there is one. */
    public static void showOverlay(Context context) {
        FrameLayout layout = overlayLayout;
        if (layout != null) {
            layout.removeAllViews();
            layout.addView(buildLockView(layout.getContext()));
            layout.post(new FocusRunnable(layout, 9));
            return;
        }
        Context app = context.getApplicationContext();
        if (Build.VERSION.SDK_INT >= 26 && Settings.canDrawOverlays(app)) {
            WindowManager manager = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
            KeyDispatchFrameLayout root = new KeyDispatchFrameLayout(app);
            root.setBackgroundColor(0xF0060914);
            root.addView(buildLockView(app));
            manager.addView(root, new WindowManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, 0, PixelFormat.TRANSLUCENT));
            windowManager = manager;
            overlayLayout = root;
            root.post(new FocusRunnable(root, 9));
            return;
        }
        app.startActivity(new Intent(app, ParentalLockActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Takes the overlay off the screen and forgets the lock and the prompt. */
    public static void dismiss() {
        lockState = null;
        pinSetupState = null;
        WindowManager manager = windowManager;
        if (manager != null && overlayLayout != null) {
            try {
                manager.removeView(overlayLayout);
            } catch (RuntimeException ignored) {
                // Already gone.
            }
            windowManager = null;
            overlayLayout = null;
        }
        ParentalLockActivity activity = lockActivity;
        if (activity != null) {
            activity.finish();
        }
    }

    /** The title, the reason and the PIN pad of the current lock or prompt. */
    public static View buildLockView(Context context) {
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER);
        String title;
        UpdateManager prompt = pinSetupState;
        if (prompt != null) {
            title = prompt.host instanceof Scope ? (String) ((Scope) prompt.host).parent : (String) prompt.owner;
        } else {
            title = context.getString(R.string.parental_unlock_tv_reason);
        }
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(22f);
        titleView.setTextColor(Color.WHITE);
        titleView.setGravity(Gravity.CENTER);
        column.addView(titleView);
        ParentalDecision decision = lockState;
        if (prompt == null && decision != null && decision.reasonText != null && !decision.reasonText.isEmpty()) {
            TextView reasonView = new TextView(context);
            reasonView.setText(decision.app != null ? decision.app : decision.reasonText);
            reasonView.setTextSize(14f);
            reasonView.setTextColor(0xB3FFFFFF);
            reasonView.setGravity(Gravity.CENTER);
            column.addView(reasonView);
        }
        column.addView(new PinPadView(context, true, new ContextListener(context, 0)));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        column.setLayoutParams(params);
        return column;
    }

    /**
     * Checks a PIN typed on the pad: null when it is right (the prompt's task runs, or the lock is
     * lifted), else the text to show.
     */
    public static String verifyPin(Context context, String pin) {
        Object result = ParentalStore.PROVIDER.getParentalStore(context).verifyPin(pin);
        if (!(result instanceof PinOk)) {
            // The pad shakes; a lockout shows its countdown.
            return "";
        }
        UpdateManager prompt = pinSetupState;
        ParentalDecision decision = lockState;
        if (decision != null && !decision.appOnly) {
            ParentalControls.getInstance(context).unlockForMinutes(ParentalStore.PROVIDER.getParentalStore(context).getConfig().unlockMinutes);
        }
        dismiss();
        if (prompt != null) {
            if (prompt.cache instanceof Task3) {
                ((Task3) prompt.cache).invoke();
            }
            if (prompt.host instanceof Scope) {
                ((Task3) ((Scope) prompt.host).values).invoke();
            }
        }
        return null;
    }

    /** True when the key belongs to the overlay. */
    public static boolean handleKeyEvent(Context context, KeyEvent event) {
        FrameLayout layout = overlayLayout;
        if (layout == null || (lockState == null && pinSetupState == null)) {
            return false;
        }
        int code = event.getKeyCode();
        if (code == KeyEvent.KEYCODE_BACK || code == KeyEvent.KEYCODE_ESCAPE) {
            if (event.getAction() == KeyEvent.ACTION_UP && pinSetupState != null) {
                // A prompt is left; a lock under it shows again.
                pinSetupState = null;
                if (lockState != null) {
                    showOverlay(context);
                } else {
                    dismiss();
                }
            }
            return true;
        }
        if (code >= KeyEvent.KEYCODE_0 && code <= KeyEvent.KEYCODE_9) {
            PinPadView pad = findPinPad(layout);
            if (pad != null && event.getAction() == KeyEvent.ACTION_DOWN) {
                pad.appendDigit(String.valueOf(code - KeyEvent.KEYCODE_0));
            }
            return pad != null;
        }
        return false;
    }

    private static PinPadView findPinPad(View view) {
        if (view instanceof PinPadView) {
            return (PinPadView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                PinPadView pad = findPinPad(group.getChildAt(i));
                if (pad != null) {
                    return pad;
                }
            }
        }
        return null;
    }

    /** The first focusable view in the tree, depth first, or null. */
    public static View findFocusableView(View view) {
        if (view.isFocusable() && view.getVisibility() == View.VISIBLE) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findFocusableView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A row of the overlay: white with dark text when focused, glassy with white text when not. */
    public static void applyFocusStyle(LinearLayout row, Context context, TextView label, ImageView icon, boolean focused) {
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(toDp(context, 24));
        background.setColor(focused ? Color.WHITE : 0x33FFFFFF);
        row.setBackground(background);
        int textColor = focused ? 0xFF0B1020 : Color.WHITE;
        label.setTextColor(textColor);
        if (icon != null) {
            icon.setColorFilter(textColor);
        }
    }
}
