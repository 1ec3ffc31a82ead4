/*
 * Stand-in for Firebase Analytics' AnalyticsConnectorRegistrar (the library is not served by
 * Maven Central). It makes the analytics connector that other Firebase parts log through; with no
 * analytics service here the connector drops what it is given.
 */
package com.google.firebase.analytics.connector.internal;

import app.core.RailContext;

public class AnalyticsConnectorRegistrar {
    public static Object _lambda$getComponents$0(RailContext dependencies) {
        return new Connector();
    }

    /** A connector with no analytics service behind it. */
    public static final class Connector {
    }
}
