/*
 * The "add apps" tile at the end of a studio app list that is not full: choosing it opens the list
 * editor for that list through the rail's StudioListener.
 */
package app.core;

public final class AddAppsAction implements Task3 {
    public final RailContext rail;
    public final StudioList studio;
    public final int kind;

    public AddAppsAction(RailContext rail, StudioList studio, int kind) {
        this.rail = rail;
        this.studio = studio;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        ((StudioListener) rail.executor).openList(this.studio, false, null);
        return Unit.instance;
    }
}
