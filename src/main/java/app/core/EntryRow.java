/*
 * An app entry of the phone home list.
 */
package app.core;

public final class EntryRow implements MarkerType {
    public final AppEntry7 entry;

    public EntryRow(AppEntry7 entry) {
        this.entry = entry;
    }
}
