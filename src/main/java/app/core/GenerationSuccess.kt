/*
 * A generated wallpaper, with the number of generations left when the server tells it.
 */
package app.core

data class GenerationSuccess(
    val wallpaper: AiWallpaper,
    val remaining: Int?,
) : GenerationResult
