/*
 * How the night shortcuts screen was opened: EDIT shows the list of shortcuts; SINGLE opens
 * straight on the sheet of the shortcut named in the intent, asks for the PIN first and closes
 * with its last sheet.
 */
package core;

public enum EditorMode {
    EDIT, SINGLE
}
