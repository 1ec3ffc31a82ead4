/*
 * The key providers are collected under in the dependency check: the provided type and whether it
 * belongs to a set of providers.
 */
package app.core;

public final class ProviderKey {
    public final TypeKey type;
    public final boolean set;

    public ProviderKey(TypeKey type, boolean set) {
        this.type = type;
        this.set = set;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ProviderKey && ((ProviderKey) other).type.equals(this.type)
                && ((ProviderKey) other).set == this.set;
    }

    @Override
    public int hashCode() {
        return ((this.type.hashCode() ^ 1000003) * 1000003) ^ Boolean.hashCode(this.set);
    }
}
