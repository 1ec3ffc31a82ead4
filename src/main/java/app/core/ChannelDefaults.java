/*
 * The capacity of a buffered coroutine channel when none is given: the system property
 * "kotlinx.coroutines.channels.defaultBuffer", or 64.
 */
package app.core;

public final class ChannelDefaults {
    public static final int DEFAULT_CAPACITY = Integer.getInteger("kotlinx.coroutines.channels.defaultBuffer", 64);

    private ChannelDefaults() {
    }
}
