/*
 * Whether an SDK subscribed to sessions collects data, as a session-start event reports it for
 * each subscriber.
 */
package app.core;

public enum DataCollectionState {
    COLLECTION_SDK_NOT_INSTALLED,
    COLLECTION_ENABLED,
    COLLECTION_DISABLED
}
