/*
 * A value type for a volume change, made of a direction string and a step count.
 */
package app.core;

public final class VolumeStep extends ReplyAction {
    public final String direction;
    public final int steps;

    public VolumeStep(String str, int i) {
        this.direction = str;
        this.steps = i;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VolumeStep)) {
            return false;
        }
        VolumeStep volumeStep = (VolumeStep) obj;
        // Directions are compared null-safely, and step counts must match exactly.
        return AppHelpers2.equalsNullSafe(this.direction, volumeStep.direction) && this.steps == volumeStep.steps;
    }

    public final int hashCode() {
        // The result is the step count's hash plus 31 times the direction's hash, so equal objects
        // hash equally.
        return Integer.hashCode(this.steps) + (this.direction.hashCode() * 31);
    }

    public final String toString() {
        return "Volume(direction=" + this.direction + ", steps=" + this.steps + ")";
    }
}
