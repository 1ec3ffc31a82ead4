/*
 * Runs one deferred configuration step. The rail's executor, cast to StudioListener, goes to
 * CommonUtils.configureOptional with the studio list, null and 4, and Unit.instance is returned.
 * Every kind value takes this same path, and an executor that is not a StudioListener throws
 * ClassCastException.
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

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                CommonUtils.configureOptional((StudioListener)rail.executor, this.studio, null, 4);
                return Unit.instance;
            default:
                CommonUtils.configureOptional((StudioListener)rail.executor, this.studio, null, 4);
                return Unit.instance;
        }
    }
}
