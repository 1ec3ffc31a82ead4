/*
 * The one Gservices value cache that every lookup shares.
 */
package app.core;

public final class GservicesCaches {
    public static final GservicesValueCache SHARED = new GservicesValueCache();
}
