/*
 * The registry of the remote configuration: the ConfigOwner of each namespace, the random source
 * their fetch backoff draws on, and the coroutine context their background work runs in.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import kotlinx.coroutines.Dispatchers;

public final class ConfigRegistry {
    public static final ConfigRegistry INSTANCE = new ConfigRegistry();
    public static final Random random = new Random();
    public static final Map<String, ConfigOwner> owners = new HashMap<>();

    /** The context the configuration's background work runs in. */
    public Object get() {
        return Dispatchers.getIO();
    }
}
