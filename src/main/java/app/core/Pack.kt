/*
 * A wallpaper pack file on the device and the screen size it was made for.
 */
package app.core

import java.io.File

data class Pack(
    @JvmField val file: File,
    @JvmField val size: ScreenSize,
)
