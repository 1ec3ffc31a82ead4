/*
 * Passes resourceName and the holder's application context to WallpaperPicker.findPick and returns
 * the result, which may be null.
 */
package app.core

class ContextResourceJob(
    private val contextHolder: DeviceManager,
    private val resourceName: String
) {
    suspend fun run(): Any? {
        return WallpaperPicker
            .findPick(
                contextHolder.appContext,
                resourceName
            )
    }
}
