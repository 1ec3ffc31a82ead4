/*
 * A studio entry that opens one list's editor; its title is the list's note text.
 */
package app.core;

public final class NoteItem extends FeatureItem {
    public final StudioList list;

    public NoteItem(StudioList list, int noteRes) {
        super(list.name, noteRes, null);
        this.list = list;
    }
}
