/*
 * One action of a popup menu (StudioLayouts.showActionPopup): its label, an optional icon (0 for
 * none) and the task that runs when it is chosen, after the popup is dismissed.
 */
package app.core;

public final class ThemeSettings {
    public final String label;
    public final int iconRes;
    public final Task3 onDismiss;

    public ThemeSettings(String label, int iconRes, Task3 onDismiss) {
        this.label = label;
        this.iconRes = iconRes;
        this.onDismiss = onDismiss;
    }
}
