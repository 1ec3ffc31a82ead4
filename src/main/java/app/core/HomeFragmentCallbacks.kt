/*
 * Item clicks and activity results of the main home screen. A clicked installed app, unless the
 * parental lock holds for it, is recorded as recent and launched, a suggested app is launched or
 * sent to its store page, a feed item (its open counted in FeedStats) and a TV program open what
 * they point to, a trending video opens in the video app. A result from an
 * activity it started reloads the rows.
 */
package app.core

import androidx.activity.result.ActivityResultCallback
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import tss.t.tscore.dtos.AppInfoDTO
import tss.t.tscore.dtos.YTVideoDTO

class HomeFragmentCallbacks(private val fragment: HomeFragment) : OnItemViewClickedListener, ActivityResultCallback<Any?> {
    override fun onItemClicked(itemViewHolder: Presenter.ViewHolder?, item: Any?, rowViewHolder: RowPresenter.ViewHolder?, row: Row?) {
        val context = fragment.context ?: return
        when (item) {
            // An app opens through the parental check, as the launcher's other launches do.
            is AppInfoDTO -> if (AppForegroundMonitor.canLaunch(context, item.packageName)) fragment.onAppInstalled(item)
            is DefaultApps.ConfigDefaultAppInfo -> if (AppForegroundMonitor.canLaunch(context, item.packageName)) fragment.onAppLongClick(item)
            // A feed card's open is counted for the "For you" ranking (an opened card weighs less).
            is ContentItem -> {
                FeedStats.getInstance(context).recordOpen(HomeFragment.getItemKey(item)!!, HomeFragment.getItemType(item))
                LauncherUtils2.openContentItem(context, item)
            }
            is Program -> TvListingsUtil.launchProgram(context, item)
            // A channel row's program (or the TV channels row's channel) opens its intent, else its app.
            is PreviewProgramItem -> TvListingsUtil.launchProgram(context, item.values.let {
                Program(item.id, it.getAsString("package_name") ?: "", it.getAsString("title") ?: "", null, null,
                    it.getAsString("intent_uri") ?: it.getAsString("app_link_intent_uri"), null, 0f, null, false, 0, 0,
                    0L, 0L, 0L, null, null, null, it.getAsLong("channel_id") ?: 0L, 0, null, false)
            })
            is YTVideoDTO -> IntentLauncher.openYoutube(context as AppContext, item.url, "com.google.android.youtube.tv")
            // The row's click listener takes the place of the add card's own (ClickDispatcher3 18), so it runs here.
            AddAppItem -> ClickDispatcher3(18, fragment).onClick(itemViewHolder?.view)
        }
    }

    override fun onActivityResult(result: Any?) {
        if (fragment.isAdded) fragment.startRowsLoad()
    }
}
