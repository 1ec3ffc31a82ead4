/*
 * AI wallpaper screen, opened from the personalize screen. buildContent shows a prompt field and
 * a create button; the field sends its done key to generate through EditorActionHandler and is
 * styled by FocusDispatcher. generate keeps the prompt in lastPrompt, raises generating and runs
 * loadAiWallpaper in generationJob, which builds the full-screen preview overlay once
 * (previewBinding) and fills it through showPreview; its chips save (AiWallpaperTask), regenerate,
 * report and go back. While the overlay is up, accountListener.webApp is set and back closes the
 * preview instead of the screen.
 */
package tss.t.tslauncher.ui.wallpapers

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.core.AiWallpaper
import app.core.AppLocaleManager
import app.core.ApiClient
import app.core.BaseActivity
import app.core.EditorActionHandler
import app.core.FocusDispatcher
import app.core.PreviewBinding
import app.core.Task3
import app.core.ThemeProvider
import app.core.TsTheme
import app.core.loadAiWallpaper
import com.bumptech.glide.Glide
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import tss.t.tslauncher.tv.R

class AiWallpaperActivity : BaseActivity() {

    lateinit var theme: TsTheme
    lateinit var root: FrameLayout
    lateinit var content: LinearLayout
    @JvmField var promptInput: EditText? = null
    @JvmField var createButton: View? = null
    @JvmField var statusView: TextView? = null
    @JvmField var previewBinding: PreviewBinding? = null
    @JvmField var generating = false
    @JvmField var generationJob: Job? = null
    @JvmField var lastPrompt: String? = null
    /** The string resource whose text last filled the prompt, 0 while the user typed it. */
    @JvmField var originalPromptRes = 0
    @JvmField val accountListener = BackState()

    /** Whether back should close the preview overlay (webApp) and who to tell when it changes. */
    class BackState {
        @JvmField var webApp = false
        @JvmField var listener: Task3? = null
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(AppLocaleManager.wrap(newBase))
    }

    fun dp(value: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), resources.displayMetrics).toInt()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        theme = ThemeProvider.current(this)
        val frame = FrameLayout(this)
        frame.background = theme.createBackgroundDrawable()
        root = frame
        setContentView(frame)
        buildContent()
    }

    /** (Re)builds the prompt screen under any preview overlay. */
    fun buildContent() {
        val frame = root
        if (::content.isInitialized) frame.removeView(content)
        val t = theme
        val column = LinearLayout(this)
        column.orientation = LinearLayout.VERTICAL
        column.setPadding(dp(56), dp(36), dp(56), dp(24))
        val title = TextView(this)
        title.text = getString(R.string.ai_wp_title)
        title.textSize = 26f
        title.setTextColor(t.text)
        column.addView(title)
        val input = EditText(this)
        input.hint = getString(R.string.ai_wp_prompt_hint)
        input.setTextColor(t.text)
        input.setSingleLine(true)
        input.imeOptions = EditorInfo.IME_ACTION_DONE
        input.setPadding(dp(16), dp(12), dp(16), dp(12))
        input.background = createInputBackground(false)
        input.setOnEditorActionListener(EditorActionHandler(0, this))
        input.onFocusChangeListener = FocusDispatcher(1, this)
        lastPrompt?.let { input.setText(it) }
        column.addView(input, LinearLayout.LayoutParams(-1, -2).apply { topMargin = dp(16) })
        val create = TextView(this)
        create.text = getString(R.string.ai_wp_create)
        create.textSize = 16f
        create.setTextColor(t.text)
        create.isFocusable = true
        create.setPadding(dp(24), dp(10), dp(24), dp(10))
        create.background = t.createOutlinedDrawable(dp(20).toFloat())
        create.setOnClickListener { generate(false) }
        column.addView(create, LinearLayout.LayoutParams(-2, -2).apply { topMargin = dp(16) })
        val status = TextView(this)
        status.textSize = 14f
        status.setTextColor(t.text)
        column.addView(status, LinearLayout.LayoutParams(-1, -2).apply { topMargin = dp(12) })
        promptInput = input
        createButton = create
        statusView = status
        content = column
        frame.addView(column, 0, FrameLayout.LayoutParams(-1, -1))
        if (previewBinding == null) input.requestFocus()
    }

    fun createInputBackground(focused: Boolean): GradientDrawable {
        val t = theme
        val background = t.createSurfaceDrawable(dp(14).toFloat())
        background.setStroke(dp(2), if (focused) t.accent else 0x33FFFFFF)
        return background
    }

    /**
     * Starts one generation for the typed prompt, or for lastPrompt when the field is empty (the
     * preview's regenerate). Ignored while one runs or when there is no prompt at all.
     */
    fun generate(randomSeed: Boolean) {
        if (generating) return
        val typed = promptInput?.text?.toString()?.trim().orEmpty()
        val prompt = typed.ifEmpty { lastPrompt ?: return }
        lastPrompt = prompt
        generating = true
        setLoading(true)
        setStatus(getString(R.string.ai_wp_generating))
        val appContext = applicationContext
        val deviceId = ApiClient.errorMatcher.getApiClient(appContext).getDeviceId()
        generationJob = lifecycleScope.launch { loadAiWallpaper(this@AiWallpaperActivity, appContext, deviceId, prompt, randomSeed) }
    }

    fun setLoading(loading: Boolean) {
        createButton?.isEnabled = !loading
        previewBinding?.let { binding ->
            binding.spinner.visibility = if (loading) View.VISIBLE else View.GONE
            binding.setBtn.isEnabled = !loading
            binding.regenBtn.isEnabled = !loading
        }
    }

    /** Writes the status into the preview when it is up, else under the prompt. */
    fun setStatus(text: String) {
        val binding = previewBinding
        if (binding != null) binding.statusText.text = text else statusView?.text = text
    }

    fun showPreview(wallpaper: AiWallpaper, remaining: String?) {
        val binding = previewBinding ?: return
        binding.wallpaper = wallpaper
        binding.infoTitle.text = wallpaper.title ?: lastPrompt
        binding.statusText.text = remaining ?: ""
        Glide.with(this).load(wallpaper.url).into(binding.image)
    }

    fun closePreview() {
        val binding = previewBinding ?: return
        root.removeView(binding.scrim)
        previewBinding = null
        accountListener.webApp = false
        accountListener.listener?.call()
        content.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
        createButton?.requestFocus()
    }

    @Deprecated("Back closes the preview first")
    override fun onBackPressed() {
        if (accountListener.webApp) closePreview() else super.onBackPressed()
    }

    override fun onDestroy() {
        generationJob?.cancel()
        super.onDestroy()
    }

    companion object {
        @JvmField val initialState = 0
    }
}
