/*
 * Mirrors the launcher's video lists into Engage clusters on the TV home screen, or wipes them
 * when a remote config flag turns the feature off. publishEngageContent drives the flow. It gets a
 * client from createPublishClient, then publishes a continuation cluster, an optional
 * recommendation cluster and finally a publish status. Each call is wrapped by runStep, so a
 * failing step is logged and does not stop the next one. Whether any step published a non-empty
 * cluster decides the final status code. The only state kept between calls is a per-install
 * account id in private shared preferences.
 */
package app.core

import android.content.Context
import android.net.Uri
import android.util.Log
import com.google.android.engage.common.datamodel.AccountProfile
import com.google.android.engage.common.datamodel.ClusterType
import com.google.android.engage.common.datamodel.ContinuationCluster
import com.google.android.engage.common.datamodel.Image
import com.google.android.engage.common.datamodel.RecommendationCluster
import com.google.android.engage.service.AppEngageException
import com.google.android.engage.service.AppEngagePublishClient
import com.google.android.engage.service.DeleteClustersRequest
import com.google.android.engage.service.PublishContinuationClusterRequest
import com.google.android.engage.service.PublishRecommendationClustersRequest
import com.google.android.engage.service.PublishStatusRequest
import com.google.android.engage.video.datamodel.VideoClipEntity
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withTimeout
import java.util.UUID

/**
 * Publishes the launcher's feed to the Android TV home screen through the Engage SDK:
 * a continuation row built from in-progress videos, a recommendation row built from
 * the feed, and a publish status that tells whether anything was published.
 */
internal object EngagePublisher {
    /**
     * Used only as the log tag.
     */
    private const val SHARED = "Engage"
    private const val PREF_NAME = "ts_publish_engage"
    private const val PREF_ACCOUNT_ID = "account_id"
    private const val TS_ENGAGE_ENABLED_KEY = "ts_engage_enabled"   // default true
    /**
     * Each Engage call and the availability probe get 20 seconds before the coroutine times out,
     * and a timeout is handled like any other step failure.
     */
    private const val ENGAGE_STEP_TIMEOUT_MS = 20_000L
    private const val ENGAGE_AVAILABILITY_TIMEOUT_MS = 20_000L
    /**
     * The continuation row takes the first 10 in-progress videos, and recommendations keep at most
     * 20 items after filtering.
     */
    private const val MAX_CONTINUATION = 10
    private const val MAX_RECOMMENDATIONS = 20

