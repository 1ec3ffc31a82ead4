/*
 * Loads the icon of the app bound to a night shortcut into its image, off the main thread; the
 * image keeps it only while its tag still names that package.
 */
package core

import android.widget.ImageView
import app.core.LoadImageLambda
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import tss.t.tslauncher.ui.studio.NightShortcutsActivity

class IconLoadTask(
    private val image: ImageView,
    private val packageName: String,
    private val activity: NightShortcutsActivity,
    completion: Continuation<*>?,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        LoadImageLambda(image, packageName, activity)()
    }
}
