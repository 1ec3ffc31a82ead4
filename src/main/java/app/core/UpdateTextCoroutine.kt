/*
 * Loads text from PatternFactory on the IO dispatcher, shows it in this view back in the caller's
 * context, then posts a PostTask to the activity's scroll view.
 */
package app.core

import android.widget.TextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tss.t.tslauncher.personalize.PersonalizeActivity

internal suspend fun TextView.updateText(activity: PersonalizeActivity) {
    val version = withContext(Dispatchers.IO) { PatternFactory.load(activity) }
    text = version
    activity.contentScroll.post(PostTask(activity, 5))
}