    /**
     * Publishes continuation entities from [continuationVideos], recommendations from
     * [contentList] (skipped when null) and finally the status. When the
     * `ts_engage_enabled` flag is off, all published content is cleared instead.
     * Returns null when the final status step failed.
     */
    suspend fun publishEngageContent(
        context: Context,
        contentList: List<VideoItem>?,
        historyDurationMs: Long,
        continuationVideos: ArrayList<VideoItem>,
    ): kotlin.Unit? {
        // Any exception while reading the flag falls back to enabled, so a config failure never
        // clears published content.
        val engageEnabled = try {
            val value = ConfigOwner.getInstance().handler.getValue(TS_ENGAGE_ENABLED_KEY)
            // Source 0: no value set for the key, keep the default
            if (value.source == 0) true else value.asBoolean()
        } catch (_: Throwable) { true }
        // When disabled, clearing replaces publishing and this path always returns Unit, so the
        // caller cannot see whether the clear's status step failed.
        if (!engageEnabled) { clearPublishedContent(context); return Unit }

        // A missing client also returns Unit rather than null, so null from this method means only
        // that the final status step failed.
        val client = createPublishClient(context) ?: return Unit

        // Stable per-install account id for the Engage account profile
        val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        // The id is generated on the first publish and reused afterwards, so every publish reports
        // the same account.
        var accountId = prefs.getString(PREF_ACCOUNT_ID, null)
        if (accountId == null) {
            accountId = UUID.randomUUID().toString()
            prefs.edit().putString(PREF_ACCOUNT_ID, accountId).apply()
        }
        val profile = AccountProfile.Builder()
            .setAccountId(accountId)
            .setProfileId("default")
            .build()
        var contentPublished = false

        // Each video is mapped on its own, and a builder that throws is logged and dropped, so one
        // bad item shrinks the row instead of aborting it. For example, 12 videos give at most 10
        // entities, and fewer if any fail.
        val entities = continuationVideos.take(MAX_CONTINUATION).mapNotNull { video ->
            runCatching {
                // The same timestamp serves as both the created time and the last engagement time.
                val timestampMs = video.timestampMs
                VideoClipEntity.Builder()
                    .setEntityId(video.id)
                    .setName(video.text)
                    .addPosterImage(
                        Image.Builder()
                            .setImageUri(Uri.parse(video.thumb))
                            .setImageWidthInPixel(1280)
                            .setImageHeightInPixel(720)
                            .build()
                    )
                    .setPlayBackUri(
                        Uri.Builder().scheme("tslauncher").authority("feed").appendPath(video.id).build()
                    )
                    .setCreatedTimeEpochMillis(timestampMs)
                    .setDurationMillis(video.durationMs)
                    .setLastPlayBackPositionTimeMillis(video.positionMs)
                    .setLastEngagementTimeMillis(timestampMs)
                    .setWatchNextType(1)
                    .build()
            }.onFailure {
                Log.w(SHARED, "continue entity ${video.id}: ${it.message}")
            }.getOrNull()
        }

        // The continuation cluster is published even when no entity survived the mapping.
        val continuationResult = runStep("continuation") {
            val cluster = ContinuationCluster.Builder().setAccountProfile(profile)
            entities.forEach { cluster.addEntity(it) }
            client.publishContinuationCluster(
                PublishContinuationClusterRequest.Builder()
                    .setContinuationCluster(cluster.build())
                    .build()
            )
        }
        if (continuationResult != null) {
            // A successful publish counts as published content only if it carried at least one
            // entity.
            contentPublished = contentPublished || entities.isNotEmpty()
        }

        if (contentList != null) {
            // Lookup by id lets the filter below exclude videos already shown in the continuation
            // row.
            val continuationById = continuationVideos.associateBy { it.id }
            // Duplicate ids keep their first occurrence. Next, items already in the continuation
            // row or older than historyDurationMs are removed, and then the first 20 that remain
            // are kept.
            val recommendations = contentList.asSequence()
                .distinctBy { it.id }
                .filter {
                    // The age check is inclusive. With historyDurationMs 86_400_000, an item
                    // exactly 24 hours old is kept, and one 25 hours old is dropped.
                    it.id !in continuationById &&
                        System.currentTimeMillis() - it.timestampMs <= historyDurationMs
                }
                .take(MAX_RECOMMENDATIONS)
                .toList()
            val recommendationsResult = runStep("recommendations") {
                // The row title is the app's label as read from the package manager.
                val cluster = RecommendationCluster.Builder()
                    .setTitle(context.applicationInfo.loadLabel(context.packageManager).toString())
                // Recommendation entities leave out the playback position, last engagement time
                // and watch-next type that continuation entities set.
                recommendations.forEach { video ->
                    cluster.addEntity(
                        VideoClipEntity.Builder()
                            .setEntityId(video.id)
                            .setName(video.text)
                            .addPosterImage(
                                Image.Builder()
                                    .setImageUri(Uri.parse(video.thumb))
                                    .setImageWidthInPixel(1280)
                                    .setImageHeightInPixel(720)
                                    .build()
                            )
                            .setPlayBackUri(
                                Uri.Builder().scheme("tslauncher").authority("feed").appendPath(video.id).build()
                            )
                            .setCreatedTimeEpochMillis(video.timestampMs)
                            .setDurationMillis(video.durationMs)
                            .build()
                    )
                }
                client.publishRecommendationClusters(
                    PublishRecommendationClustersRequest.Builder()
                        .addRecommendationCluster(cluster.build())
                        .build()
                )
            }
            if (recommendationsResult != null) {
                contentPublished = contentPublished || recommendations.isNotEmpty()
            }
        }

        // The code is 0 when any step published a non-empty cluster, otherwise 6, the same code
        // clearPublishedContent sends. For example, if continuation fails but recommendations
        // publish 3 items, the code is 0.
        val statusCode = if (contentPublished) 0 else 6
        // The status step's result becomes this method's return value.
        return runStep("status") {
            client.updatePublishStatus(PublishStatusRequest.Builder().setStatusCode(statusCode).build())
        }
    }

    /**
     * Deletes all published clusters and then publishes the "no content" status.
     * Returns null when the status step failed.
     */
    suspend fun clearPublishedContent(context: Context): kotlin.Unit? {
        val client = createPublishClient(context) ?: return Unit
        // The delete step's result is ignored, so the status is sent even if deletion failed.
        runStep("delete") {
            client.deleteClusters(
                DeleteClustersRequest.Builder()
                    .addClusterType(ClusterType.TYPE_CONTINUATION)
                    .addClusterType(ClusterType.TYPE_RECOMMENDATION)
                    .build()
            )
        }
        return runStep("status") {
            client.updatePublishStatus(PublishStatusRequest.Builder().setStatusCode(6).build())
        }
    }

    /** Runs one Engage call under a timeout; failures are logged and yield null. */
    suspend fun runStep(name: String, task: () -> Task<*>): kotlin.Unit? {
        return try {
            // The Task is created inside the timeout block and awaited there. When the timeout
            // expires, withTimeout throws, and the Throwable branch below turns that into null.
            withTimeout(ENGAGE_STEP_TIMEOUT_MS) { task().await() }
            Unit
        } catch (e: AppEngageException) {
            Log.w(SHARED, "$name: error ${e.errorCode} ${e.message}")
            null
        } catch (e: Throwable) {
            Log.w(SHARED, "$name: ${e.javaClass.simpleName} ${e.message}")
            null
        }
    }

    /** Returns a publish client only when the Engage service reports itself available. */
    suspend fun createPublishClient(context: Context): AppEngagePublishClient? {
        val publishClient = try {
            // Built on the application context, so the client does not keep the calling component.
            AppEngagePublishClient(context.applicationContext)
        } catch (e: Throwable) {
            Log.w(SHARED, "client unavailable: ${e.message}")
            return null
        }

        // Only an explicit true counts as available. A null result, false, a timeout or any
        // exception all make the service count as unavailable.
        val engageClient = try {
            withTimeout(ENGAGE_AVAILABILITY_TIMEOUT_MS) {
                publishClient.isServiceAvailable().await()
            } == true
        } catch (e: Throwable) {
            e.message
            false
        }

        // The constructed client is thrown away unless the availability probe returned true.
        return publishClient.takeIf { _ -> engageClient }
    }
}
