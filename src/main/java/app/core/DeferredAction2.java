/*
 * A deferred task that opens its payload through the target's executor, cast to StudioListener; a
 * non-StudioListener executor throws ClassCastException. A photo shows its details; an app
 * (the studio rails hand AppItem payloads too) goes to checkAppAvailable, which opens it.
 */
package app.core;

public final class DeferredAction2 implements Task3 {
    public final int kind;
    public final Object payload;
    public final RailContext target;

    /**
     * The kind chosen here picks the branch in call; the two-argument constructor always uses kind
     * 2.
     */
    public DeferredAction2(RailContext dependencyHolder, Object photoInfo, int i) {
        this.kind = i;
        this.target = dependencyHolder;
        this.payload = photoInfo;
    }

    public DeferredAction2(PhotoInfo photoInfo, RailContext dependencyHolder) {
        this.kind = 2;
        this.payload = photoInfo;
        this.target = dependencyHolder;
    }

    @Override
    public final Object invoke() {
        // Only kind 2 checks the payload: a null payload calls openDefault instead of open. Every
        // other kind, including unknown ones, passes the payload to open as it is, even null. All
        // paths return Unit.instance.
        int i = this.kind;
        RailContext dependencyHolder = this.target;
        switch (i) {
            case 0:
                open((StudioListener) dependencyHolder.executor, this.payload);
                break;
            case 1:
                open((StudioListener) dependencyHolder.executor, this.payload);
                break;
            case 2:
                Object photoInfo = this.payload;
                if (photoInfo != null) {
                    open((StudioListener) dependencyHolder.executor, photoInfo);
                } else {
                    ((StudioListener) dependencyHolder.executor).openDefault();
                }
                return Unit.instance;
            case 3:
                open((StudioListener) dependencyHolder.executor, this.payload);
                break;
            case 4:
                open((StudioListener) dependencyHolder.executor, this.payload);
                break;
            default:
                open((StudioListener) dependencyHolder.executor, this.payload);
                break;
        }
        return Unit.instance;
    }

    private static void open(StudioListener listener, Object payload) {
        if (payload instanceof AppItem) {
            listener.checkAppAvailable((AppItem) payload);
        } else {
            listener.showPhotoDetails((PhotoInfo) payload);
        }
    }
}
