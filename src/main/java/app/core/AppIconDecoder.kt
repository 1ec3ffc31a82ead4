/*
 * Decodes a package's icon for the studio kit's image views (ImageViewLoader,
 * ImageViewDrawableLoader). decodeAppIcon goes through AppHelper's shared icon cache, so its
 * result is mutated before use; decodeDrawable asks the package manager for a fresh copy.
 * A package that is gone gives null.
 */
package app.core

import android.content.pm.PackageManager
import android.graphics.drawable.Drawable

internal fun decodeAppIcon(kit: TileFactory, packageName: String): Drawable? =
    AppHelper.loadIcon(kit.context.packageManager, packageName)

internal fun decodeAppIcon(kit: TileFactory, item: AppItem): Drawable? = decodeAppIcon(kit, item.info.packageName)

internal fun decodeDrawable(kit: TileFactory, packageName: String): Drawable? =
    try {
        kit.context.packageManager.getApplicationIcon(packageName)
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }
