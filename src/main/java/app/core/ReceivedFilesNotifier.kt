/*
 * Announces received files and storage problems twice: as a toast posted to the main thread and as
 * a notification that opens ReceivedFilesActivity. Received-file notices share one notification
 * id. The no-space and low-space warnings share a second id, so a newer warning replaces an older
 * one. After each received-file notice, free space below 1 GiB triggers a low-space warning,
 * limited by the shared lastLowSpaceWarning timestamp. Every notification goes through
 * showNotification, which creates the channel when needed.
 */
package app.core

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.format.Formatter
import android.widget.Toast
import androidx.core.app.NotificationCompat
import tss.t.tslauncher.files.ReceivedFilesActivity
import tss.t.tslauncher.tv.R

object ReceivedFilesNotifier {
    private const val channelId = "ts_received_files"
    private const val notificationId = 7101
    private const val warningNotificationId = 7102
    /**
     * Toasts are posted through this main-looper handler, so callers on background threads can
     * still show them.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Holds the elapsedRealtime value of the last low-space warning. Zero means none has been
     * shown yet, so the first low-space check always warns.
     */
    @Volatile
    var lastLowSpaceWarning = 0L
    @JvmStatic
    fun showNoSpaceNotice(context: Context, fileName: String, requiredBytes: Long) {
        val appContext = context.applicationContext
        val message = appContext.getString(
            R.string.files_no_space_notice,
            fileName,
            Formatter.formatShortFileSize(appContext, requiredBytes),
            Formatter.formatShortFileSize(appContext, ReceivedFiles.availableBytes(appContext))
        )
        mainHandler.post { Toast.makeText(appContext, message, Toast.LENGTH_LONG).show() }
        showNotification(
            appContext,
            warningNotificationId,
            appContext.getString(R.string.files_title),
            message
        )
    }

    @JvmStatic
    fun notifyReceivedFile(context: Context, entry: ReceivedEntry) {
        val appContext = context.applicationContext
        // Only the exact source "cloud" gets the cloud label. Any other source is treated as LAN
        // and names the sender when from is non-null.
        val source = if (entry.source == "cloud") {
            appContext.getString(R.string.files_source_cloud)
        } else {
            entry.from
                ?.let { appContext.getString(R.string.files_source_lan, it) }
                ?: appContext.getString(R.string.files_source_lan_unknown)
        }
        val message = appContext.getString(R.string.files_received_notice, entry.name, source)
        mainHandler.post { Toast.makeText(appContext, message, Toast.LENGTH_LONG).show() }
        showNotification(
            appContext,
            notificationId,
            appContext.getString(R.string.files_received_title),
            message
        )
        val availableBytes = ReceivedFiles.availableBytes(appContext)
        // 1_073_741_824 bytes is 1 GiB. With 500 MB free, execution continues on to the warning.
        if (availableBytes >= 1_073_741_824L) return
        // Warn about low storage at most once every 30 minutes.
        val now = SystemClock.elapsedRealtime()
        // Example: the last warning was at 1_000_000 ms and now is 2_500_000 ms. The 1_500_000 ms
        // gap is under 1_800_000, so no warning is shown.
        if (lastLowSpaceWarning != 0L && now - lastLowSpaceWarning < 30L * 60_000L) return
        lastLowSpaceWarning = now
        val warning = appContext.getString(
            R.string.files_low_space_notice,
            Formatter.formatShortFileSize(appContext, availableBytes)
        )
        // The 8-second delay makes the warning toast follow the received-file toast posted just
        // before, instead of appearing at the same moment.
        mainHandler.postDelayed(
            { Toast.makeText(appContext, warning, Toast.LENGTH_LONG).show() },
            8000L
        )
        showNotification(
            appContext,
            warningNotificationId,
            appContext.getString(R.string.files_title),
            warning
        )
    }

    fun showNotification(context: Context, id: Int, title: String, message: String) {
        // Any exception while building or posting the notification is discarded, so callers never
        // see it. The toast is posted separately and is unaffected.
        runCatching {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // The channel is created only when it is missing, so repeated calls reuse the existing
            // one.
            if (manager.getNotificationChannel(channelId) == null) {
                manager.createNotificationChannel(
                    NotificationChannel(channelId, context.getString(R.string.files_title), NotificationManager.IMPORTANCE_DEFAULT)
                )
            }
            // Using the notification id as the request code keeps a separate PendingIntent for
            // each notification id.
            val openFiles = PendingIntent.getActivity(
                context,
                id,
                Intent(context, ReceivedFilesActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            val notification = NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(message)
                .setStyle(NotificationCompat.BigTextStyle().bigText(message))
                .setContentIntent(openFiles)
                .setAutoCancel(true)
                .build()
            manager.notify(id, notification)
        }
    }
}
