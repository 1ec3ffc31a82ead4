/*
 * Entries disappear once their keys are otherwise unreachable, so a stored value may be gone
 * later.
 */
package app.core;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Synchronized map with weakly held keys.
 */
public abstract class WeakCache {


    public static final Map cache = Collections.synchronizedMap(new WeakHashMap());

}
