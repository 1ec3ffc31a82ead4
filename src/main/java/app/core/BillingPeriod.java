/*
 * Immutable value pairing a count with a Granularity unit; equals and hashCode both use the two
 * fields, so equal periods match as map keys or set members.
 */
package app.core;

public final class BillingPeriod {
    /**
     * The regex takes a P followed by optional year, month, week and day numbers in that order,
     * each in its own capture group; P2W leaves groups one, two and four empty, and a bare P also
     * matches.
     */
    public static final RegexPattern PERIOD_PATTERN = new RegexPattern("^P(?:(\\d+)Y)?(?:(\\d+)M)?(?:(\\d+)W)?(?:(\\d+)D)?$");
    public final int count;
    public final Granularity unit;

    public BillingPeriod(int count, Granularity unit) {
        this.count = count;
        this.unit = unit;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BillingPeriod)) {
            return false;
        }
        BillingPeriod billingPeriod = (BillingPeriod) obj;
        if (this.count != billingPeriod.count) {
            return false;
        }
        return this.unit == billingPeriod.unit;
    }

    @Override
    public final int hashCode() {
        int hashCode = Integer.hashCode(this.count) * 31;
        return this.unit.hashCode() + hashCode;
    }

    @Override
    public final String toString() {
        return "BillingPeriod(count=" + this.count + ", unit=" + this.unit + ")";
    }
}
