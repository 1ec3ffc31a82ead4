/*
 * Dispatches a view click to one of many launcher actions, chosen by the integer kind fixed at
 * construction. Each branch takes the clicked view's context and then calls a helper object,
 * starts an activity, or reads data bound to the clicked card view. Some branches catch every
 * Throwable, so a failed launch leaves the click with no effect. Other branches let exceptions
 * propagate to the caller.
 */
package app.core

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import android.view.View
import tss.t.tscore.utils.launchFromContext
import tss.t.tslauncher.notifications.NotificationPanelActivity
import tss.t.tslauncher.permissions.PermissionCenterActivity
import tss.t.tslauncher.tv.R
import tss.t.tslauncher.ui.channels.ChannelsManagerActivity

/**
 * kind selects the branch in onClick, and any value not listed there falls through to the
 * program-card branch at the end.
 */
class ActionClickListener @JvmOverloads constructor(val kind: Int, val source: Any? = null) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            14 -> launchFromContext(view.context)
            21 -> launchFromContext(view.context)
            3 -> AssistantLauncher.launchAssistant(view.context, KeyEventSource.HOME_BUTTON)
            0 -> TvListingsUtil.requestTvListingsPermission(view.context)
            // A player control button runs the action it was made with.
            11 -> (source as Task3).invoke()
            // Several kinds share a section: 4 and 8 open "account"; 1, 12, 13 and 19 open "look";
            // 5 and 10 open "home".
            4 -> AccountManager2.openSection(view.context, "account")
            1 -> AccountManager2.openSection(view.context, "look")
            12 -> AccountManager2.openSection(view.context, "look")
            13 -> AccountManager2.openSection(view.context, "look")
            8 -> AccountManager2.openSection(view.context, "account")
            19 -> AccountManager2.openSection(view.context, "look")
            5 -> AccountManager2.openSection(view.context, "home")
            10 -> AccountManager2.openSection(view.context, "home")
            2 -> DockHomeFragment.openAllApps(view.context)
            6 -> {
                val context = view.context
                try {
                    val intent = Intent(context, ChannelsManagerActivity::class.java)
                    // Starting an activity from a context that is not an Activity needs
                    // FLAG_ACTIVITY_NEW_TASK, while an Activity context keeps the new screen in
                    // its own task.
                    if (context !is Activity) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    context.startActivity(intent)
                } catch (ex: Throwable) {
                    // ignored
                }
            }

            7 -> {
                val context = view.context
                val appContext = context.applicationContext
                try {
                    // Builds the ShortcutAction2 with code 4 from the application context, while
                    // kind 9 builds it with code 5 from the view's context; any failure is
                    // swallowed.
                    ParentalLockOverlay.requestPin(context, context.getString(R.string.home_kids_exit), ShortcutAction2(appContext, 4))
                } catch (ex: Throwable) {
                    // ignored
                }
            }

            9 -> {
                val context = view.context
                try {
                    ParentalLockOverlay.requestPin(context, context.getString(R.string.home_kids_settings), ShortcutAction2(context, 5))
                } catch (ex: Throwable) {
                    // ignored
                }
            }

            15 -> {
                try {
                    // If the home-settings screen cannot start, falls back to a chooser over MAIN
                    // activities with both the HOME and LEANBACK_LAUNCHER categories; an exception
                    // from the chooser itself is not caught.
                    view.context.startActivity(Intent(Settings.ACTION_HOME_SETTINGS))
                } catch (ex: Throwable) {
                    val intent = Intent(Intent.ACTION_MAIN).apply {
                        addCategory(Intent.CATEGORY_HOME)
                        addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER)
                    }
                    view.context.startActivity(
                        Intent.createChooser(
                            intent,
                            view.context.getString(R.string.home_select_home_app)
                        )
                    )
                }
            }

            16 -> {
                // Requires the clicked view to be a FeedCard, otherwise the cast throws; a card
                // with a null item does nothing.
                val card = view as FeedCard
                card.item?.let { content ->
                    LauncherUtils2.openContentItem(card.context, content)
                }
            }

            17 -> {
                val context = view.context
                // CLEAR_TOP brings back an existing NotificationPanelActivity in the task by
                // closing the activities above it, rather than stacking another copy.
                context.startActivity(
                    Intent(context, NotificationPanelActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                )
            }

            18 -> {
                val context = view.context
                context.startActivity(
                    Intent(context, PermissionCenterActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            }

            // These kinds are accepted but do nothing, which also keeps them out of the cast in
            // the else branch.
            20, 22 -> Unit

            else -> {
                // Every unlisted kind requires a ProgramCardView, and a card whose program is null
                // leaves the click with no effect.
                val card = view as ProgramCardView
                card.program?.let { program ->
                    ChannelHelper.launchChannel(card.context, program)
                }
            }
        }
    }
}
