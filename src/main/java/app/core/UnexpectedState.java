/*
 * The store's state before its first read: nothing loaded yet.
 */
package app.core;

public final class UnexpectedState extends CodedValue {
    public static final UnexpectedState INSTANCE = new UnexpectedState();

    private UnexpectedState() {
        super(-1);
    }
}
