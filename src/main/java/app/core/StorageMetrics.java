/*
 * The storage part of the client metrics: the event cache's sizes, which StorageMetricsEncoder
 * writes as the field "storageMetrics".
 */
package app.core;

public final class StorageMetrics {
    public final CacheStats value;

    public StorageMetrics(CacheStats value) {
        this.value = value;
    }
}
