/*
 * One card of a TV row: a preview or Watch Next program from the TV provider, a live channel, this
 * app's own watch progress, a recent app or the empty placeholder. kind tells them apart: 0 a
 * provider program, 1 now playing, 2 a live channel, 3 a notification, 4 a recent app and 5 the
 * placeholder. programType is the provider's program type (-1 when unknown) and badgeType its
 * Watch Next type (-1 when the program isn't in Watch Next). durationMs and positionMs give the
 * remaining time, and source is the key of what the card came from: a channel id, a progress entry
 * or a notification key.
 *
 * Java callers build it with every value but badgeType and a mask, and copy it with copyWith: a set
 * bit n of the mask takes the default of field n (in the order below, badgeType being 11) in the
 * constructor and keeps the old value in copyWith.
 */
package app.core

data class Program(
    @JvmField val id: Long,
    @JvmField val packageName: String,
    @JvmField val title: String,
    @JvmField val subtitle: String?,
    @JvmField val posterUrl: String?,
    @JvmField val intentUri: String?,
    @JvmField val progress: Float?,
    @JvmField val aspectRatio: Float,
    @JvmField val logoUrl: String?,
    @JvmField val isLive: Boolean,
    @JvmField val programType: Int,
    @JvmField val badgeType: Int,
    @JvmField val lastEngagementTime: Long,
    @JvmField val durationMs: Long,
    @JvmField val positionMs: Long,
    @JvmField val seasonNumber: String?,
    @JvmField val episodeNumber: String?,
    @JvmField val programId: String?,
    @JvmField val channelId: Long,
    @JvmField val kind: Int,
    @JvmField val source: String?,
    @JvmField val isPlaying: Boolean,
) {
    constructor(
        id: Long, packageName: String, title: String, subtitle: String?, posterUrl: String?,
        intentUri: String?, progress: Float?, aspectRatio: Float, logoUrl: String?, isLive: Boolean,
        programType: Int, lastEngagementTime: Long, durationMs: Long, positionMs: Long,
        seasonNumber: String?, episodeNumber: String?, programId: String?, channelId: Long, kind: Int,
        source: String?, isPlaying: Boolean, mask: Int,
    ) : this(
        id, packageName, title, subtitle, posterUrl, intentUri, progress,
        if (mask and (1 shl 7) != 0) 16f / 9f else aspectRatio, logoUrl, isLive,
        if (mask and (1 shl 10) != 0) -1 else programType, if (mask and (1 shl 11) != 0) -1 else 0,
        lastEngagementTime, durationMs, positionMs, seasonNumber, episodeNumber, programId, channelId,
        kind, source, isPlaying,
    )

    companion object {
        @JvmStatic
        fun copyWith(program: Program, packageName: String?, badgeType: Int, lastEngagementTime: Long, mask: Int): Program =
            program.copy(
                packageName = if (mask and (1 shl 1) != 0) program.packageName else packageName!!,
                badgeType = if (mask and (1 shl 11) != 0) program.badgeType else badgeType,
                lastEngagementTime = if (mask and (1 shl 12) != 0) program.lastEngagementTime else lastEngagementTime,
            )
    }
}
