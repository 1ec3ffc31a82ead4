/*
 * Base class for the trailing-icon behaviors of a text input layout. Every hook is a no-op or
 * returns null, 0 or false, so a subclass overrides only the hooks it needs. The constructor
 * copies the layout, context and icon view from the host once, so the host must already hold them
 * when a behavior is created.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.EditText;

import androidx.core.view.accessibility.AccessibilityManagerCompat;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

public abstract class TrailingIconBehavior {
    public final TextInputLayout inputLayout;
    public final EndIconHost host;
    public final Context context;
    public final CheckableImageButton endIconView;

    public TrailingIconBehavior(EndIconHost host) {
        this.inputLayout = host.inputLayout;
        this.host = host;
        this.context = host.getContext();
        this.endIconView = host.iconView;
    }

    public void onInit() {
    }

    public View.OnClickListener getOnIconClickListener() {
        return null;
    }

    public View.OnFocusChangeListener getOnEditFocusListener() {
        return null;
    }

    public AccessibilityManagerCompat.TouchExplorationStateChangeListener getStateCallback() {
        return null;
    }

    public boolean shouldUseAnimatedIcon() {
        return false;
    }

    public boolean shouldTintIconOnError() {
        // Returns true only for instances of Toggle, so other subclasses must override this method
        // to opt in.
        return this instanceof Toggle;
    }

    public void onAccessibilityEvent(AccessibilityEvent event) {
    }

    public void onStart() {
    }

    public View.OnFocusChangeListener getOnEditFocusChangeListener() {
        return null;
    }

    public int getIconRes() {
        return 0;
    }

    public void setInfo(ItemBounds item) {
    }

    public int getLabelRes() {
        return 0;
    }

    public void onAttach() {
    }

    public void onDetach() {
    }

    public void setEndIconChecked(boolean endIconChecked) {
    }

    public boolean isIconSupported(int mode) {
        // By default every mode is accepted.
        return true;
    }

    public void setEditText(EditText editText) {
    }

    public boolean shouldSuppressEnd() {
        return false;
    }

    public final void resetHost() {
        // The only final method: it unchecks the host whatever the subclass.
        this.host.setChecked(false);
    }
}
