/*
 * Stand-in for Firebase's TransportRegistrar (the library is not served by Maven Central): it makes
 * the transport factories that Firebase parts send their events through. With no backend reachable
 * here, each factory's transports drop the events.
 */
package com.google.firebase.datatransport;

import app.core.RailContext;

public class TransportRegistrar {
    public static Object l(RailContext context) {
        return new Factory();
    }

    public static Object ll(RailContext context) {
        return new Factory();
    }

    public static Object I(RailContext context) {
        return new Factory();
    }

    /** A transport factory whose transports drop every event. */
    public static final class Factory {
    }
}
