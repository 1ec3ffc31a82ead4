/*
 * The base address of the launcher's endpoints, resolved natively on first use and kept here for
 * the rest of the process; null until a lookup gives a non-empty address.
 */
package app.core;

public final class EndpointCache {
    public static String baseUrl;

    private EndpointCache() {
    }
}
