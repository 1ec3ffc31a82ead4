/*
 * An app entry of the phone home list.
 */
package app.core;

public final class AppMarker implements MarkerType {
    public final AppEntry7 entry;

    public AppMarker(AppEntry7 entry) {
        this.entry = entry;
    }
}
