/*
 * Downloads a cloud file, always removes it from the pending set, and reports success or an error
 * code to the row updater.
 */
package app.core

import android.content.Context
import android.util.Log
import kotlin.coroutines.cancellation.CancellationException

suspend fun CloudFileDownloadJob(context: Context, request: CloudFileRequest, callback: ChannelRowsUpdater) {
    val error = try {
        CloudFileDownloader.downloadWithRetry(context, request)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Log.w("CloudFileReceiver", "download ${request.fileName}: ${e.message}")
        "download_failed"
    } finally {
        CloudFileDownloader.pendingFiles.remove(request.fileName)
    }
    // Success is reported only when the download returned null.
    callback.apply(error == null, error)
}
