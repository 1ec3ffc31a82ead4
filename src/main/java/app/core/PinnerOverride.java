/*
 * The host names whose certificate pins a client leaves unchecked.
 */
package app.core;

import java.util.Collections;
import java.util.Set;

public final class PinnerOverride {
    public static final PinnerOverride NONE = new PinnerOverride(Collections.emptySet());

    public final Set hosts;

    public PinnerOverride(Set hosts) {
        this.hosts = hosts;
    }
}
