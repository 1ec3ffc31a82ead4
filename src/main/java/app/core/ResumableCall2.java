/*
 * Holds the suspended state of DefaultAppRepository.removeDefaultApp between resumptions.
 */
package app.core;

public final class ResumableCall2 extends Continuation2 {
    public DefaultAppRepository callback;
    public Object result;
    public int state;
    public final DefaultAppRepository owner;
    public DefaultAppRepository next;

    public ResumableCall2(DefaultAppRepository defaultAppRepository, Continuation2 baseContinuation) {
        super(baseContinuation);
        this.owner = defaultAppRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Stores the resumed value and sets the sign bit of state while keeping its lower bits. It
        // then re-enters removeDefaultApp with this object, so the call continues from that state.
        this.state |= Integer.MIN_VALUE;
        return this.owner.removeDefaultApp(null, this);
    }

}
