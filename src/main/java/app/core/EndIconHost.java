/*
 * The end of a text input layout that holds its trailing icon: the layout, the icon button, the
 * field it watches with its text watcher, and the TrailingIconBehavior in force. A behavior copies
 * the layout, context and icon from it; TextInputEditTextBinder moves the watcher and the
 * behavior's focus listener onto the layout's current field.
 */
package app.core;

import android.content.Context;
import android.widget.EditText;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

public final class EndIconHost {
    public final TextInputLayout inputLayout;
    public final CheckableImageButton iconView;
    public final TextWatcherAdapter textWatcher;
    public EditText editText;
    public TrailingIconBehavior behavior;

    public EndIconHost(TextInputLayout inputLayout, CheckableImageButton iconView, TextWatcherAdapter textWatcher) {
        this.inputLayout = inputLayout;
        this.iconView = iconView;
        this.textWatcher = textWatcher;
    }

    public Context getContext() {
        return inputLayout.getContext();
    }

    public void setChecked(boolean checked) {
        iconView.setChecked(checked);
    }

    public TrailingIconBehavior getEditTextHelper() {
        return behavior;
    }

    // Gives the current field the behavior's focus listener, where it has one.
    public void updateState(TrailingIconBehavior behavior) {
        if (editText != null && behavior.getOnEditFocusChangeListener() != null) {
            editText.setOnFocusChangeListener(behavior.getOnEditFocusChangeListener());
        }
    }
}
