/*
 * The values read from the Gservices provider, per type, under one version token. A change to the
 * provider raises invalidated (ContentChangeObserver kind 0), and the next lookup then clears every
 * cache and takes a new version, so a value read before the change is not stored after it.
 */
package app.core;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class GservicesValueCache {
    public final AtomicBoolean invalidated = new AtomicBoolean();
    /** Null until the first lookup registers the observer. */
    public HashMap<String, String> stringCache;
    public final HashMap<String, Boolean> booleanCache = new HashMap<>(16, 1.0F);
    public final HashMap<String, Integer> intCache = new HashMap<>(16, 1.0F);
    public final HashMap<String, Long> longCache = new HashMap<>(16, 1.0F);
    public final HashMap<String, Float> floatCache = new HashMap<>(16, 1.0F);
    public Object version;
}
