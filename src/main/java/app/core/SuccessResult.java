/*
 * A claimed mission: the new mission state and the reward units granted.
 */
package app.core;

public final class SuccessResult extends ClaimResult {
    public final MissionInfo info;
    public final int granted;

    public SuccessResult(MissionInfo info, int granted) {
        this.info = info;
        this.granted = granted;
    }
}
