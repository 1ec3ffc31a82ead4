/*
 * Turns the command picked for a remote key into a saved mapping: the mapping being edited keeps
 * its id and switch, a new one gets a fresh id and starts switched on. Built from a TtsPlayer it is
 * a server voice step's stream handler instead: it plays the fetched WAV for its request generation
 * and caches what was played under cacheKey, answering whether anything played.
 */
package app.core;

import java.io.InputStream;
import java.util.UUID;

import tss.t.tslauncher.assistant.KeyMappingsActivity;

public final class ActionRunner implements Mapper {
    public final KeyMappingsActivity activity;
    public final ActionSpec current;
    public final int keyCode;
    public final TtsPlayer player;
    public final int generation;
    public final String cacheKey;

    public ActionRunner(KeyMappingsActivity activity, ActionSpec current, int keyCode) {
        this.activity = activity;
        this.current = current;
        this.keyCode = keyCode;
        this.player = null;
        this.generation = 0;
        this.cacheKey = null;
    }

    public ActionRunner(TtsPlayer player, int generation, String cacheKey) {
        this.activity = null;
        this.current = null;
        this.keyCode = 0;
        this.player = player;
        this.generation = generation;
        this.cacheKey = cacheKey;
    }

    public final void perform(CommandTarget target) {
        ActionSpec current = this.current;
        this.activity.saveMapping(current != null
                ? new ActionSpec(current.id, this.keyCode, target, current.enabled)
                : new ActionSpec(UUID.randomUUID().toString(), this.keyCode, target, true));
    }

    @Override
    public final Object invoke(Object target) {
        if (this.player != null) {
            return this.player.playStream((InputStream) target, this.generation, new ActionDispatcher3(2, this.cacheKey));
        }
        perform((CommandTarget) target);
        return Unit.instance;
    }
}
