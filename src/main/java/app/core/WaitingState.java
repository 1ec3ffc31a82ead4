/*
 * Value holding a DeviceCodeInfo named start and a count of seconds left, with field-by-field
 * equality, hashing and a Waiting(...) text form.
 */
package app.core;

public final class WaitingState implements EventBusHolder {
    public final DeviceCodeInfo start;
    public final long secondsLeft;

    public WaitingState(DeviceCodeInfo progressBar, long newWaiting) {
        this.start = progressBar;
        this.secondsLeft = newWaiting;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof WaitingState)) {
            return false;
        }
        WaitingState waiting = (WaitingState) object;
        // start is compared null-safely, so two states that both have a null start still count as
        // equal here.
        if (!AppHelpers2.equalsNullSafe(this.start, waiting.start)) {
            return false;
        }
        if (this.secondsLeft != waiting.secondsLeft) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = this.start.hashCode();
        // Combines the two fields with the usual 31 multiplier; for example, a start hash of 2 and
        // secondsLeft 5 give 2*31+5 = 67.
        return (result * 31) + Long.hashCode(this.secondsLeft);
    }

    @Override
    public final String toString() {
        return "Waiting(start=" + this.start + ", secondsLeft=" + this.secondsLeft + ")";
    }
}
