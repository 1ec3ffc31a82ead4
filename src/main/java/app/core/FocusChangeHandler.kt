/*
 * Serves as one focus listener for many launcher screens, choosing its behaviour from kind and
 * casting target and extra to the types that kind expects. Many kinds first forward the event to a
 * previously installed listener held in target, then add their own effect: raising elevation,
 * toggling marquee text, swapping backgrounds, scaling views, scheduling or cancelling handler
 * tasks, or reporting impressions. A kind paired with objects of the wrong type fails with
 * ClassCastException on the first focus change.
 */
package app.core

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils.TruncateAt.END
import android.text.TextUtils.TruncateAt.MARQUEE
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.core.UiHelper.dpToPx
import java.util.ArrayList
import tss.t.tslauncher.assistant.VoiceDiagnosticsActivity
import tss.t.tslauncher.notifications.NotificationPanelActivity
import tss.t.tslauncher.personalize.PersonalizeActivity
import tss.t.tslauncher.personalize.ThemeStoreActivity
import tss.t.tslauncher.screensaver.standby.StandbyPickerActivity
import tss.t.tslauncher.ui.guide.SetDefaultHomeActivity
import tss.t.tslauncher.ui.wallpapers.WallpaperStoreActivity

class FocusChangeHandler(
    val kind: Int,
    val target: Any?,
    val extra: Any?
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        // Every branch runs on both focus gain and loss, and any kind above 17 falls to the else
        // branch.
        when (kind) {
            0 -> {
                val previous = target as View.OnFocusChangeListener?
                val preview = extra as FocusableView
                previous?.onFocusChange(view, hasFocus)
                // Pending auto-rotation is cancelled on every change and rescheduled only on focus
                // loss, so the preview stays still while focused.
                preview.mainHandler.removeCallbacks(preview.autoRotateTask)
                if (!hasFocus) preview.scheduleAutoRotate()
            }

            1 -> {
                val item = target as AppListItemView
                val context = extra as Context
                // Focused items rise 8 dp. MARQUEE text only scrolls while the TextView is
                // selected, so setSelected pairs with the ellipsize switch, and END truncation
                // returns on loss.
                item.translationZ = if (hasFocus) dpToPx(context, 8f) else 0f
                val label = item.nameLabel
                label.setEllipsize(if (hasFocus) MARQUEE else END)
                label.setSelected(hasFocus)
            }

            2 -> {
                val row = target as ChannelRowView
                val context = extra as Context
                row.translationZ = if (hasFocus) dpToPx(context, 8f) else 0f
                row.applyFocusState(hasFocus)
            }

            3 -> {
                val card = target as ChannelItemView
                val context = extra as Context
                card.translationZ = if (hasFocus) dpToPx(context, 8f) else 0f
                card.setFocused(hasFocus)
            }

            4 -> {
                val previous = target as View.OnFocusChangeListener?
                val fragment = extra as FocusScrollFragment
                previous?.onFocusChange(view, hasFocus)
                if (hasFocus) {
                    // Scrolls only on gain; on loss the event is just forwarded to the previous
                    // listener.
                    fragment.scrollToFocus(view)
                }
            }

            5 -> {
                val previous = target as View.OnFocusChangeListener?
                val items = extra as ArrayList<out ContentItem>
                previous?.onFocusChange(view, hasFocus)
                // Every gain reports an impression for each item in the list, so refocusing the
                // same view reports them all again.
                if (hasFocus) {
                    for (item in items) {
                        ImpressionReporter.sendImpression(view.context, item)
                    }
                }
            }

            6 -> {
                val previous = target as View.OnFocusChangeListener?
                val animator = extra as CoverflowAnimator
                val container = animator.container
                previous?.onFocusChange(view, hasFocus)
                val task = animator.updateListener
                // Removing before posting keeps at most one queued update per container, even when
                // focus moves quickly.
                container.removeCallbacks(task)
                container.post(task)
            }

            7 -> {
                val view = target as MediaCardView
                val context = extra as Context
                val text = view.label
                text.setTextColor(if (hasFocus) view.theme.text else view.labelColor)
                text.setEllipsize(if (hasFocus) MARQUEE else END)
                text.setSelected(hasFocus)
                view.translationZ = if (hasFocus) dpToPx(context, 8f) else 0f
            }

            8 -> {
                val previous = target as View.OnFocusChangeListener?
                val fragment = extra as SpotlightFragment
                val handler = fragment.mainHandler
                previous?.onFocusChange(view, hasFocus)
                val runnable = fragment.deferredTask
                // The task that stops hero playback is cancelled on every change, and before the
                // FeedCard check, so a card with no item leaves nothing rescheduled.
                handler.removeCallbacks(runnable)
                val card = view as FeedCard
                val item = card.item ?: return
                if (hasFocus) {
                    val action = DeferredAction(26, fragment, item)
                    val sidebar = fragment.sidebarHost
                    // Replacing the stored sidebar task debounces quick focus moves: only the card
                    // still focused 160 ms later runs its action.
                    if (sidebar != null) handler.removeCallbacks(sidebar)
                    val task = WorkerTask(18, fragment, action)
                    fragment.sidebarHost = task
                    handler.postDelayed(task, 160L)
                } else {
                    // Losing focus stops hero playback after 10 seconds.
                    handler.postDelayed(runnable, 10000L)
                }
            }

            9 -> {
                val button = target as TextView
                val activity = extra as NotificationPanelActivity
                NotificationPanelActivity.styleButton(button, activity, hasFocus)
            }

            10 -> {
                val activity = target as PersonalizeActivity
                val flag = (extra as TsTheme).name
                if (hasFocus) {
                    // Selection follows focus, but it is not reapplied when this entry is already
                    // selected or the activity is busy.
                    if (activity.selectedValue != flag && !activity.busy) {
                        activity.selectedValue = flag
                        activity.applySelection()
                    }
                } else {
                    val value = PersonalizeActivity.defaultFlag
                }
                // The chip is redrawn on gain and loss. Its checked state compares the current
                // value with this entry's name, not with focus.
                activity.updateChip(
                    view as TextView,
                    hasFocus,
                    activity.currentValue() == flag
                )
            }

            11 -> {
                val background = target as GradientDrawable
                val handle = extra as TextView
                // A focused handle gets a white background with dark text; an unfocused one gets a
                // translucent fill with white text.
                background.setColor(if (hasFocus) 0xFFFFFFFF.toInt() else 0x2EFFFFFF)
                handle.setTextColor(if (hasFocus) 0xFF0B1020.toInt() else 0xFFFFFFFF.toInt())
            }

            12 -> {
                val theme = target as TsTheme
                val accent = extra as SetDefaultHomeActivity
                val borderWidth = SetDefaultHomeActivity.NO_VALUE
                // Both backgrounds use a 12 dp corner radius.
                view.background =
                    if (hasFocus) theme.createOutlinedDrawable(accent.dpToPx(12).toFloat()) else theme.createSurfaceDrawable(
                        accent.dpToPx(12).toFloat()
                    )
                // Padding is set again after the swap, because setting a background drawable that
                // has padding replaces the view's padding.
                view.setPadding(accent.dpToPx(24), accent.dpToPx(12), accent.dpToPx(24), accent.dpToPx(12))
            }

            13 -> {
                val fragment = target as HomeShelfFragment
                val program = extra as Program
                // Focus scales the card to 108% and lifts it 10 dp over 160 ms; loss animates
                // back.
                view.animate()
                    .scaleX(if (hasFocus) 1.08f else 1f)
                    .scaleY(if (hasFocus) 1.08f else 1f)
                    .translationZ(if (hasFocus) fragment.dp(10).toFloat() else 0f)
                    .setDuration(160L).start()
                if (hasFocus) {
                    val subtitle = fragment.shelfSub
                    // A blank title and a null subtitle are both dropped. The line may therefore
                    // hold one part, both parts joined by " · ", or nothing.
                    subtitle.text = listOfNotNull(program.title.takeIf { !it.isBlank() }, program.subtitle)
                        .joinToString(" · ")
                    // The backdrop shows the focused poster on every focus gain, not on a click.
                    program.posterUrl?.let { fragment.setBackdrop(it) }
                }
            }

            14 -> {
                val selectedBg = target as GradientDrawable
                val normalBg = extra as GradientDrawable
                val scale = StandbyPickerActivity.DEFAULT_INDEX
                // Swaps between the two drawables given at construction and scales the view to
                // 105% over 150 ms.
                view.background = if (hasFocus) selectedBg else normalBg
                view.animate().scaleX(if (hasFocus) 1.05f else 1f).scaleY(if (hasFocus) 1.05f else 1f)
                    .setDuration(150L).start()
            }

            15 -> {
                val theme = target as TsTheme
                val activity = extra as ThemeStoreActivity
                view.animate()
                    .scaleX(if (hasFocus) 1.08f else 1f)
                    .scaleY(if (hasFocus) 1.08f else 1f)
                    .setDuration(120L).start()
                val frame = view as FrameLayout
                frame.foreground = if (hasFocus) {
                    val defaultFlag = ThemeStoreActivity.ZERO_DEFAULT
                    // The outline is drawn as a foreground with a transparent fill, so only its
                    // border shows over the card's content.
                    theme.createOutlinedDrawable(activity.dpToPx(10).toFloat()).apply { setColor(Color.TRANSPARENT) }
                } else {
                    null
                }
            }

            // Styling is delegated to the activity's static helper, which receives the focus
            // state.
            16 -> VoiceDiagnosticsActivity.applyPillStyle(
                target as TextView,
                extra as VoiceDiagnosticsActivity,
                hasFocus
            )

            17 -> {
                val activity = target as WallpaperStoreActivity
                val item = extra as NotificationItemHolder
                val position = WallpaperStoreActivity.ZERO
                // Badges are refreshed on both gain and loss.
                activity.updateBadges(item)
            }

            else -> {
                val previous = target as View.OnFocusChangeListener?
                val host = extra as CardRowLayout
                previous?.onFocusChange(view, hasFocus)
                // The callback is optional and runs only on gain.
                if (hasFocus) host.onCardFocused?.invoke()
            }
        }
    }
}
