/*
 * One transition of a fragment's state machine, from one state to another. A transition with an
 * event waits until that event has fired (status 1); one with a condition proceeds only while its
 * condition's flag is set; one with neither proceeds as soon as its source state has run.
 */
package app.core;

public final class StateLink {
    public final Section2 fromState;
    public final Section2 toState;
    public final PlayCoreLogger event;
    public final AppGridLoader condition;
    /** 0 until the event fires, 1 once it has. */
    public int status;

    public StateLink(Section2 fromState, Section2 toState) {
        this(fromState, toState, null, null);
    }

    public StateLink(Section2 fromState, Section2 toState, PlayCoreLogger event) {
        this(fromState, toState, event, null);
    }

    public StateLink(Section2 fromState, Section2 toState, AppGridLoader condition) {
        this(fromState, toState, null, condition);
    }

    public StateLink(Section2 fromState, Section2 toState, PlayCoreLogger event, AppGridLoader condition) {
        this.fromState = fromState;
        this.toState = toState;
        this.event = event;
        this.condition = condition;
    }

    public final boolean canProceed() {
        if (this.event != null && this.status != 1) {
            return false;
        }
        return this.condition == null || this.condition.flag;
    }

    @Override
    public final String toString() {
        String name = this.event != null ? this.event.toString() : this.condition != null ? "condition" : "auto";
        return "[" + this.fromState.name + " -> " + this.toState.name + " <" + name + ">]";
    }
}
