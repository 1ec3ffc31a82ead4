/*
 * Immutable value pairing a rollout id with a variant id, with equality, hashing and a readable
 * form built from both fields.
 */
package app.core;

public final class RolloutVariant extends VariantKey {
    public final String rolloutId;
    public final String variantId;

    public RolloutVariant(String rolloutId, String variantId) {
        this.rolloutId = rolloutId;
        this.variantId = variantId;
    }

    @Override
    public final boolean equals(Object obj) {
        return obj == this || ((obj instanceof VariantKey) && this.rolloutId.equals(((RolloutVariant) ((VariantKey) obj)).rolloutId) && this.variantId.equals(((RolloutVariant) ((VariantKey) obj)).variantId));
    }

    @Override
    public final int hashCode() {
        // Mixes the rollout hash with 1000003 before the XOR with the variant hash, so swapping
        // the two ids usually changes the result.
        return ((this.rolloutId.hashCode() ^ 1000003) * 1000003) ^ this.variantId.hashCode();
    }

    @Override
    public final String toString() {
        return "RolloutVariant{rolloutId=" + this.rolloutId + ", variantId=" + this.variantId + "}";
    }
}
