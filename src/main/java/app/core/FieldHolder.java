/*
 * The view helpers' reflected fields, looked up on first use; the callers only read them, which
 * loads this class before they post to or query a view. They stay null until a lookup sets them.
 */
package app.core;

import java.lang.reflect.Field;

public final class FieldHolder {
    public static Field field;
    public static Field transientStateField;
    public static Field cachedField;

    private FieldHolder() {
    }
}
