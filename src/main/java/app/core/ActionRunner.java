/*
 * Turns the command picked for a remote key into a saved mapping: the mapping being edited keeps
 * its id and switch, a new one gets a fresh id and starts switched on.
 */
package app.core;

import java.util.UUID;

import tss.t.tslauncher.assistant.KeyMappingsActivity;

public final class ActionRunner implements Mapper {
    public final KeyMappingsActivity activity;
    public final ActionSpec current;
    public final int keyCode;

    public ActionRunner(KeyMappingsActivity activity, ActionSpec current, int keyCode) {
        this.activity = activity;
        this.current = current;
        this.keyCode = keyCode;
    }

    public final void perform(CommandTarget target) {
        ActionSpec current = this.current;
        this.activity.saveMapping(current != null
                ? new ActionSpec(current.id, this.keyCode, target, current.enabled)
                : new ActionSpec(UUID.randomUUID().toString(), this.keyCode, target, true));
    }

    @Override
    public final Object invoke(Object target) {
        perform((CommandTarget) target);
        return Unit.instance;
    }
}
