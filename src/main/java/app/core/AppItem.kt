/*
 * An installed app as the studio screens use it: the launchable app and the categories that
 * AppCategoryLoader found for it. Its id is the app's id, the package name.
 */
package app.core

class AppItem(
    @JvmField val info: AppInfo3,
    @JvmField val categories: Set<AppCategory>,
) {
    val id: String
        get() = info.id

    /** The key that lists and signatures name the app by: its id. */
    fun key(): String = id
}
