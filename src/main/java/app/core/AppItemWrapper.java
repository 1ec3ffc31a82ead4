/*
 * One app tile of a studio app grid: the app and the badge text shown on its tile, null for none.
 */
package app.core;

public final class AppItemWrapper {
    public final AppItem app;
    public final String badge;

    public AppItemWrapper(AppItem app, String badge) {
        this.app = app;
        this.badge = badge;
    }
}
