/*
 * One remote-key mapping: its id, the key code it listens for, the command it runs and whether it
 * is switched on. A changed mapping is saved as a new ActionSpec.
 */
package app.core;

public final class ActionSpec {
    public final String id;
    public final int keyCode;
    public final CommandTarget target;
    public final boolean enabled;

    public ActionSpec(String id, int keyCode, CommandTarget target, boolean enabled) {
        this.id = id;
        this.keyCode = keyCode;
        this.target = target;
        this.enabled = enabled;
    }
}
