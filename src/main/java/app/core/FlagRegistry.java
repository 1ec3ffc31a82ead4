/*
 * The measurement flags as one list, which the flag readers load before reading a flag: every
 * flag registered so far, in registration order. ALL is the same list.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FlagRegistry {
    public static final List registeredFlags = Collections.synchronizedList(new ArrayList());
    public static final List ALL = registeredFlags;

    private FlagRegistry() {
    }
}
