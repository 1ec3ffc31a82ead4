/*
 * Decodes a drawable for the tag on the IO dispatcher, then sets it on the view only if the view
 * still carries that tag.
 */
package app.core

import android.widget.ImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadImageViewDrawable(view: ImageView, tag: String, owner: TileFactory, mutateResult: Boolean) {
    val drawable = withContext(Dispatchers.IO) {
        if (mutateResult) decodeAppIcon(owner, tag)
        else decodeDrawable(owner, tag)
    }
    if (view.tag == tag) {
        // A mutated copy from the constant state keeps later changes off other drawables sharing
        // that state; without a constant state the decoded drawable is used as is.
        val finalDrawable = drawable?.constantState?.newDrawable(owner.context.resources)?.mutate() ?: drawable
        view.setImageDrawable(finalDrawable)
    }
}
