/*
 * ProfileInstallUtils variant keyed by "firebase_performance_collection_deactivated", with a
 * shared static instance slot.
 */
package app.core;

public final class PerformanceCollectionFlag extends ProfileInstallUtils {

    public static PerformanceCollectionFlag instance;

    @Override
    public final String getFlagKey() {
        return "firebase_performance_collection_deactivated";
    }
}
