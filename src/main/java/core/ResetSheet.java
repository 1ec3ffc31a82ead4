/*
 * The night shortcuts screen's sheet that confirms going back to the default shortcuts.
 */
package core;

public final class ResetSheet {
    public static final ResetSheet INSTANCE = new ResetSheet();

    private ResetSheet() {
    }
}
