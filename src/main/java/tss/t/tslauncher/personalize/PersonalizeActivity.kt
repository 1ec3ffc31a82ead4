/*
 * The personalize (settings) screen. The page shown is named by section ("look", "look:dock",
 * "account", "plan", "missions", "parental:...", "apps:blocked", "window:3", "device:logs" ...),
 * taken from the "extra_section" extra and changed by the commands in app.core
 * (PersonalizeActions, PersonalizeTask, PersonalizeTask2 ...), which set it or the screen's state
 * flags and then ask for a redraw; render and its other names (updateUi, refreshUi, reload ...)
 * rebuild content from that state. The left menu lists the top-level sections, and a section's rows
 * run those commands (sectionRows); app lists add their rows through weatherFetching, and value
 * rows step through adjustMapper and sections with the left and right keys
 * (PersonalizeKeyListener). Sign-in, account choice, AI
 * wallpaper and channel screens return through the four result launchers, and the update check
 * runs through updateManager.
 */
package tss.t.tslauncher.personalize

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import app.core.AppHelper
import app.core.AppInfo3
import app.core.AppLocaleManager
import app.core.BaseActivity
import app.core.Callback6
import app.core.ChannelHelper
import app.core.LauncherAction
import app.core.Mission
import app.core.MissionActionHandler
import app.core.MissionStore
import app.core.ParentalControls
import app.core.ParentalFilterLoader
import app.core.ParentalStore
import app.core.PlanOffer
import app.core.ClickListener2
import app.core.FocusHandler
import app.core.Mapper
import kotlin.jvm.internal.Ref.ObjectRef
import app.core.PersonalizeActions
import app.core.PersonalizeSection
import app.core.PersonalizeTask
import app.core.PersonalizeTask2
import app.core.RequestResult
import app.core.SpeechCheckReport
import app.core.PersonalizeCallback
import app.core.Task3
import app.core.ThemeProvider
import app.core.TsTheme
import app.core.UpdateManager
import app.core.runPersonalizePlanCoroutine
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import kotlinx.coroutines.launch
import tss.t.tslauncher.tv.R

class PersonalizeActivity : BaseActivity() {

    /** The page shown; every command that changes page sets it and then calls render. */
    @JvmField var section: String = "look"
    var selectedSection: String
        get() = section
        set(value) { section = value }
    val activeSection: String get() = section

    lateinit var theme: TsTheme
    lateinit var rootLayout: LinearLayout
    lateinit var menu: LinearLayout
    lateinit var contentScroll: ScrollView
    lateinit var content: LinearLayout
    lateinit var contentView: LinearLayout
    @JvmField var lookPanel: LinearLayout? = null
    @JvmField var statusText: String? = null

    lateinit var signInLauncher: ActivityResultLauncher<Intent>
    lateinit var accountLauncher: ActivityResultLauncher<Intent>
    lateinit var aiWallpaperLauncher: ActivityResultLauncher<Intent>
    lateinit var channelsLauncher: ActivityResultLauncher<Intent>
    lateinit var updateManager: UpdateManager

