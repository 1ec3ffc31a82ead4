/*
 * Gets the picture of one theme store entry for ThemeImageLoader: the image at the entry's
 * "preview" address, decoded into a bitmap. null when the entry has no address or the image
 * can't be fetched or decoded, so the card stays without a picture.
 */
package app.core

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

class ImageLoadTask(private val json: JSONObject) : suspend (CoroutineScope) -> Bitmap? {
    override suspend fun invoke(scope: CoroutineScope): Bitmap? {
        val address = json.optString("preview")
        if (address.isBlank()) return null
        return try {
            URL(address).openStream().use { BitmapFactory.decodeStream(it) }
        } catch (e: Exception) {
            null
        }
    }
}
