/*
 * What a click on an app tile of a studio row does when the row names no listener of its own:
 * the studio's listener opens the app, after checking that it is still there. The tile hands in
 * its app, bare or wrapped with a badge.
 */
package app.core;

public final class DefaultItemListener implements Mapper {
    public final RailContext railContext;
    public final int kind;

    public DefaultItemListener(RailContext railContext, int kind) {
        this.railContext = railContext;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object item) {
        AppItem app = item instanceof AppItemWrapper ? ((AppItemWrapper) item).app : (AppItem) item;
        ((StudioListener) this.railContext.executor).checkAppAvailable(app);
        return Unit.instance;
    }
}
