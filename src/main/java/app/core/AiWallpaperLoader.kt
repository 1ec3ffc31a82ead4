/*
 * Requests an AI wallpaper on the IO dispatcher, clears the activity's generating and loading
 * state, then acts on the result type. A success shows the preview. When the activity has no
 * preview binding yet, it first builds the full-screen overlay with an image, a dim layer, a
 * title, a status row and four action chips. Quota and failure results only set the status text,
 * and an expired session shows a toast, closes the preview and rebuilds the content. The binding
 * stored on the activity is what lets later successes reuse the overlay.
 */
package app.core

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tss.t.tslauncher.tv.R
import tss.t.tslauncher.ui.wallpapers.AiWallpaperActivity

internal suspend fun loadAiWallpaper(
    activity: AiWallpaperActivity, context: Context, deviceId: String, prompt: String,
    randomSeed: Boolean,
) {
    // With randomSeed a fresh seed is drawn from FontScaleBase.random; otherwise null is passed to
    // the request task.
    val seed = if (randomSeed) FontScaleBase.random.nextInt(0, Int.Companion.MAX_VALUE) else null
    // Suspends until the request task finishes on Dispatchers.IO; everything after runs back in
    // the caller's context.
    val r = Coroutines.withContext(Dispatchers.IO, WallpaperRequestTask(context, prompt, AppLocaleManager.resolveLocale(context).toLanguageTag(), seed, null)) as ApiResult
    // Both flags are cleared before the branch, so every result type ends the loading state.
    activity.generating = false
    activity.setLoading(false)
    when (r) {
    is WallpaperResult -> {
        // Null when the result has no remaining count; otherwise it is formatted as an Int.
        val remainingStr: String? = r.remaining?.let { activity.getString(R.string.ai_wp_remaining, it.toInt()) }

        // An existing binding means the overlay was built before, so only the preview content is
        // updated.
        if (activity.previewBinding != null) {
            activity.showPreview(r.wallpaper, remainingStr)
        } else {
            val scrim: FrameLayout = FrameLayout(activity)
            scrim.setBackgroundColor(-16777216)
            scrim.setClickable(true)

            val image: ImageView = ImageView(activity)
            val scaleType: ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP
            image.setScaleType(scaleType)
            scrim.addView(image, FrameLayout.LayoutParams(-1, -1))

            val dim: Int = HomeSettings.getWallpaperDim(activity)
            // Dim is a percentage turned into an alpha by integer arithmetic: 50 gives 12750 / 100
            // = 127.
            val alpha: Int = dim * 255 / 100
            val dimView: View = View(activity)
            dimView.setBackgroundColor(Color.argb(alpha, 0, 0, 0))
            scrim.addView(dimView, FrameLayout.LayoutParams(-1, -1))

            val shade: View = View(activity)
            val vararg: IntArray = intArrayOf(-1291845632, 0)
            val shadeBg: GradientDrawable = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, vararg)
            shade.setBackground(shadeBg)
            // A gradient strip 240 dp tall, drawn top to bottom between the two given colors.
            val shadeLp: FrameLayout.LayoutParams = FrameLayout.LayoutParams(-1, activity.dp(240), 48)
            scrim.addView(shade, shadeLp)

            val body: LinearLayout = LinearLayout(activity)
            val bodyLp: FrameLayout.LayoutParams = FrameLayout.LayoutParams(-1, -2, 48)
            body.setOrientation(LinearLayout.VERTICAL)
            body.setPadding(activity.dp(56), activity.dp(36), activity.dp(56), 0)
            body.setClipChildren(false)
            body.setClipToPadding(false)

            val infoTitle: TextView = TextView(activity)
            infoTitle.setTextSize(28.0f)

            // Load the title font once and cache it; fall back to the default typeface on failure
            var typeface: Typeface? = FontCache.cachedTypeface
            if (typeface == null) {
                typeface = runCatching {
                    FontLoader.load(activity.applicationContext, R.font.be_vietnam_pro_semibold)
                }.getOrNull() ?: Typeface.DEFAULT
                // The fallback is cached too, so a failed load is not retried on later builds.
                FontCache.cachedTypeface = typeface
            }
            infoTitle.setTypeface(typeface)

            infoTitle.setTextColor(-1)
            infoTitle.setMaxLines(2)
            infoTitle.setShadowLayer(activity.dp(6).toFloat(), 0.0f, activity.dp(1).toFloat(), -1728053248)
            body.addView(infoTitle)

            val pill: LinearLayout = LinearLayout(activity)
            pill.setOrientation(LinearLayout.HORIZONTAL)
            pill.setGravity(Gravity.CENTER_VERTICAL)
            pill.setPadding(0, activity.dp(4), 0, activity.dp(14))

            val spinner: ProgressBar = ProgressBar(activity)
            spinner.setIndeterminate(true)
            spinner.setVisibility(View.GONE)
            val spinLp: LinearLayout.LayoutParams = LinearLayout.LayoutParams(activity.dp(24), activity.dp(24))
            spinLp.setMarginEnd(activity.dp(10))
            pill.addView(spinner, spinLp)

            val statusText: TextView = TextView(activity)
            statusText.setTextSize(15.0f)
            statusText.setTextColor(-637534209)
            statusText.setMaxLines(2)
            statusText.setShadowLayer(activity.dp(4).toFloat(), 0.0f, activity.dp(1).toFloat(), -1728053248)
            // Zero width with weight 1 lets the status text take the row space left after the
            // spinner.
            pill.addView(statusText, LinearLayout.LayoutParams(0, -2, 1.0f))
            body.addView(pill)

            val actions: LinearLayout = LinearLayout(activity)
            actions.setOrientation(LinearLayout.HORIZONTAL)
            actions.setClipChildren(false)
            actions.setClipToPadding(false)
            actions.setPadding(activity.dp(4), activity.dp(4), activity.dp(4), activity.dp(4))

            // Filled in once the preview binding exists; read by the chip actions
            val bindingRef: Callback6 = Callback6()
            // Set and report act through bindingRef, which is filled only after the binding is
            // built below; regenerate and back get actions built from the activity alone.
            val setBtn: TextView = AssistantUtils2.createChipView(
                activity,
                activity.getString(R.string.wallpaper_preview_set),
                activity.theme.accent,
                true,
                AiWallpaperTask(activity, bindingRef, 0),
            )

            var index = 0

            val regenBtn: TextView = AssistantUtils2.createChipView(
                activity,
                activity.getString(R.string.ai_wp_regenerate),
                activity.theme.accent,
                false,
                AiWallpaperAction(activity, 0)
            )

            val reportAction: TextView = AssistantUtils2.createChipView(
                activity,
                activity.getString(R.string.ai_wp_report),
                activity.theme.accent,
                false,
                AiWallpaperTask(activity, bindingRef, 1),
            )

            val backAction: TextView = AssistantUtils2.createChipView(
                activity,
                activity.getString(R.string.wallpaper_preview_back),
                activity.theme.accent,
                false,
                AiWallpaperAction(activity, 1),
            )

            val chips: Array<TextView> = arrayOf<TextView>(setBtn, regenBtn, reportAction, backAction)
            for (chip in chips) {
                // b is the chip's position in the row; every chip after the first gets a 14 dp
                // start margin.
                val b = index
                index += 1
                chip.setId(View.generateViewId())

                val chipHeight: Int = activity.dp(46)
                val lp: LinearLayout.LayoutParams = LinearLayout.LayoutParams(-2, chipHeight)
                if (b > 0) {
                    lp.setMarginStart(activity.dp(14))
                }
                actions.addView(chip, lp)
            }
            // Pointing a chip's next-focus id at itself keeps D-pad focus from leaving the row on
            // that side.
            setBtn.setNextFocusLeftId(setBtn.getId())
            backAction.setNextFocusRightId(backAction.getId())

            // Every chip keeps focus on up/down and at the row ends
            for (chip in chips) {
                chip.setNextFocusUpId(chip.getId())
                chip.setNextFocusDownId(chip.getId())
            }

            body.addView(actions)
            scrim.addView(body, bodyLp)

            val binding: PreviewBinding = PreviewBinding(scrim, image, infoTitle, statusText, spinner, setBtn, regenBtn)
            // Publishing the binding only after the overlay tree is complete makes the chip
            // actions and the next success see the same PreviewBinding.
            bindingRef.value = binding
            activity.previewBinding = binding

            // Block focus in the content behind the overlay, then show the overlay
            activity.content.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS)
            activity.root.addView(scrim, FrameLayout.LayoutParams(-1, -1))
            val accountListener = activity.accountListener
            // Flags the account listener and calls its listener, if set, once the overlay is
            // attached.
            accountListener.webApp = true
            accountListener.listener?.call()
            // Focus lands on the set chip before the preview content is loaded.
            setBtn.requestFocus()

            activity.showPreview(r.wallpaper, remainingStr)
        }
    }
    // Quota exhaustion leaves any overlay in place and only updates the status.
    QuotaExceeded.INSTANCE -> activity.setStatus(activity.getString(R.string.ai_wp_quota_exceeded))
    Unauthorized.INSTANCE -> {
        Toast.makeText(activity, activity.getString(R.string.account_session_expired), Toast.LENGTH_LONG).show()
        // The preview is closed before the content is rebuilt.
        activity.closePreview()
        activity.buildContent()
    }
    is ApiError -> {
        // Falls back to the generic server error text when the failure has no reason.
        val detail = r.reason ?: activity.getString(R.string.personalize_server_error)
        activity.setStatus(activity.getString(R.string.ai_wp_failed, detail))
    }
}
}
