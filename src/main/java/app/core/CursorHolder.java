/*
 * A mutable holder for a single Cursor reference, null until assigned.
 */
package app.core;

import android.database.Cursor;

public final class CursorHolder {
    public Cursor cursor;
}
