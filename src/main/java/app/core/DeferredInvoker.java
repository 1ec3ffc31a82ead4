/*
 * Deferred task that, when invoked, hands its stored request to the owner's executor treated as a
 * StudioListener and returns the shared Unit instance.
 */
package app.core;

public final class DeferredInvoker implements Task3 {

    public final int caseIndex;
    public final RailContext owner;
    public final Program request;

    public DeferredInvoker(RailContext owner, Program request, int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = owner;
        this.request = request;
    }

    @Override
    public final Object invoke() {
        // Every case, default included, makes the same call, so caseIndex does not change the
        // result; the cast throws ClassCastException if the executor is not a StudioListener.
        switch (caseIndex) {
            case 0:
                ((StudioListener) this.owner.executor).handle(this.request);
                break;
            case 1:
                ((StudioListener) this.owner.executor).handle(this.request);
                break;
            case 2:
                ((StudioListener) this.owner.executor).handle(this.request);
                break;
            default:
                ((StudioListener) this.owner.executor).handle(this.request);
                break;
        }

        return Unit.instance;
    }
}
