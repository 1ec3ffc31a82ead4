/*
 * Holds a performance switch, a crashlytics switch and a session sampling rate as one value.
 * equals compares the switches by identity and the rate with Double.compare, so NaN equals NaN
 * while 0.0 and -0.0 differ. hashCode combines them as (performance*31 + crashlytics)*31 + rate
 * hash, and it throws NullPointerException if either switch is null.
 */
package app.core;

public final class DataCollectionStatus {
    public final DataCollectionState performance;
    public final DataCollectionState crashlytics;
    public final double sessionSamplingRate;

    public DataCollectionStatus(DataCollectionState collectionSwitch, DataCollectionState collectionSwitch2, double d) {
        this.performance = collectionSwitch;
        this.crashlytics = collectionSwitch2;
        this.sessionSamplingRate = d;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DataCollectionStatus)) {
            return false;
        }
        DataCollectionStatus dataCollectionStatus = (DataCollectionStatus) obj;
        if (this.performance != dataCollectionStatus.performance) {
            return false;
        }
        if (this.crashlytics != dataCollectionStatus.crashlytics) {
            return false;
        }
        return Double.compare(this.sessionSamplingRate, dataCollectionStatus.sessionSamplingRate) == 0;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.performance.hashCode();
        return Double.hashCode(this.sessionSamplingRate) + ((this.crashlytics.hashCode() + (hashCode * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "DataCollectionStatus(performance=" + this.performance + ", crashlytics=" + this.crashlytics + ", sessionSamplingRate=" + this.sessionSamplingRate + ")";
    }
}
