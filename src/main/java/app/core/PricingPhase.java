/*
 * Immutable value holding a price in micros, its display text and its billing period, with
 * equality, hashing and text form over all three fields.
 */
package app.core;

public final class PricingPhase {
    public final long priceMicros;
    public final String formattedPrice;
    public final String billingPeriod;

    public PricingPhase(long priceMicros, String formattedPrice, String billingPeriod) {
        this.priceMicros = priceMicros;
        this.formattedPrice = formattedPrice;
        this.billingPeriod = billingPeriod;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PricingPhase)) return false;
        var phase = (PricingPhase) o;

        if (priceMicros != phase.priceMicros) return false;
        // The text fields are compared with a null-safe helper, so two null prices or periods
        // count as equal.
        if (!Checks.equalsNullSafe(formattedPrice, phase.formattedPrice)) return false;
        if (!Checks.equalsNullSafe(billingPeriod, phase.billingPeriod)) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        // The hash draws on the same three fields that equals compares, so equal phases produce
        // equal hashes.
        var result = StringFormat.hashCombine(Long.hashCode(priceMicros) * 31, 31, formattedPrice);
        return billingPeriod.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "Phase(priceMicros=" + priceMicros + ", formattedPrice=" + formattedPrice + ", billingPeriod=" + billingPeriod + ")";
    }
}
