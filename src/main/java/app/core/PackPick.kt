/*
 * A wallpaper choice that is one wallpaper of a downloaded pack collection. Its id and key are the
 * "pack:collection/wallpaper" key that WallpaperPrefs gives a saved pack selection, and its pack is
 * the theme the wallpaper belongs to.
 */
package app.core

class PackPick(@JvmField val collection: WallpaperCollection, @JvmField val pack: AppWrapper) : Counter() {
    override fun id(): String = key()

    override fun key(): String = "pack:" + collection.id + "/" + pack.wallpaperId.id

    override val packName: String?
        get() = pack.category

    override val name: String
        get() = pack.name

    override fun author(): String? = pack.source?.author

    override fun license(): String? = pack.source?.licenseText
}
