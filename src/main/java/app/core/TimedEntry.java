/*
 * An EntryOwner that passes every question to another one; subclasses answer some themselves,
 * such as a duration the period learned later.
 */
package app.core;

public class TimedEntry implements EntryOwner {
    public final EntryOwner wrapped;

    public TimedEntry(EntryOwner wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public boolean isSeekable() {
        return wrapped.isSeekable();
    }

    @Override
    public long getTimestamp() {
        return wrapped.getTimestamp();
    }
}
