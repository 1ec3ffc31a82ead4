/*
 * A wallpaper choice that is one source of the catalog, shown under its localized title. The
 * catalog keeps only sources whose id names a pack, so the id is also the pack.
 */
package app.core

class PickItem(@JvmField val source: SourceConfig, private val title: String) : Counter() {
    override fun id(): String = source.id

    override fun key(): String = source.id

    override val packName: String?
        get() = source.id

    override val name: String
        get() = title

    override fun author(): String? = source.author

    override fun license(): String? = source.license
}
