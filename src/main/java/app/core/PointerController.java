/*
 * The on-screen pointer that a paired phone moves over the TV. It keeps the pointer's position
 * within the screen, the overlay view that draws it and the session that owns it, and turns
 * presses, clicks, long clicks and scrolls into touch gestures that the launcher's accessibility
 * service dispatches at the pointer's position. Without that service no gesture can be sent.
 * The service also drives it from the remote's D-pad while it is shown: arrows move it, select
 * taps, a held select long-presses, and after IDLE_HIDE_MS without a tap the pointer is hidden.
 */
package app.core;

import android.accessibilityservice.GestureDescription;
import android.content.Context;
import android.graphics.Path;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;

import org.json.JSONObject;

import java.lang.ref.WeakReference;

import tss.t.tslauncher.services.WindowChangeDetectingService;

public final class PointerController {
    public static Context appContext;
    public static ClientConnection listener;
    public static boolean attached;
    public static int screenWidth;
    public static int screenHeight;
    public static float x;
    public static float y;
    public static PointerView view;
    public static WindowManager windowManager;

    /** Where the current press started, and whether moves drag from there. */
    public static boolean pressed;
    public static boolean follow;
    public static float pressX;
    public static float pressY;

    /** Set once a held select key has long-pressed, so its release sends no tap. */
    public static boolean pendingClick;
    public static final long IDLE_HIDE_MS = 30000L;
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final Runnable hideWhenIdle = () -> hide(null);

    private PointerController() {}

    private static WindowChangeDetectingService service() {
        WeakReference<WindowChangeDetectingService> ref = WindowChangeDetectingService.instance;
        return ref != null ? ref.get() : null;
    }

    /** Gestures go through the accessibility service, so input is connected while it runs. */
    public static boolean connectInput(Context context) {
        appContext = context.getApplicationContext();
        return service() != null;
    }

    public static void refresh() {
        PointerView pointer = view;
        if (pointer != null) {
            pointer.pointerX = x;
            pointer.pointerY = y;
            pointer.invalidate();
        }
    }

    public static void moveBy(float dx, float dy) {
        x = Math.max(0.0f, Math.min(x + dx, screenWidth - 1.0f));
        y = Math.max(0.0f, Math.min(y + dy, screenHeight - 1.0f));
        refresh();
    }

    public static void down(boolean followMoves) {
        pressed = true;
        follow = followMoves;
        pressX = x;
        pressY = y;
    }

    /** Ends a press: a drag when the pointer followed and moved, a tap otherwise. */
    public static void up() {
        if (!pressed) {
            return;
        }
        pressed = false;
        if (follow && (pressX != x || pressY != y)) {
            dispatch(pressX, pressY, x, y, 300L);
        } else {
            dispatch(x, y, x, y, 50L);
        }
    }

    /** Runs a pointer_click, pointer_long_click or pointer_scroll at the pointer; false when nothing was sent. */
    public static boolean perform(String type, JSONObject json) {
        switch (type) {
            case "pointer_click":
                return dispatch(x, y, x, y, 50L);
            case "pointer_long_click":
                return dispatch(x, y, x, y, 800L);
            case "pointer_scroll":
                // A swipe moves the content the opposite way, so scrolling down drags upwards.
                float dx = (float) json.optDouble("dx", 0.0);
                float dy = (float) json.optDouble("dy", 0.0);
                float endX = Math.max(0.0f, Math.min(x - dx, screenWidth - 1.0f));
                float endY = Math.max(0.0f, Math.min(y - dy, screenHeight - 1.0f));
                return dispatch(x, y, endX, endY, 250L);
            default:
                return false;
        }
    }

    /** Restarts the wait after which an unused pointer is hidden. */
    public static void resetIdleTimer() {
        mainHandler.removeCallbacks(hideWhenIdle);
        mainHandler.postDelayed(hideWhenIdle, IDLE_HIDE_MS);
    }

    public static boolean dispatch(float fromX, float fromY, float toX, float toY, long durationMs) {
        WindowChangeDetectingService service = service();
        if (service == null) {
            return false;
        }
        Path path = new Path();
        path.moveTo(fromX, fromY);
        path.lineTo(toX, toY);
        GestureDescription gesture = new GestureDescription.Builder()
                .addStroke(new GestureDescription.StrokeDescription(path, 0L, durationMs))
                .build();
        return service.dispatchGesture(gesture, null, null);
    }

    /** Removes the overlay when it belongs to the given session, or to none. */
    public static void hide(ClientConnection session) {
        if (listener != null && session != null && listener != session) {
            return;
        }
        PointerView pointer = view;
        WindowManager manager = windowManager;
        if (pointer != null && manager != null) {
            try {
                manager.removeView(pointer);
            } catch (IllegalArgumentException e) {
                // The view was already gone from the window.
            }
        }
        view = null;
        windowManager = null;
        attached = false;
        listener = null;
        pressed = false;
        pendingClick = false;
        mainHandler.removeCallbacks(hideWhenIdle);
    }
}
