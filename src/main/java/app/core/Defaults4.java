/*
 * The empty value the engage data models fall back to when a field is unset: each name is the
 * shared Absent.
 */
package app.core;

public final class Defaults4 {
    public static final Maybe ABSENT = Absent.INSTANCE;
    public static final Maybe EMPTY = Absent.INSTANCE;
    public static final Maybe INSTANCE = Absent.INSTANCE;

    private Defaults4() {
    }
}
