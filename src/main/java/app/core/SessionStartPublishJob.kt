/*
 * Builds and logs a session-start event when the publisher is enabled. It reads installation info
 * and derives a collection state for the performance and crashlytics subscribers. It then combines
 * these with the settings' sampling rate, the session fields from config and the application info,
 * and hands the event to the publisher's transport.
 */
package app.core

import android.util.Log

class SessionStartPublishJob(
    private val publisher: SessionPublisher,
    private val config: SessionConfig,
) {
    suspend fun run() {
        // A disabled publisher ends the job before any installation lookup or logging.
        if (!SessionPublisher.isEnabled(publisher)) {
            return
        }
        val installation = LockObject().fetchInstallationId(publisher.installations)
        val app = publisher.app
        val settings = publisher.settings
        val subscribers = SubscriberRegistry.getSubscribers()
        val performance = subscribers[MonitorType.PERFORMANCE]
        // A missing subscriber counts as not installed. Otherwise its target decides between
        // enabled and disabled.
        val performanceState = when {
            performance == null -> DataCollectionState.COLLECTION_SDK_NOT_INSTALLED
            performance.target.isDataCollectionEnabled() -> DataCollectionState.COLLECTION_ENABLED
            else -> DataCollectionState.COLLECTION_DISABLED
        }
        val crashlytics = subscribers[MonitorType.CRASHLYTICS]
        val crashlyticsState = when {
            crashlytics == null -> DataCollectionState.COLLECTION_SDK_NOT_INSTALLED
            crashlytics.target.isDataCollectionEnabled() -> DataCollectionState.COLLECTION_ENABLED
            else -> DataCollectionState.COLLECTION_DISABLED
        }
        val status = DataCollectionStatus(performanceState, crashlyticsState, settings.samplingRate())
        val sessionInfo = SessionInfo(
            config.sessionId,
            config.firstSessionId,
            config.sessionIndex,
            config.startTimestamp,
            status,
            installation.id,
            installation.token,
        )
        val sessionEvent = SessionEvent(sessionInfo, DeviceInfoCollector.collect(app))
        // A RuntimeException from the transport is logged and swallowed so the job still
        // completes. Other throwables propagate.
        try {
            publisher.transport.log(sessionEvent)
        } catch (e: RuntimeException) {
            Log.e("SessionFirelogPublisher", "Error logging Session Start event to DataTransport: ", e)
        }
    }
}
