/*
 * The launcher's wallpaper at the given size for an activity's background, drawn or read from its
 * cache; null when it cannot be had.
 */
package app.core

import android.content.Context
import android.graphics.Bitmap

@Suppress("FunctionName")
fun ArtworkLoader(context: Context, width: Int, height: Int): Bitmap? =
    ChannelHelper.PRIMARY.loadWallpaper(context, width, height)
