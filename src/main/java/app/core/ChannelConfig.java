package app.core;

import java.util.ArrayList;
import java.util.Set;

public final class ChannelConfig {
    public final Set types;
    public final CertificateChainCleaner fallback;

    public
    ChannelConfig(Set types, final CertificateChainCleaner fallback) {
        this.types = types;
        this.fallback = fallback;
    }

    /**
     * With an empty set, whose hash is 0, and no fallback, EMPTY hashes to (0 + 1517) * 41 =
     * 62197.
     */
    public static final ChannelConfig EMPTY = new ChannelConfig(ListUtils.toSet(new ArrayList()), null);

    @Override
    public final boolean equals(final Object o) {
        // Both fields are compared null-safely, so a null fallback equals another null fallback.
        if (o instanceof ChannelConfig) {
            if (AppHelpers2.equalsNullSafe(((ChannelConfig) o).types, this.types) &&
                    AppHelpers2.equalsNullSafe(((ChannelConfig) o).fallback, this.fallback)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final int hashCode() {
        // Unlike equals, this method calls types.hashCode() directly, so types must be non-null
        // before hashing.
        return ((this.types.hashCode() + 1517) * 41 + (this.fallback == null ? 0 : this.fallback
                .hashCode()));
    }
}
