/*
 * How the player may offload audio playback: the offload mode and whether gapless playback and
 * speed changes must still work when offloaded. DEFAULT turns offload off and requires neither.
 */
package app.core;

public final class Tuning {
    public static final Tuning DEFAULT = new Tuning(0, false, false);

    public final int offloadMode;
    public final boolean gaplessSupportRequired;
    public final boolean speedChangeSupportRequired;

    public Tuning(int offloadMode, boolean gaplessSupportRequired, boolean speedChangeSupportRequired) {
        this.offloadMode = offloadMode;
        this.gaplessSupportRequired = gaplessSupportRequired;
        this.speedChangeSupportRequired = speedChangeSupportRequired;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        Tuning that = (Tuning) obj;
        return offloadMode == that.offloadMode
                && gaplessSupportRequired == that.gaplessSupportRequired
                && speedChangeSupportRequired == that.speedChangeSupportRequired;
    }

    @Override
    public int hashCode() {
        return ((offloadMode + 31) * 31 + (gaplessSupportRequired ? 1 : 0)) * 31 + (speedChangeSupportRequired ? 1 : 0);
    }
}
