/*
 * Immutable value that pairs an Android Context with an optional Provider of hermetic file
 * overrides. Equality and hashing are value-based, so two instances built from the same context
 * and provider compare equal and hash alike.
 */
package app.core;

import android.content.Context;

public final class FlagsContext {
    public final Context context;
    public final Provider hermeticFileOverrides;

    public FlagsContext(Context context, Provider provider) {
        this.context = context;
        this.hermeticFileOverrides = provider;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        Provider provider = this.hermeticFileOverrides;
        // A null provider matches only another null provider, while context is compared with
        // equals, so a null context makes equals and hashCode throw.
        return obj == this || ((obj instanceof FlagsContext) && this.context.equals(((FlagsContext) obj).context) && (provider == null ? ((FlagsContext) obj).hermeticFileOverrides == null : provider.equals(((FlagsContext) obj).hermeticFileOverrides)));
    }

    @Override // java.lang.Object
    public final int hashCode() {
        int iHashCode = this.context.hashCode();
        Provider provider = this.hermeticFileOverrides;
        // The context hash is mixed with the 1000003 multiplier before the provider hash is XORed
        // in, and an absent provider contributes 0.
        return ((iHashCode ^ 1000003) * 1000003) ^ (provider == null ? 0 : provider.hashCode());
    }

    @Override // java.lang.Object
    public final String toString() {
        Context context = this.context;
        return "FlagsContext{context=" + context.toString() + ", hermeticFileOverrides=" + String.valueOf(this.hermeticFileOverrides) + "}";
    }
}
