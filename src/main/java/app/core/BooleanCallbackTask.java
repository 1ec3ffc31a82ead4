/*
 * Reports a consent choice from an AssistantPanel to the mapper. The panel's consent prompt is
 * always dismissed first, then mode 0 passes false and any other mode passes true. Both paths
 * return Unit.instance.
 */
package app.core;

public final class BooleanCallbackTask implements Task {
    public final int mode;
    public final AssistantPanel owner;
    public final Mapper callback;

    public BooleanCallbackTask(AssistantPanel assistantPanel, Mapper mapper, int mode) {
        this.mode = mode;
        this.owner = assistantPanel;
        this.callback = mapper;
    }

    @Override
    public final Object get() {
        switch (this.mode) {
            case 0:
                this.owner.dismissConsent();
                this.callback.apply(Boolean.FALSE);
                return Unit.instance;
            default:
                this.owner.dismissConsent();
                this.callback.apply(Boolean.TRUE);
                return Unit.instance;
        }
    }
}
