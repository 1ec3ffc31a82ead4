/*
 * What a paired phone does on the TV through the remote server: open an app by package, press a
 * remote key, seek what is playing, type into or erase from the focused text field (through the
 * launcher's accessibility service), and show the assistant's AI consent for a spoken request.
 * Each action returns whether it was carried out.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

import tss.t.tslauncher.services.WindowChangeDetectingService;

public final class RemoteInput {
    private RemoteInput() {
    }

    public static boolean launch(Context context, JSONObject json) {
        String packageName = json.optString("package");
        return !packageName.isEmpty() && LauncherHelper.launchApp(context, packageName);
    }

    public static boolean pressKey(Context context, RemoteKey key) {
        return KeyActionHelper.performKeyAction(context, key);
    }

    public static boolean seek(Context context, int seconds) {
        return AppUtils4.seekMediaPlayback(context, seconds);
    }

    /** Appends the message's text to what the focused field holds. */
    public static boolean typeText(Context context, JSONObject json) {
        AccessibilityNodeInfo field = focusedField();
        if (field == null) {
            return false;
        }
        return setText(field, currentText(field) + json.optString("text"));
    }

    /** Removes the last character of the focused field. */
    public static boolean backspace(Context context) {
        AccessibilityNodeInfo field = focusedField();
        if (field == null) {
            return false;
        }
        String text = currentText(field);
        return text.isEmpty() || setText(field, text.substring(0, text.length() - 1));
    }

    /** Opens the assistant with the request, which asks for the AI consent on the TV first. */
    public static boolean showAssistantConsent(Context context, String text) {
        AppGridLoader.openAssistant(context, text, false, 0);
        return true;
    }

    private static AccessibilityNodeInfo focusedField() {
        WeakReference<WindowChangeDetectingService> ref = WindowChangeDetectingService.instance;
        WindowChangeDetectingService service = ref != null ? ref.get() : null;
        AccessibilityNodeInfo root = service != null ? service.getRootInActiveWindow() : null;
        AccessibilityNodeInfo focused = root != null ? root.findFocus(AccessibilityNodeInfo.FOCUS_INPUT) : null;
        return focused != null && focused.isEditable() ? focused : null;
    }

    private static String currentText(AccessibilityNodeInfo field) {
        // A field showing only its hint holds no text of its own.
        CharSequence text = field.isShowingHintText() ? null : field.getText();
        return text != null ? text.toString() : "";
    }

    private static boolean setText(AccessibilityNodeInfo field, String text) {
        Bundle args = new Bundle();
        args.putCharSequence(AccessibilityNodeInfo.ACTION_ARGUMENT_SET_TEXT_CHARSEQUENCE, text);
        return field.performAction(AccessibilityNodeInfo.ACTION_SET_TEXT, args);
    }
}
