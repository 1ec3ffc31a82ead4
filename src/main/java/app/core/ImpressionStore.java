/*
 * The feed cards whose ad impression has been recorded, by key, so each is counted once.
 */
package app.core;

import java.util.HashSet;
import java.util.Set;

public final class ImpressionStore {
    public final Set<String> recorded = new HashSet<>();

    /** True when the key was not recorded before. */
    public final synchronized boolean record(String key) {
        return this.recorded.add(key);
    }
}
