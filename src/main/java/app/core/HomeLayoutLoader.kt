/*
 * Loads the studio snapshot on IO and stores it as the picker's focus policy with a learned
 * gallery of photos. It then previews the focused item, if there is one. The picker launches it
 * as the coroutine block HomeLayoutLoader(activity, null).
 */
package app.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tss.t.tslauncher.ui.studio.HomeLayoutPickerActivity

class HomeLayoutLoader(
    private val activity: HomeLayoutPickerActivity,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : (CoroutineScope, Continuation<kotlin.Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, completion: Continuation<kotlin.Unit>): Any? =
        suspend { activity.launchHomeLayoutLoader() }.startCoroutineUninterceptedOrReturn(completion)
}

internal suspend fun HomeLayoutPickerActivity.launchHomeLayoutLoader() {
    val snapshot = withContext(Dispatchers.IO) { AppCategoryLoader(this@launchHomeLayoutLoader)() }
    // Replaces only the photos with the gallery suggestions and keeps the rest of the snapshot.
    focusPolicy = StudioSnapshot.copy(
        snapshot, CommonUtils2.buildSuggestions(applicationContext, Layout2.GALLERY, false),
        null, null, null, null, null, null, null, 0xEF0,
    )
    focusedItem()?.let { showPreview(it) }
}
