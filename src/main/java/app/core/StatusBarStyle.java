/*
 * The status bar's button style: a fixed 52dp button on the theme's status background. The other
 * style is ColorArg.
 */
package app.core;

public final class StatusBarStyle {
    public static final StatusBarStyle INSTANCE = new StatusBarStyle();

    private StatusBarStyle() {
    }
}
