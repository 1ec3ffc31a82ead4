/*
 * One look at the TV provider's recommendations: whether the provider answers, its channels and
 * each channel's program count, watch-next counts by category (programs of hidden apps apart), and
 * the notification and preview counts with the access or permission they need.
 */
package app.core

data class RecommendationSnapshot(
    val providerAvailable: Boolean,
    val channels: List<*>,
    val channelCounts: Map<*, Int>,
    val categoryCounts: Map<*, Int>,
    val watchNextCount: Int,
    val hiddenWatchNextCount: Int,
    val hasNotificationAccess: Boolean,
    val notifPreviewCount: Int,
    val hasListingsPermission: Boolean,
    val browsablePreviewCount: Int,
)
