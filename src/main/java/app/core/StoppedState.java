package app.core;

public final class StoppedState implements EventBusHolder {
    public final ResultStatus reason;
    public final String detail;

    public StoppedState(final ResultStatus reason, final String detail) {
        this.reason = reason;
        this.detail = detail;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof StoppedState)) {
            return false;
        } else if (this.reason != ((StoppedState) o).reason) {
            return false;
        } else {
            if (!AppHelpers2.equalsNullSafe(this.detail, ((StoppedState) o).detail)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public final int hashCode() {
        // The reason must not be null here. A null detail adds 0, which keeps hashCode in step
        // with equals.
        int result = this.reason.hashCode();
        result = result * 31 + (this.detail == null ? 0 : this.detail.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        return "Stopped(reason=" + this.reason + ", detail=" + this.detail + ")";
    }
}
