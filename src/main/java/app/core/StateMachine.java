/*
 * A small state machine for a fragment's entrance: states are added, linked by transitions that
 * an event or a finished state sets off, and run once each when their incoming links allow it. A
 * state runs (onReset) when it has no incoming links, when all of them were taken (a state that
 * ends a branch, repeats), or when any was taken. Its position becomes 1 once it has run, and
 * offset counts the links it set off.
 */
package app.core;

import java.util.ArrayList;

public final class StateMachine {
    /** States still to run. */
    public final ArrayList states = new ArrayList();
    /** Every state added, in order. */
    public final ArrayList pending = new ArrayList();
    public final ArrayList finished = new ArrayList();

    public final void addState(Section2 state) {
        if (!this.pending.contains(state)) {
            this.pending.add(state);
        }
    }

    /** Links from to to, taken when event is fired while from has run. */
    public static void addTransition(Section2 from, Section2 to, PlayCoreLogger event) {
        StateLink link = new StateLink(from, to, event);
        to.addEndListener(link);
        from.addStartListener(link);
    }

    /** Runs every state that may run now, again and again until none more can. */
    public final void build() {
        boolean changed;
        do {
            changed = false;
            for (int i = this.states.size() - 1; i >= 0; i--) {
                Section2 state = (Section2) this.states.get(i);
                if (runIfReady(state)) {
                    this.states.remove(i);
                    this.finished.add(state);
                    changed = true;
                }
            }
        } while (changed);
    }

    /** Takes the links of event that leave states which have run, then runs what that allows. */
    public final void fire(PlayCoreLogger event) {
        for (Object item : this.finished) {
            Section2 state = (Section2) item;
            if (state.startActions == null || (!state.reversed && state.offset > 0)) {
                continue;
            }
            for (Object linkItem : state.startActions) {
                StateLink link = (StateLink) linkItem;
                if (link.status != 1 && link.event == event) {
                    link.status = 1;
                    state.offset++;
                    if (!state.reversed) {
                        break;
                    }
                }
            }
        }
        build();
    }

    private static boolean runIfReady(Section2 state) {
        if (state.position == 1 || !canRun(state)) {
            return false;
        }
        state.position = 1;
        state.onReset();
        // Links without an event are taken as soon as their state has run.
        if (state.startActions != null && (state.reversed || state.offset <= 0)) {
            for (Object linkItem : state.startActions) {
                StateLink link = (StateLink) linkItem;
                if (link.event == null && link.status != 1) {
                    link.status = 1;
                    state.offset++;
                    if (!state.reversed) {
                        break;
                    }
                }
            }
        }
        return true;
    }

    private static boolean canRun(Section2 state) {
        if (state.endActions == null) {
            return true;
        }
        if (state.repeats) {
            for (Object linkItem : state.endActions) {
                if (((StateLink) linkItem).status != 1) {
                    return false;
                }
            }
            return true;
        }
        for (Object linkItem : state.endActions) {
            if (((StateLink) linkItem).status == 1) {
                return true;
            }
        }
        return false;
    }
}
