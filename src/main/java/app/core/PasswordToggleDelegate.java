/*
 * The show/hide toggle of a password field: a click on its icon masks or unmasks the field, and
 * the icon is shown activated while the password is visible.
 */
package app.core;

import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.ImageView;

public final class PasswordToggleDelegate {
    public final EditText passwordField;
    public final ImageView toggleIcon;

    public PasswordToggleDelegate(EditText passwordField, ImageView toggleIcon) {
        this.passwordField = passwordField;
        this.toggleIcon = toggleIcon;
        toggleIcon.setOnClickListener(new ClickDispatcher3(22, this));
        updateIconState();
    }

    public final void updateIconState() {
        toggleIcon.setActivated(passwordField != null
                && !(passwordField.getTransformationMethod() instanceof PasswordTransformationMethod));
    }
}
