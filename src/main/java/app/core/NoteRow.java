/*
 * A row of the channels manager list that only shows a line of help text; like a section title it
 * takes no focus or action, so it uses view type 0.
 */
package app.core;

public final class NoteRow extends ManagerRow {
    public final String text;

    public NoteRow(String text, long id) {
        super(0, id);
        this.text = text;
    }
}
