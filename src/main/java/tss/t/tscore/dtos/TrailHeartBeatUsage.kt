/*
 * Gson-friendly record of one device's usage time and when it was sent.
 */
package tss.t.tscore.dtos

import androidx.annotation.Keep

@Keep
data class TrailHeartBeatUsage(
    val deviceId: String,
    val totalTimeUseInSecond: Long,
    val timeSend: Long
)
