/*
 * Static pass-through wrappers that reach newer Android platform APIs through one class: SDK
 * extension versions, editor surrounding text, decor fitting, adaptive icons from a content URI,
 * and accessibility state descriptions. None of these methods checks the API level, so callers
 * must only invoke them where the platform provides the method. touchExtensionVersion calls the
 * platform method and discards its result.
 */
package app.core;

import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.ext.SdkExtensions;
import android.view.View;
import android.view.Window;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.EditorInfo;

public abstract class CompatHelper {
    public static void touchExtensionVersion(int i) {
        SdkExtensions.getExtensionVersion(i);
    }

    public static void setEditorSurroundingText(EditorInfo editorInfo, CharSequence charSequence) {
        editorInfo.setInitialSurroundingSubText(charSequence, 0);
    }

    public static void setFitsSystemWindows(Window window, boolean val) {
        window.setDecorFitsSystemWindows(val);
    }

    public static Icon createAdaptiveIcon(Uri uri) {
        return Icon.createWithAdaptiveBitmapContentUri(uri);
    }

    public static void setStateDescription(AccessibilityNodeInfo accessibilityNodeInfo, CharSequence charSequence) {
        accessibilityNodeInfo.setStateDescription(charSequence);
    }

    public static void setFullscreen(Window window, boolean decorFitsSystemWindows) {
        View decorView = window.getDecorView();
        // Starting from the current flags means only LAYOUT_STABLE changes: decorFitsSystemWindows
        // true clears it, false sets it, and every other visibility flag is written back
        // untouched.
        int flags = decorView.getSystemUiVisibility();
        if (decorFitsSystemWindows) {
            flags &= ~View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        } else {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        }
        decorView.setSystemUiVisibility(flags);

        // Also set fitsSystemWindows
        window.setDecorFitsSystemWindows(decorFitsSystemWindows);
    }

    public static CharSequence getStateDescription(AccessibilityNodeInfo accessibilityNodeInfo) {
        return accessibilityNodeInfo.getStateDescription();
    }
}
