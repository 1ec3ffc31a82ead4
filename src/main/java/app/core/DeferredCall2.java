/*
 * Runs one deferred step of a rail's chip or tile on the rail's executor, cast to StudioListener
 * (an executor that is not one throws ClassCastException). Kind 0, with a studio list, goes to
 * CommonUtils.configureOptional with the list, null and 4. The chips made with no list open a page:
 * 3 the settings, 4, 11 and 12 all apps, 10 the wallpaper store. Unit.instance is returned.
 */
package app.core;

public final class DeferredCall2 implements Task3 {
    public final StudioList studio;
    public final RailContext rail;
    public final int kind;

    public DeferredCall2(RailContext rail, StudioList studio, int kind) {
        this.kind = kind;
        this.rail = rail;
        this.studio = studio;
    }

    public DeferredCall2(RailContext rail, int kind) {
        this(rail, null, kind);
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 3:
                ((StudioListener) rail.executor).openSettings();
                return Unit.instance;
            case 4:
            case 11:
            case 12:
                ((StudioListener) rail.executor).openAllApps();
                return Unit.instance;
            case 10:
                ((StudioListener) rail.executor).openWallpaperStore();
                return Unit.instance;
            case 0:
                CommonUtils.Companion.configureOptional((StudioListener)rail.executor, this.studio, null, 4);
                return Unit.instance;
            default:
                CommonUtils.Companion.configureOptional((StudioListener)rail.executor, this.studio, null, 4);
                return Unit.instance;
        }
    }
}
