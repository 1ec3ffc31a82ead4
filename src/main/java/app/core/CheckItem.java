/*
 * One row of the speech check: its title string, its status, the text that explains it and the
 * action that mends it, or null when there is none.
 */
package app.core;

public final class CheckItem {
    public final int titleRes;
    public final CheckStatus status;
    public final String text;
    public final CheckAction action;

    public CheckItem(int titleRes, CheckStatus status, String text, CheckAction action) {
        this.titleRes = titleRes;
        this.status = status;
        this.text = text;
        this.action = action;
    }

    @Override
    public String toString() {
        return status + ": " + text;
    }
}
