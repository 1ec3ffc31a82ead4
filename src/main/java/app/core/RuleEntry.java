/*
 * One track group of a RuleSet with, per track, whether the player has selected it.
 */
package app.core;

public final class RuleEntry {
    public final TrackGroup group;
    public final boolean[] selected;

    public RuleEntry(TrackGroup group, boolean[] selected) {
        this.group = group;
        this.selected = selected;
    }
}
