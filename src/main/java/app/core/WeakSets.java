/*
 * Holds only a static initializer and exposes no fields or methods.
 */
package app.core;

import java.util.Collections;
import java.util.WeakHashMap;

public final class WeakSets {
    static {
        // Creates a weak-keyed set; the result is not kept.
        Collections.newSetFromMap(new WeakHashMap<>());
    }
}