    @JvmField var busy = false
    @JvmField var loading = false
    @JvmField var loaded = false
    @JvmField var dockChanged = false
    @JvmField var settingsChanged = false
    @JvmField var modeChanged = false
    @JvmField var accountChanged = false
    @JvmField var accountChecked = false
    @JvmField var parentalUnlocked = false
    @JvmField var pinCreated = false
    @JvmField var pad = false
    @JvmField var accountType: String? = null
    @JvmField var dockScope: String = "dock"
    @JvmField var pendingAction: String? = null
    @JvmField var pendingTarget: String? = null
    @JvmField var pendingResult: RequestResult? = null
    @JvmField var speechCheckState: SpeechCheckReport? = null
    @JvmField var plans: Map<*, *>? = null
    @JvmField var planList: List<*>? = null
    @JvmField var dockItems: Any? = null
    /** The theme entry that has focus in the look section. */
    @JvmField var selectedValue: String? = null

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(AppLocaleManager.wrap(newBase))
    }

    fun dp(value: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), resources.displayMetrics).toInt()

    fun dpToPx(value: Int): Int = dp(value)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        theme = ThemeProvider.current(this)
        section = intent.getStringExtra("extra_section") ?: section
        pendingAction = intent.getStringExtra("extra_section")
        updateManager = UpdateManager(this)
        signInLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            accountChanged = true
            render()
        }
        accountLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val email = result.data?.getStringExtra("authAccount")
            if (email != null) {
                applicationContext.getSharedPreferences("ts_account", 0).edit().putString("google_email", email).apply()
                accountChanged = true
            }
            render()
        }
        aiWallpaperLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { render() }
        channelsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            settingsChanged = true
            render()
        }

        rootLayout = LinearLayout(this)
        rootLayout.orientation = LinearLayout.HORIZONTAL
        rootLayout.background = theme.createBackgroundDrawable()
        menu = LinearLayout(this)
        menu.orientation = LinearLayout.VERTICAL
        menu.setPadding(dp(32), dp(32), dp(16), dp(32))
        rootLayout.addView(menu, LinearLayout.LayoutParams(dp(240), -1))
        contentScroll = ScrollView(this)
        content = LinearLayout(this)
        content.orientation = LinearLayout.VERTICAL
        content.setPadding(dp(16), dp(32), dp(48), dp(32))
        contentView = content
        contentScroll.addView(content)
        rootLayout.addView(contentScroll, LinearLayout.LayoutParams(0, -1, 1f))
        setContentView(rootLayout)
        render()
        // once the window is attached, which otherwise gives the first focus to the menu's first entry
        rootLayout.post { focusTarget()?.requestFocus() }
        lifecycleScope.launch { runPersonalizePlanCoroutine(this@PersonalizeActivity) }
        // The dock entries load off the main thread; a start for "look:dock:add" then opens that page.
        PersonalizeTask2(this, 17).invoke()
    }

    override fun onResume() {
        super.onResume()
        if (loaded) render()
        loaded = true
    }

    /** Rebuilds the menu and the rows of the current section. */
    fun render() {
        menu.removeAllViews()
        val title = TextView(this)
        title.text = getString(R.string.personalize_settings_title)
        title.textSize = 24f
        title.setTextColor(theme.text)
        menu.addView(title)
        for ((key, titleRes) in TOP_SECTIONS) {
            val row = addRow(menu, getString(titleRes), null) { openScreen(key) }
            row.isSelected = section.substringBefore(':') == key
        }
        content.removeAllViews()
        lookPanel?.let { content.addView(it) }
        statusText?.let { addRow(content, it, null, null) }
        speechCheckState?.let { report -> addRow(content, report.toString(), null, null) }
        for ((titleRes, task) in sectionRows(section)) {
            addRow(content, getString(titleRes), null, task)
        }
        when (section) {
            // the dock's apps, in their order
            "look:dock" -> AppHelper.getLaunchableApps(this).map { it as AppInfo3 }.let { apps ->
                for (pkg in getDockApps()) addRow(content, apps.firstOrNull { it.packageName == pkg }?.label ?: pkg.toString(), null, null)
            }
            // the apps that can be added; a click adds one while the dock holds fewer than 10
            "look:dock:add" -> for (app in AppHelper.getLaunchableApps(this)) {
                app as AppInfo3
                weatherFetching(app.label, app.packageName, null, LauncherAction(this, this, app, 10))
            }
        }
        when (section.substringBefore(':')) {
            // the loaded plans; a click goes to the billing client, whose message comes back as the status
            "plan" -> planList?.forEach { offer ->
                offer as PlanOffer
                addRow(content, offer.name, offer.description, LauncherAction(this, offer, PersonalizeCallback(this, 13)))
            }
            // the missions of the state stored at sign-in, each handled by MissionActionHandler
            "missions" -> MissionStore.loadState(this)?.let { info ->
                val vi = AppLocaleManager.resolveLocale(this).language == "vi"
                for (mission in info.missions) {
                    mission as Mission
                    addRow(content, if (vi) mission.titleVi else mission.titleEn, if (vi) mission.subtitleVi else mission.subtitleEn,
                        MissionActionHandler(mission, this, info.signedIn, mission.linked, vi))
                }
            }
            // "apps:blocked", "apps:restricted", "apps:kids": the installed apps of that level
            "apps" -> section.substringAfter(':').let { level ->
                lifecycleScope.launch {
                    ParentalFilterLoader(this@PersonalizeActivity, level, ParentalStore.PROVIDER.getParentalStore(this@PersonalizeActivity),
                        level, ParentalControls.INSTANCE.get(this@PersonalizeActivity)).invoke()
                }
            }
        }
    }

    /** The commands of a section, each under its title; a page with none of its own has its parent's. */
    private fun sectionRows(key: String): List<Pair<Int, Task3>> = when (key) {
        "look" -> listOf(
            R.string.personalize_row_wallpaper_store to PersonalizeActions(this, 0),
            R.string.personalize_row_ai_wallpaper to PersonalizeActions(this, 3),
            R.string.personalize_row_galaxy_wallpaper to PersonalizeActions(this, 1),
            R.string.personalize_row_theme_store to PersonalizeTask2(this, 11),
            R.string.personalize_row_home_layout to PersonalizeActions(this, 8),
            R.string.personalize_row_dock to PersonalizeTask2(this, 12),
            R.string.personalize_row_standby to PersonalizeTask2(this, 1),
            R.string.personalize_row_screensaver_preview to PersonalizeActions(this, 29),
            // steps the rotation mode on and (re)schedules WallpaperRotationWorker
            R.string.personalize_row_wallpaper_rotation to object : Task3 {
                override fun invoke(): Any? = PersonalizeCallback(this@PersonalizeActivity, 3).invoke(1)
            },
        )
        "account" -> listOf(
            R.string.personalize_row_sign_in to PersonalizeTask2(this, 15),
            R.string.personalize_row_link_account to PersonalizeTask2(this, 20),
            R.string.personalize_row_server_check to PersonalizeTask2(this, 19),
            R.string.personalize_account_sign_out to PersonalizeTask(this, 5),
            R.string.personalize_row_delete_account to PersonalizeTask2(this, 24),
        )
        "assistant" -> listOf(
            R.string.personalize_row_open_assistant to PersonalizeTask2(this, 26),
            R.string.personalize_row_default_assistant to PersonalizeTask(this, 1),
            R.string.personalize_row_key_mappings to PersonalizeTask(this, 2),
            R.string.personalize_row_voice_diagnostics to PersonalizeTask(this, 0),
            R.string.personalize_row_speech_settings to PersonalizeActions(this, 10),
            R.string.speech_fix_guide to PersonalizeActions(this, 12),
            R.string.missions_remote_qr_title to PersonalizeActions(this, 20),
        )
        "parental" -> listOf(
            R.string.personalize_row_blocked_apps to PersonalizeTask(this, 6),
            R.string.personalize_row_restricted_apps to PersonalizeTask(this, 7),
            R.string.personalize_row_kids_apps to PersonalizeTask(this, 8),
            R.string.personalize_row_parental_lock to PersonalizeActions(this, 7),
        )
        "device" -> listOf(
            R.string.personalize_row_permissions to PersonalizeTask2(this, 5),
            R.string.personalize_row_default_home to PersonalizeTask2(this, 16),
            R.string.personalize_row_received_files to PersonalizeActions(this, 6),
            R.string.personalize_row_update_check to PersonalizeTask2(this, 4),
            R.string.personalize_row_system_settings to PersonalizeTask2(this, 8),
            R.string.personalize_row_device_info to PersonalizeTask2(this, 9),
            R.string.personalize_row_dev_logs to PersonalizeActions(this, 16),
            R.string.personalize_row_send_logs to PersonalizeActions(this, 13),
            R.string.personalize_row_clear_logs to PersonalizeActions(this, 18),
        )
        "look:dock" -> listOf(
            R.string.ux_dock_add_app to PersonalizeTask2(this, 13),
            R.string.ux_dock_save to PersonalizeTask2(this, 14),
        )
        "look:dock:add" -> emptyList()
        "device:logs" -> listOf(
            R.string.personalize_row_dev_mode to PersonalizeTask2(this, 3),
            R.string.personalize_row_remote_logs to PersonalizeActions(this, 14),
            R.string.personalize_row_verbose_logs to PersonalizeActions(this, 15),
            R.string.personalize_row_performance to PersonalizeActions(this, 17),
            R.string.personalize_row_leave_dev_mode to PersonalizeActions(this, 19),
        )
        else -> if (':' in key) sectionRows(key.substringBefore(':')) else emptyList()
    }

    fun updateUi() = render()
    fun refreshUi() = render()
    fun refresh() = render()
    fun reload() = render()
    fun refreshRows() = render()
    fun refreshSections() = render()
    fun refreshState() = render()
    fun refreshViews() = render()
    fun renderSection() = render()
    fun renderTabs() = render()
    fun showPlans() = render()
    fun showIdle() {
        busy = false
        render()
    }
    fun applySelection() = render()
    fun onConsentChanged() = render()

    fun openSection(target: PersonalizeSection) =
        openScreen(if (target == PersonalizeSection.DOCK) "look:dock" else target.name.lowercase())

    fun openScreen(key: String) {
        section = key
        render()
        focusTarget()?.requestFocus()
    }

    fun applySetting(key: String) = openScreen(key)
    fun openAppList(key: String) = openScreen(key)
    fun showAddToDock() = openScreen("look:dock:add")

    /** First focusable row of the content, or of the menu when the section has none. */
    fun focusTarget(): View? =
        (0 until content.childCount).map { content.getChildAt(it) }.firstOrNull { it.isFocusable }
            ?: (0 until menu.childCount).map { menu.getChildAt(it) }.firstOrNull { it.isFocusable }

    fun findFocusView(): View? = focusTarget()

    /** The value shown on the focused look entry, compared with selectedValue by the chips. */
    fun currentValue(): String? = selectedValue ?: theme.name

    /** A theme chip: outlined while focused, in the accent colour while it is the current value. */
    fun updateChip(chip: TextView, focused: Boolean, checked: Boolean) {
        chip.setTextColor(if (checked) theme.accent else theme.text)
        chip.background = if (focused) theme.createOutlinedDrawable(dp(16).toFloat()) else null
    }

    fun getDockApps(): ArrayList<*> = ChannelHelper.getFixedApps(this)

    /** The automatic dock's apps: the first getAutoDockCount launchable apps, recent ones first. */
    fun getDefaultApps(): List<*> =
        AppHelper.orderByRecent(this, AppHelper.getLaunchableApps(this))
            .take(ChannelHelper.getAutoDockCount(this))
            .map { (it as AppInfo3).packageName }

    /** A row of the menu or content: a title, an optional subtitle and an optional click task. */
    fun addRow(parent: LinearLayout, title: String, subtitle: String?, onClick: Task3?): LinearLayout {
        val row = LinearLayout(this)
        row.orientation = LinearLayout.VERTICAL
        row.setPadding(dp(16), dp(10), dp(16), dp(10))
        row.background = createCardBackground(false)
        val titleView = TextView(this)
        titleView.text = title
        titleView.textSize = 16f
        titleView.setTextColor(theme.text)
        row.addView(titleView)
        var subtitleView: TextView? = null
        if (subtitle != null) {
            subtitleView = TextView(this)
            subtitleView.text = subtitle
            subtitleView.textSize = 13f
            subtitleView.setTextColor(theme.text and 0xFFFFFF or -0x4d000000)
            row.addView(subtitleView)
        }
        if (onClick != null) {
            row.isFocusable = true
            row.isClickable = true
            row.setOnClickListener(ClickListener2(14, onClick))
            row.onFocusChangeListener = FocusHandler(this, titleView, subtitleView, null, 8)
        }
        parent.addView(row, LinearLayout.LayoutParams(-1, -2).apply { bottomMargin = dp(6) })
        return row
    }

    /** An app row: label, package and an optional marker (such as "selected"). */
    fun weatherFetching(label: String, packageName: String, meta: String?, onClick: Task3) {
        addRow(content, label, listOfNotNull(meta, packageName).joinToString(" · "), onClick)
    }

    fun createCardBackground(focused: Boolean): Drawable {
        val background = GradientDrawable()
        background.cornerRadius = dp(14).toFloat()
        background.setColor(if (focused) theme.accent else theme.surface)
        return background
    }

    fun text(resId: Int): String = getString(resId)
    fun resolveString(resId: Int): String = getString(resId)
    fun localize(resId: Int, vararg args: Any?): String = getString(resId, *args)
    fun localizedString(resId: Int, vararg args: Any?): String = getString(resId, *args)
    fun formatString(resId: Int, vararg args: Any?): String = getString(resId, *args)
    fun formatText(resId: Int, vararg args: Any?): String = getString(resId, *args)
    fun resolvePlural(resId: Int, count: Int): String = resources.getQuantityString(resId, count, count)

    fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    fun toast(message: String) = showToast(message)
    fun showMessage(message: String) = showToast(message)

    fun showError(message: String) {
        busy = false
        loading = false
        statusText = message
        render()
    }

    /** Shows a panel view (or, with null, closes the one shown) over the content. */
    fun showPanel(panel: View?) {
        lookPanel = panel as? LinearLayout
        render()
        if (panel != null && panel !== lookPanel) content.addView(panel, 0)
    }

    companion object {
        /** The menu's top-level sections: key and title. */
        private val TOP_SECTIONS = listOf(
            "look" to R.string.personalize_section_look,
            "account" to R.string.personalize_section_account,
            "plan" to R.string.personalize_section_plan,
            "missions" to R.string.personalize_section_missions,
            "assistant" to R.string.personalize_section_assistant,
            "parental" to R.string.personalize_section_parental,
            "device" to R.string.personalize_section_device,
        )

        @JvmField val defaultFlag = 0
        @JvmField val stability = 0
        @JvmField val stableMarker = 0
        @JvmField val MODE = 0
        @JvmField val sectionIndex = 0
        @JvmField val flags = 0

        /** A card with a QR code of text and a caption under it. */
        @JvmStatic
        fun qrCard(activity: PersonalizeActivity, size: Int, caption: String, text: String): LinearLayout {
            val card = LinearLayout(activity)
            card.orientation = LinearLayout.VERTICAL
            card.gravity = Gravity.CENTER_HORIZONTAL
            card.setPadding(activity.dp(12), activity.dp(12), activity.dp(12), activity.dp(12))
            val image = ImageView(activity)
            val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size)
            val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
            for (x in 0 until size) for (y in 0 until size) bitmap.setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
            image.setImageBitmap(bitmap)
            card.addView(image, LinearLayout.LayoutParams(size, size))
            val label = TextView(activity)
            label.text = caption
            label.gravity = Gravity.CENTER
            card.addView(label)
            return card
        }

        /** A dialog with a QR code of text, under a title and with an optional note. */
        @JvmStatic
        @JvmOverloads
        fun showQrDialog(activity: PersonalizeActivity, title: String, text: String, note: String? = null, mask: Int = 0) {
            val root = LinearLayout(activity)
            root.orientation = LinearLayout.VERTICAL
            root.gravity = Gravity.CENTER_HORIZONTAL
            root.addView(qrCard(activity, activity.dp(220), text, text))
            if (note != null) {
                val noteView = TextView(activity)
                noteView.text = note
                noteView.gravity = Gravity.CENTER
                root.addView(noteView)
            }
            AlertDialog.Builder(activity).setTitle(title).setView(root).setPositiveButton(android.R.string.ok, null).show()
        }

        /** A guide: its address as a QR code to open on a phone. */
        @JvmStatic
        @JvmOverloads
        fun openGuide(activity: PersonalizeActivity, title: String, url: String, note: String? = null, mask: Int = 0) {
            showQrDialog(activity, title, url, note)
        }

        /** Steps a value row by step through its mapper and shows the new value. */
        @JvmStatic
        fun adjustMapper(mapper: Mapper, activity: PersonalizeActivity, callback: Callback6, step: Int) {
            callback.value = mapper.apply(step)
            activity.render()
        }

        /** Moves to the neighbouring section (step -1 or 1) of the section named by key. */
        @JvmStatic
        fun sections(activity: PersonalizeActivity, key: String, callback: Callback6, step: Int) {
            val index = TOP_SECTIONS.indexOfFirst { it.first == key.substringBefore(':') }
            val next = TOP_SECTIONS[((if (index < 0) 0 else index) + step + TOP_SECTIONS.size) % TOP_SECTIONS.size].first
            callback.value = next
            activity.openScreen(next)
        }

        /** Applies the mapper to the shared value with the step and redraws. */
        @JvmStatic
        fun applyCallback(mapper: Mapper, activity: PersonalizeActivity, ref: ObjectRef<Any?>, step: Int) {
            ref.element = mapper.apply(step)
            activity.render()
        }
    }
}
