/*
 * One wallpaper choice that the picker lists: a pack of a downloaded collection (PackPick) or a
 * single source of the wallpaper catalog (PickItem). The picker's availability, readiness and
 * selection steps branch on which of the two it is.
 */
package app.core

sealed class Counter {
    /** The id saved as the current wallpaper. */
    abstract fun id(): String

    /** The key compared with the stored wallpaper source key. */
    abstract fun key(): String

    /** The pack the choice belongs to; the picker shows the pack's title beside the name. */
    abstract val packName: String?

    /** The name shown for the choice. */
    abstract val name: String

    /** The author that the photo details show, when the choice names one. */
    open fun author(): String? = null

    /** The licence that the photo details show, when the choice names one. */
    open fun license(): String? = null
}
