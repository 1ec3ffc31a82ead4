/*
 * An entry of the phone home list: the notice card and the no-apps message (Marker), a section
 * header (SectionCount) or an app (EntryRow).
 */
package app.core;

public interface MarkerType {
}
