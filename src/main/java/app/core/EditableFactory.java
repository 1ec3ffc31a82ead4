/*
 * Editable factory that builds a ClassBackedEditable around the static editableClass once it is
 * set, and otherwise falls back to the platform default.
 */
package app.core;

import android.text.Editable;

public final class EditableFactory extends Editable.Factory {
    public static volatile EditableFactory instance;
    public static final Object lock = new Object();
    public static Class editableClass;

    @Override
    public Editable newEditable(CharSequence charSequence) {
        Class cls = editableClass;
        return cls != null ? new ClassBackedEditable(cls, charSequence) : super.newEditable(charSequence);
    }
}
