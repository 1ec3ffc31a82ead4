/*
 * Runs a TV editor screen for the night-mode shortcut list. Shortcut rows sit on the left, a
 * scaled live preview of the night home layout on the right, and a full-screen overlay holds a
 * stack of modal sheets. Sheets are opened through pushSheetIfRoom or pushSheet and closed through
 * popSheet. After either, buildSheet redraws whichever sheet is on top of sheetStack, or the
 * overlay is hidden and focus goes back to the row that opened it. Edits end in saveShortcuts,
 * which writes the list to shared preferences and re-reads it into state and shortcuts. It then
 * redraws the rows and schedules a delayed refresh, so the stored settings stay the single source
 * for what the screen shows.
 */
package tss.t.tslauncher.ui.studio;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.b;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;

import app.core.RunnableTask;
import app.core.AppCategory;
import app.core.AppGridView;
import app.core.SwitchingCallback;
import core.AppSheet;
import app.core.AppItemWrapper;
import core.ArrayUtil;
import app.core.BaseActivity;
import core.BindingState;
import app.core.Task3;
import app.core.Checks;
import core.CollectionUtil;
import app.core.Coroutines;
import app.core.DeferredAction;
import common.DeviceProfiles;
import core.EditorMode;
import core.EmptyValues;
import app.core.FailureResult3;
import app.core.FocusBackgroundListener;
import core.FocusKeys;
import app.core.FocusGroupLayout;
import app.core.NightShortcutsTask;
import app.core.FontWeight;
import app.core.ChannelHelper;
import app.core.ActionBinding;
import app.core.WallpaperPrefs;
import app.core.ShortcutAction;
import core.IconLoadTask;
import core.IconSheet;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.RequestBuilder;
import app.core.AppItem;
import app.core.CollectionUtils;
import app.core.AppGridLoader;
import app.core.ListUtils;
import core.LoadTask;
import app.core.AppLocaleManager;
import app.core.ParentalControls;
import core.MathUtil;
import app.core.Media;
import app.core.UnknownStateException;
import core.NameAction;
import core.NameEditorAction;
import core.NameSheet;
import core.NightShortcuts;
import app.core.WallpaperPacks;
import common.PerformanceClass;
import app.core.ParentalLockOverlay;
import app.core.ParentalStore;
import app.core.TabState;
import core.RemoveSheet;
import app.core.RailContext;
import core.ResetSheet;
import app.core.NightShortcutsAction;
import core.SettingKey;
import app.core.Sheet;
import core.SheetAction;
import core.ShortcutSheetAction;
import app.core.NightShortcut;
import core.StringMapper;
import app.core.StringUtil;
import app.core.StringUtils;
import app.core.StudioSnapshot;
import core.Texts;
import app.core.Layout2;
import app.core.TileStyle;
import core.Triplet;
import app.core.TileFactory;
import app.core.AssetUrls;

import tss.t.tslauncher.tv.R;

/**
 * View fields stay null until onCreate assigns them. That is why every read is preceded by a null
 * check that calls Checks.throwUninitialized and then throws, instead of risking a silent
 * NullPointerException deeper in a layout call.
 */
public final class NightShortcutsActivity extends BaseActivity {
    public static final int defaultIndex = 0;
    /** Constant markers that the sheet actions read; both 0. */
    public static final int NO_VALUE = 0;
    public static final int defaultFlag = 0;
    public FocusGroupLayout root;
    public FrameLayout canvas;
    public FrameLayout overlay;
    public LinearLayout rowsBox;
    public FrameLayout previewBox;
    /**
     * Passed to every TileFactory this screen creates; it falls back to false when the device tier
     * lookup throws.
     */
    public boolean lowPower;
    /**
     * requestPin returns at once without running its callback while this is false.
     */
    public boolean canPin;
    /**
     * When true, requestPin runs its callback straight away instead of showing the PIN prompt.
     */
    public boolean pinRequested;
    /**
     * Parsed from the intent. Any value other than EDIT makes onCreate show the PIN prompt and
     * makes popSheet finish the activity once the last sheet closes.
     */
    public EditorMode mode;
    /**
     * Raw shortcut key taken from the "extra:night_shortcut" intent extra; it may be null.
     */
    public String shortcutKey;
    /**
     * Holds the installed app list used for every binding lookup, plus the settings map that
     * saveShortcuts replaces after each write.
     */
    public StudioSnapshot state;
    /**
     * Current ordered slot list; starts as NightShortcuts.DEFAULTS and is replaced by parsing the
     * stored settings after every save.
     */
    public List shortcuts;
    /**
     * Stack of open sheets; only the last element is drawn, and an empty stack means the overlay
     * is hidden.
     */
    public final ArrayList sheetStack;
    /**
     * Preferred focus action for a rebuilt ShortcutSheet. pushSheet clears it for each newly
     * pushed ShortcutSheet, so a fresh sheet falls back to the default "name" or "app" focus.
     */
    public String focusKey;
    /**
     * Row tag that had focus before the first sheet opened, with the "rows:" prefix stripped;
     * popSheet refocuses it when the stack empties.
     */
    public String lastKey;
    public TileFactory kit;
    /**
     * Main-looper handler; onDestroy drops every pending callback on it, including refreshTask.
     */
    public final Handler handler;
    /**
     * Posted 120 ms after each save, with any earlier pending post removed first, so a burst of
     * saves runs it only once.
     */
    public final RunnableTask refreshTask;
    /**
     * Kept across buildPreview calls so an already loaded wallpaper drawable is reused instead of
     * being fetched again on every rebuild.
     */
    public ImageView previewImage;

    /**
     * Sets defaults that hold until onCreate reads the intent: EDIT mode, an empty studio state
     * and the default shortcut list.
     */
    public NightShortcutsActivity() {
        this.mode = EditorMode.EDIT;
        this.state = StudioSnapshot.EMPTY;
        this.shortcuts = NightShortcuts.DEFAULTS;
        this.sheetStack = new ArrayList();
        this.handler = new Handler(Looper.getMainLooper());
        this.refreshTask = new RunnableTask(3, this);
    }

    /**
     * Builds the fixed 960 by 540 dp canvas with title, subtitle, row column, preview box and
     * hint, plus a hidden overlay above it. It then optionally prompts for the PIN and starts the
     * asynchronous load.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Object lowPowerResult;
        // Any throw from the device-info lookup is wrapped in a FailureResult3, and the next line turns a
        // FailureResult3 into false.
        try {
            lowPowerResult = DeviceProfiles.get(this).performanceClass == PerformanceClass.LOW;
        } catch (Throwable th) {
            lowPowerResult = new FailureResult3(th);
        }
        this.lowPower = (Boolean) (lowPowerResult instanceof FailureResult3 ? Boolean.FALSE : lowPowerResult);
        Object modeResult;
        // A missing extra becomes "", which EditorMode.valueOf rejects with an exception, so both
        // an absent and an unknown value fall back to EDIT below.
        try {
            String value = getIntent().getStringExtra("extra:night_mode");
            modeResult = EditorMode.valueOf(value == null ? "" : value);
        } catch (Throwable th2) {
            modeResult = new FailureResult3(th2);
        }
        EditorMode editMode = EditorMode.EDIT;
        this.mode = (EditorMode) (modeResult instanceof FailureResult3 ? editMode : modeResult);
        this.shortcutKey = getIntent().getStringExtra("extra:night_shortcut");
        TileFactory kit = new TileFactory(this, Layout2.NIGHT, Coroutines.scopeOf(this), this.lowPower, true, true);
        this.kit = kit;
        FocusGroupLayout root = new FocusGroupLayout(this);
        // Root background and back handling are set before the root becomes the content view, so
        // the back key is handled from the first frame.
        root.setBackgroundColor(-267514342);
        root.setOnBack(new NightShortcutsAction(this, 6));
        this.root = root;
        FrameLayout canvas = new FrameLayout(this);
        // The canvas does not clip children or padding, so focus effects that grow past a child's
        // bounds stay visible.
        canvas.setClipChildren(false);
        canvas.setClipToPadding(false);
        this.canvas = canvas;
        FocusGroupLayout rootView = this.root;
        if (rootView == null) {
            Checks.throwUninitialized("root");
            throw null;
        }
        // The canvas is fixed at 960 by 540 dp. buildPreview lays out its preview frame at that
        // same size and scales it down to fit the preview box.
        rootView.addView(canvas, new FrameLayout.LayoutParams(kit.toPx(960), kit.toPx(540)));
        FrameLayout overlay = new FrameLayout(this);
        // Visibility 8 is GONE, so the overlay takes no space until buildSheet makes it visible.
        // Being clickable, it consumes touches that would otherwise reach the canvas beneath it.
        overlay.setVisibility(8);
        overlay.setClickable(true);
        this.overlay = overlay;
        rootView = this.root;
        if (rootView == null) {
            Checks.throwUninitialized("root");
            throw null;
        }
        // Added after the canvas so it draws above it and fills the whole root.
        rootView.addView(overlay, new FrameLayout.LayoutParams(-1, -1));
        rootView = this.root;
        if (rootView == null) {
            Checks.throwUninitialized("root");
            throw null;
        }
        setContentView(rootView);
        FrameLayout canvasView = this.canvas;
        if (canvasView == null) {
            Checks.throwUninitialized("canvas");
            throw null;
        }
        kit.addPositionedView(canvasView, kit.createTitleText(getString(R.string.studio_night_shortcuts), 26.0f, 1), 48, 26, 820, -2);
        canvasView = this.canvas;
        if (canvasView == null) {
            Checks.throwUninitialized("canvas");
            throw null;
        }
        kit.addPositionedView(canvasView, TileFactory.createLabel(kit, getString(R.string.studio_night_shortcuts_subtitle), 13.0f, kit.secondaryTextColor, null, 2, 8), 48, 62, 820, -2);
        // The rows column is kept in rowsBox so rebuildRows can clear and refill it without
        // touching the rest of the canvas.
        LinearLayout rows = kit.createDividedColumn(5);
        this.rowsBox = rows;
        canvasView = this.canvas;
        if (canvasView == null) {
            Checks.throwUninitialized("canvas");
            throw null;
        }
        kit.addPositionedView(canvasView, rows, 44, 100, 400, -2);
        FrameLayout preview = new FrameLayout(this);
        preview.setBackground(kit.createRoundedDrawable(-15395542, 10.0f, Layout2.NIGHT.accentColor(), 1.5f));
        // Clipping to the rounded background outline keeps the scaled preview content inside the
        // box's rounded corners.
        preview.setClipToOutline(true);
        preview.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
        this.previewBox = preview;
        canvasView = this.canvas;
        if (canvasView == null) {
            Checks.throwUninitialized("canvas");
            throw null;
        }
        // The 442 by 248 box size is the target that buildPreview's scale factors 442/960 and
        // 248/540 map the full canvas onto.
        kit.addPositionedView(canvasView, preview, 470, 100, 442, 248);
        canvasView = this.canvas;
        if (canvasView == null) {
            Checks.throwUninitialized("canvas");
            throw null;
        }
        kit.addPositionedView(canvasView, TileFactory.createLabel(kit, getString(R.string.studio_night_editor_hint), 12.0f, kit.hintTextColor, null, 2, 8), 470, 360, 442, -2);
        // The PIN prompt appears at creation only when the screen was opened in a non-EDIT mode
        // and both the lock setting and a stored PIN are present.
        if (this.mode != editMode && canPinShortcut()) {
            ParentalLockOverlay.show(this, getString(R.string.studio_lists_pin_reason, getString(R.string.studio_night_shortcuts)), new NightShortcutsAction(this, 3));
        }
        // Launched after every view field has been assigned, so nothing started by the load can
        // meet an unset view.
        Coroutines.launch(Coroutines.scopeOf(this), null, 0, new LoadTask(this, null), 3);
    }

    @Override
    public final void onDestroy() {
        // Clearing with a null token removes all pending runnables and messages, so neither
        // refreshTask nor a queued one runs after destruction.
        this.handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        // All string lookups in this activity go through the context returned by
        // AppLocaleManager.wrapContext.
        super.attachBaseContext(AppLocaleManager.wrapContext(newBase));
    }

    /**
     * True only when the lock feature is enabled and a PIN is stored; any exception from either
     * store counts as false.
     */
    public final boolean canPinShortcut() {
        Object result;
        try {
            result = ParentalControls.INSTANCE.get(this).isEnabled() && ParentalStore.PROVIDER.getParentalStore(this).hasPin();
        } catch (Throwable th) {
            result = new FailureResult3(th);
        }
        return (Boolean) (result instanceof FailureResult3 ? Boolean.FALSE : result);
    }

    /**
     * Clears rowsBox and adds one 42 dp row per slot, then an add row when NightShortcuts.canAdd
     * allows, then a reset row when the list differs from the defaults. The focus index carries on
     * across all three kinds, so three slots get indices 0 to 2, the add row 3 and the reset row
     * 4.
     */
    public final void rebuildRows() {
        TileFactory kit = this.kit;
        if (kit == null) {
            Checks.throwUninitialized("kit");
            throw null;
        }
        LinearLayout rows = this.rowsBox;
        if (rows == null) {
            Checks.throwUninitialized("rowsBox");
            throw null;
        }
        rows.removeAllViews();
        Iterator iterator = this.shortcuts.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            Object item = iterator.next();
            int next = index + 1;
            // Guards against the running index wrapping negative after integer overflow.
            if (index < 0) {
                CollectionUtils.throwIndexOverflow();
                throw null;
            }
            NightShortcut slot = (NightShortcut) item;
            AppItem binding = findBinding(slot);
            String packageName = slot.pkg;
            // Only a slot with a package that is absent from state.apps counts as stale. A slot
            // with no package is UNBOUND and is drawn normally.
            boolean stale = (packageName == null ? BindingState.UNBOUND : isInstalled(this, packageName) ? BindingState.READY : BindingState.MISSING) == BindingState.MISSING;
            // An unbound or absent app passes an empty icon set, so the icon token comes from the
            // slot alone.
            Set icons = binding != null ? binding.categories : null;
            if (icons == null) {
                icons = EmptyValues.INSTANCE;
            }
            int icon = NightShortcuts.iconRes(NightShortcuts.iconToken(slot, icons));
            LinearLayout rowsView = this.rowsBox;
            if (rowsView == null) {
                Checks.throwUninitialized("rowsBox");
                throw null;
            }
            String id = slot.id;
            String title;
            // Title precedence: the built-in ids "movies" and "tv" use fixed strings. Any other
            // slot uses its custom name, then the live app label, then the stored appLabel, then a
            // fallback string. labelFor and buildSheet repeat this same chain.
            if (Checks.areEqual(id, "movies")) {
                title = getString(R.string.studio_night_movies);
            } else if (Checks.areEqual(id, "tv")) {
                title = getString(R.string.studio_night_tv);
            } else {
                title = slot.name;
                if (title == null) {
                    if (binding != null) {
                        title = binding.info.label;
                    } else {
                        title = null;
                    }
                    if (title == null) {
                        title = slot.appLabel;
                        if (title == null) {
                            title = getString(R.string.studio_night_shortcut_fallback);
                        }
                    }
                }
            }
            // The bound package name goes to createIcon as liveIcon, so bound rows show the app's
            // own icon and unbound rows show the token's resource icon.
            rowsView.addView(createShortcutRow(id, index, title, summary(slot), icon, binding != null ? binding.info.packageName : null, stale, new DeferredAction(28, this, slot)),
                    new LinearLayout.LayoutParams(-1, kit.toPx(42)));
            index = next;
        }
        int n = this.shortcuts.size();
        if (NightShortcuts.canAdd(this.shortcuts)) {
            LinearLayout rowsView = this.rowsBox;
            if (rowsView == null) {
                Checks.throwUninitialized("rowsBox");
                throw null;
            }
            // The note is formatted with the number 5, the same number the full-list toast in
            // pushSheetIfRoom shows.
            rowsView.addView(createShortcutRow("add", n, getString(R.string.studio_night_add_shortcut),
                    getString(R.string.studio_night_add_note, Integer.valueOf(5)), R.drawable.ic_studio_plus, null,
                    false, new NightShortcutsAction(this, 7)), new LinearLayout.LayoutParams(-1, kit.toPx(42)));
            // Increments n so the reset row's focus index follows the add row.
            n++;
        }
        // The reset row appears under the same condition under which saveShortcuts stores a value
        // instead of removing the setting: the normalized list is not equal to the defaults.
        if (!NightShortcuts.normalize(this.shortcuts).equals(NightShortcuts.DEFAULTS)) {
            LinearLayout rowsView = this.rowsBox;
            if (rowsView == null) {
                Checks.throwUninitialized("rowsBox");
                throw null;
            }
            rowsView.addView(createShortcutRow("reset", n, getString(R.string.studio_night_reset), null, R.drawable.ic_studio_tune,
                    null, false, new NightShortcutsAction(this, 8)), new LinearLayout.LayoutParams(-1, kit.toPx(42)));
        }
    }

    /**
     * Builds one focusable row from an icon box and a title with an optional detail line. The
     * missing flag switches the border colour and the detail colour. tag and n become the row's
     * focus key within the "rows" group.
     */
    public final LinearLayout createShortcutRow(String tag, int n, String title, String detail, int iconRes, String liveIcon, boolean missing, Task3 onClick) {
        TileFactory kit = this.kit;
        if (kit == null) {
            Checks.throwUninitialized("kit");
            throw null;
        }
        LinearLayout row = new LinearLayout(this);
        // Orientation 0 is horizontal and gravity 16 centres children vertically.
        row.setOrientation(0);
        row.setGravity(16);
        row.setPadding(kit.toPx(10), 0, kit.toPx(10), 0);
        row.setBackground(kit.createRoundedDrawable(-870638285, 9.0f, missing ? -1275087714 : 786691299, 1.0f));
        // Null parts are dropped before joining with ". ", so a title "A" with detail null is
        // announced as just "A".
        row.setContentDescription(CollectionUtil.joinToString(ArrayUtil.filterNotNull(new String[]{title, detail}), ". ", null, null, null, 62));
        FrameLayout frameLayout = createIcon(iconRes, 28, liveIcon, missing);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(kit.toPx(28), kit.toPx(28));
        layoutParams.setMarginEnd(kit.toPx(10));
        row.addView(frameLayout, layoutParams);
        LinearLayout text = kit.createDividedColumn(0);
        text.addView(TileFactory.createLabel(kit, title, 14.0f, kit.primaryTextColor, FontWeight.SEMIBOLD, 0, 16));
        // A null or blank detail adds no second line at all, leaving the title centred alone.
        if (detail != null && !StringUtils.isBlank(detail)) {
            TextView detailView = TileFactory.createLabel(kit, detail, 11.0f, missing ? -15704 : kit.secondaryTextColor, null, 0, 24);
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-2, -2);
            layoutParams2.topMargin = kit.toPx(2);
            text.addView(detailView, layoutParams2);
        }
        // Zero width with weight 1 makes the text column take all space left after the icon.
        row.addView(text, new LinearLayout.LayoutParams(0, -2, 1.0f));
        // The "rows" group registered here is what pushSheetIfRoom later strips from the root's
        // last focus key to find which row opened a sheet.
        kit.setupInteraction(row, "rows", tag, n, 9.0f, 1.0f, onClick);
        return row;
    }

    /**
     * Returns a rounded box holding either a bound app's icon, loaded asynchronously and shown at
     * the full size, or a tinted resource icon shown at 60 percent of the size.
     */
    public final FrameLayout createIcon(int iconRes, int size, String liveIcon, boolean missing) {
        TileFactory kit = this.kit;
        if (kit == null) {
            Checks.throwUninitialized("kit");
            throw null;
        }
        FrameLayout box = new FrameLayout(this);
        box.setBackground(kit.createRoundedDrawable(486539263, 7.0f, 0, 1.0f));
        ImageView image = new ImageView(this);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Live path: the image gets the full size, is tagged with the package name and is filled
        // by an IconLoadTask on the activity's scope; the resource tint is not applied.
        if (liveIcon != null) {
            box.addView(image, new FrameLayout.LayoutParams(kit.toPx(size), kit.toPx(size), 17));
            image.setTag(liveIcon);
            Coroutines.launch(Coroutines.scopeOf(this), null, 0, new IconLoadTask(image, liveIcon, this, null), 3);
            return box;
        }
        image.setImageResource(iconRes);
        // Resource path: tinted with the warning colour when the shortcut's app is missing,
        // otherwise with the secondary text colour.
        image.setImageTintList(ColorStateList.valueOf(missing ? -15704 : kit.secondaryTextColor));
        // The cast truncates, so size 28 gives 16 dp (16.8) and size 40 gives 24 dp.
        int iconSize = (int) (size * 0.6f);
        box.addView(image, new FrameLayout.LayoutParams(kit.toPx(iconSize), kit.toPx(iconSize), 17));
        return box;
    }

    /**
     * Renders the night home layout at the full 960 by 540 dp canvas size over the wallpaper and a
     * scrim, then scales the result into previewBox. Any earlier preview content is replaced.
     */
    public final void buildPreview() {
        TileFactory previewKit = new TileFactory(this, Layout2.NIGHT, Coroutines.scopeOf(this), this.lowPower, true, false);
        FrameLayout frame = new FrameLayout(this);
        // A pivot of (0, 0) anchors the scaling at the top-left, so the shrunken frame starts at
        // the box origin; 442/960 and 248/540 are both about 0.46.
        frame.setPivotX(0.0f);
        frame.setPivotY(0.0f);
        frame.setScaleX(442 / 960.0f);
        frame.setScaleY(248 / 540.0f);
        // 393216 is FOCUS_BLOCK_DESCENDANTS, so nothing inside the preview can take D-pad focus.
        frame.setDescendantFocusability(393216);
        ImageView wp = this.previewImage;
        if (wp == null) {
            wp = new ImageView(this);
            wp.setScaleType(ImageView.ScaleType.CENTER_CROP);
            this.previewImage = wp;
        }
        // The reused image may still belong to the previous preview frame; a view cannot have two
        // parents, so it is detached before being added here.
        ViewParent parent = wp.getParent();
        ViewGroup viewGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
        if (viewGroup != null) {
            viewGroup.removeView(wp);
        }
        frame.addView(wp, new FrameLayout.LayoutParams(-1, -1));
        // The wallpaper is requested only while the image has no drawable, so later rebuilds keep
        // the one already loaded.
        if (wp.getDrawable() == null) {
            ActionBinding config = WallpaperPrefs.getSavedWallpaper(this);
            if (config != null) {
                String wallpaper = config.url;
                Object model = wallpaper;
                if (model != null) {
                    // For this exact wallpaper URI, no image load is started, leaving only the
                    // scrim and rendered layout.
                    if (model.equals("ts://wallpaper/galaxy")) {
                        wallpaper = null;
                        model = null;
                    }
                    if (model != null) {
                        // Any exception while choosing a model or starting the load is swallowed;
                        // the preview then goes on without a wallpaper.
                        try {
                            RequestManager loader = b.Il(wp);
                            Context applicationContext = getApplicationContext();
                            File file;
                            if (StringUtil.startsWith(wallpaper, "tspack://", false)) {
                                file = WallpaperPacks.INSTANCE.findPackFile(applicationContext, wallpaper);
                                if (file != null) {
                                    model = file;
                                }
                            } else if (AssetUrls.getAssetName(wallpaper) != null) {
                                model = AssetUrls.toFileUrl(wallpaper);
                            } else {
                                // Other wallpapers are looked up as cached media files by file
                                // name. A found file has its modification time set to now before
                                // it becomes the load model.
                                String fileName = AssetUrls.extractWallpaperId(wallpaper);
                                if (fileName != null) {
                                    file = Media.cachedFile(applicationContext, fileName);
                                    if (file != null) {
                                        file.setLastModified(System.currentTimeMillis());
                                        model = file;
                                    }
                                }
                            }
                            RequestBuilder request = loader.load(model);
                            TileFactory kit = this.kit;
                            if (kit == null) {
                                Checks.throwUninitialized("kit");
                                throw null;
                            }
                            // The load is sized to the preview box's 442 by 248 dp rather than to
                            // the full canvas.
                            int width = kit.toPx(442);
                            TileFactory kit2 = this.kit;
                            if (kit2 == null) {
                                Checks.throwUninitialized("kit");
                                throw null;
                            }
                            ((RequestBuilder) ((RequestBuilder) request.override(width, kit2.toPx(248))).centerCrop()).into(wp);
                        } catch (Throwable th) {
                        }
                    }
                }
            }
        }
        // The night scrim is layered between the wallpaper and the rendered layout.
        View dim = new View(this);
        AppGridLoader renderer = AppGridLoader.INSTANCE;
        Layout2 night = Layout2.NIGHT;
        dim.setBackground(AppGridLoader.backgroundFor(night));
        frame.addView(dim, new FrameLayout.LayoutParams(-1, -1));
        StudioSnapshot previewState = this.state;
        FocusGroupLayout previewRoot = new FocusGroupLayout(this);
        // The preview renders with its own TileFactory, which differs from the main one in its last
        // constructor flag, and with its own FocusGroupLayout and a fresh TabState, so it shares no focus
        // tree with the editor.
        RailContext context = new RailContext(previewKit, previewState, previewRoot, Media.DEFAULT, new TabState(), null);
        Object rendered;
        try {
            // A rendering failure is caught and turned into a null section, leaving the wallpaper
            // and scrim only.
            rendered = renderer.render(night, context);
        } catch (Throwable th) {
            rendered = new FailureResult3(th);
        }
        FrameLayout section = (FrameLayout) (rendered instanceof FailureResult3 ? null : rendered);
        if (section != null) {
            TileFactory kit = this.kit;
            if (kit == null) {
                Checks.throwUninitialized("kit");
                throw null;
            }
            frame.addView(section, new FrameLayout.LayoutParams(kit.toPx(960), kit.toPx(540)));
        }
        FrameLayout preview = this.previewBox;
        if (preview == null) {
            Checks.throwUninitialized("previewBox");
            throw null;
        }
        // Old content is removed before the new frame is added, so only one preview exists at a
        // time.
        preview.removeAllViews();
        preview = this.previewBox;
        if (preview == null) {
            Checks.throwUninitialized("previewBox");
            throw null;
        }
        TileFactory kit = this.kit;
        if (kit == null) {
            Checks.throwUninitialized("kit");
            throw null;
        }
        preview.addView(frame, new FrameLayout.LayoutParams(kit.toPx(960), kit.toPx(540)));
    }

    /**
     * Reverses what buildSheet does: it empties and hides the overlay and sets 262144,
     * FOCUS_AFTER_DESCENDANTS, so canvas rows can take focus again.
     */
    public final void hideOverlay() {
        FrameLayout overlayView = this.overlay;
        if (overlayView == null) {
            Checks.throwUninitialized("overlay");
            throw null;
        }
        overlayView.removeAllViews();
        overlayView = this.overlay;
        if (overlayView == null) {
            Checks.throwUninitialized("overlay");
            throw null;
        }
        overlayView.setVisibility(8);
        FrameLayout canvasView = this.canvas;
        if (canvasView == null) {
            Checks.throwUninitialized("canvas");
            throw null;
        }
        canvasView.setDescendantFocusability(262144);
    }

    /**
     * Common card for every sheet: an 8 dp spaced column with padding, a rounded background, and
     * no clipping, so focus effects on buttons can extend past the card edge.
     */
    public final LinearLayout newSheetLayout() {
        TileFactory kit = this.kit;
        if (kit == null) {
            Checks.throwUninitialized("kit");
            throw null;
        }
        LinearLayout linearLayout = kit.createDividedColumn(8);
        linearLayout.setPadding(kit.toPx(22), kit.toPx(18), kit.toPx(22), kit.toPx(18));
        linearLayout.setBackground(kit.createRoundedDrawable(-183101392, 13.0f, -1278626305, 1.0f));
        linearLayout.setClipChildren(false);
        linearLayout.setClipToPadding(false);
        return linearLayout;
    }

    /**
     * Adds a full-width row to a sheet. Bit 0x10 of {@code defaults} drops the icon;
     * without bit 0x20 the row is drawn as the primary one.
     */
    public static void addSheetRow(NightShortcutsActivity activity, LinearLayout layout, String section, String action, String label, int iconRes,
            Task3 onClick, int defaults) {
        // Worked flags: 32 (0x20) keeps the icon and draws a non-primary row, which is what the
        // shortcut sheet's action rows use. 16 (0x10) drops the icon and draws the primary row, as
        // used by the "done" and empty-list "cancel" rows.
        int icon = (defaults & 0x10) != 0 ? 0 : iconRes;
        boolean primary = (defaults & 0x20) == 0;
        TileFactory kit = activity.kit;
        if (kit == null) {
            Checks.throwUninitialized("kit");
            throw null;
        }
        // The chip is focusable under the section and action names, and a click runs onClick.
        LinearLayout button = TileFactory.createChip(kit, label, section, action, icon, primary, onClick, 32);
        TileFactory kit2 = activity.kit;
        if (kit2 == null) {
            Checks.throwUninitialized("kit");
            throw null;
        }
        int height = kit2.toPx(34);
        layout.addView(button, new LinearLayout.LayoutParams(-1, height));
    }

    /**
     * Builds a two-button yes/cancel card and returns it with width 480 and the focus key
     * "confirm:cancel". The initial focus therefore lands on cancel, not on the destructive
     * button.
     */
    public final Triplet buildConfirmSheet(String title, String confirmLabel, Task3 confirm) {
        TileFactory kit = this.kit;
        if (kit == null) {
            Checks.throwUninitialized("kit");
            throw null;
        }
        LinearLayout card = newSheetLayout();
        card.addView(kit.createLabel(title, 17.0f, kit.primaryTextColor, FontWeight.SEMIBOLD, 3));
        LinearLayout actions = new LinearLayout(this);
        actions.setOrientation(0);
        actions.setClipChildren(false);
        actions.setClipToPadding(false);
        // The confirm button is created with the primary flag false and cancel with it true.
        actions.addView(TileFactory.createChip(kit, confirmLabel, "confirm", "yes", 0, false, confirm, 56),
                new LinearLayout.LayoutParams(-2, kit.toPx(32)));
        LinearLayout cancel = TileFactory.createChip(kit, getString(R.string.studio_cancel), "confirm", "cancel", 0, true,
                new NightShortcutsAction(this, 5), 40);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, kit.toPx(32));
        layoutParams.setMarginStart(kit.toPx(8));
        actions.addView(cancel, layoutParams);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-2, -2);
        layoutParams2.topMargin = kit.toPx(8);
        card.addView(actions, layoutParams2);
        return new Triplet(card, 480, "confirm:cancel");
    }

    /**
     * Three outcomes: nothing happens while canPin is false. The callback runs directly when a PIN
     * was already requested or no PIN lock is configured. Otherwise the PIN prompt is shown with
     * an DeferredAction that carries the callback.
     */
    public final void requestPin(Task3 onPinned) {
        if (!this.canPin) {
            return;
        }
        if (this.pinRequested || !canPinShortcut()) {
            onPinned.invoke();
        } else {
            ParentalLockOverlay.show(this, getString(R.string.studio_lists_pin_reason, getString(R.string.studio_night_shortcuts)), new DeferredAction(27, this, onPinned));
        }
    }

    /**
     * Status line for a slot from its binding state. READY gives the live app label or "" when the
     * label is null. UNBOUND gives the "not chosen" text. MISSING gives a message naming the
     * stored appLabel, or a generic one when that label is null.
     */
    public final String summary(NightShortcut slot) {
        String packageName = slot.pkg;
        BindingState status = packageName == null ? BindingState.UNBOUND : isInstalled(this, packageName) ? BindingState.READY : BindingState.MISSING;
        switch (status) {
            case READY: {
                AppItem binding = findBinding(slot);
                String label;
                if (binding != null) {
                    label = binding.info.label;
                } else {
                    label = null;
                }
                return label == null ? "" : label;
            }
            case UNBOUND:
                return getString(R.string.studio_night_not_chosen);
            case MISSING: {
                String appLabel = slot.appLabel;
                if (appLabel != null) {
                    String string = getString(R.string.studio_night_app_missing, appLabel);
                    if (string != null) {
                        return string;
                    }
                }
                return getString(R.string.studio_night_app_missing_unknown);
            }
            default:
                throw new UnknownStateException();
        }
    }

    /**
     * Finds the slot whose id equals key and names it with the same precedence as the rows; an
     * unknown key yields "".
     */
    public final String labelFor(String key) {
        Iterator iterator = this.shortcuts.iterator();
        String label = null;
        Object found;
        while (true) {
            if (!iterator.hasNext()) {
                found = null;
                break;
            }
            found = iterator.next();
            if (Checks.areEqual(((NightShortcut) found).id, key)) {
                break;
            }
        }
        NightShortcut slot = (NightShortcut) found;
        if (slot != null) {
            AppItem binding = findBinding(slot);
            String id = slot.id;
            if (Checks.areEqual(id, "movies")) {
                label = getString(R.string.studio_night_movies);
            } else if (Checks.areEqual(id, "tv")) {
                label = getString(R.string.studio_night_tv);
            } else {
                String customName = slot.name;
                if (customName == null) {
                    if (binding != null) {
                        label = binding.info.label;
                    }
                    if (label == null) {
                        label = slot.appLabel;
                        if (label == null) {
                            label = getString(R.string.studio_night_shortcut_fallback);
                        }
                    }
                } else {
                    label = customName;
                }
            }
        }
        if (label == null) {
            return "";
        }
        return label;
    }

    /**
     * Returns the first app in state.apps whose package name equals the slot's, or null when the
     * slot has no package or the app is not in the list.
     */
    public final AppItem findBinding(NightShortcut slot) {
        Object obj;
        String app = slot.pkg;
        if (app == null) {
            return null;
        }
        Iterator it = this.state.apps.iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            Object next = it.next();
            if (Checks.areEqual(((AppItem) next).info.packageName, app)) {
                obj = next;
                break;
            }
        }
        return (AppItem) obj;
    }

    // True when the given package is among the apps known to the studio state.
    public static final boolean isInstalled(NightShortcutsActivity activity, String packageName) {
        List apps = activity.state.apps;
        // An empty app list returns false without iterating.
        if (apps == null || !apps.isEmpty()) {
            Iterator iterator = apps.iterator();
            while (iterator.hasNext()) {
                if (Checks.areEqual(((AppItem) iterator.next()).info.packageName, packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Draws the top sheet of sheetStack into the overlay, or does nothing when the stack is empty.
     * Each branch yields a Triplet of card view, card width in dp and initial focus key. The card
     * is then centred in the overlay, canvas focus is blocked and focusing is posted.
     */
    public final void buildSheet() {
        // The two standard card widths in dp; branches reuse them, while confirm cards use 480 and
        // the app grid uses 800.
        Integer wideWidth = 560;
        Integer sheetWidth = 440;
        Object sheet = CollectionUtil.lastOrNull(this.sheetStack);
        if (sheet == null) {
            return;
        }
        // Every keyed sheet type exposes the shortcut id it edits; ResetSheet has none, and any
        // other sheet type throws UnknownStateException.
        boolean isShortcut = sheet instanceof Sheet;
        ResetSheet reset = ResetSheet.INSTANCE;
        String id;
        if (isShortcut) {
            id = ((Sheet) sheet).id;
        } else if (sheet instanceof IconSheet) {
            id = ((IconSheet) sheet).key;
        } else if (sheet instanceof NameSheet) {
            id = ((NameSheet) sheet).key;
        } else if (sheet instanceof RemoveSheet) {
            id = ((RemoveSheet) sheet).key;
        } else if (sheet instanceof AppSheet) {
            id = ((AppSheet) sheet).key;
        } else {
            if (!sheet.equals(reset)) {
                throw new UnknownStateException();
            }
            id = null;
        }
        // A sheet whose shortcut no longer exists is dropped.
        if (id != null) {
            List slots = this.shortcuts;
            // popSheet calls back into buildSheet for the next sheet down, so a chain of sheets
            // whose shortcuts vanished is unwound one at a time until a valid one or an empty
            // stack remains.
            if (slots != null && slots.isEmpty()) {
                popSheet();
                return;
            }
            Iterator iterator = slots.iterator();
            do {
                if (!iterator.hasNext()) {
                    popSheet();
                    return;
                }
            } while (!Checks.areEqual(((NightShortcut) iterator.next()).id, id));
        }
        // Default initial focus for a shortcut sheet; it changes to "app" for unbound, missing or
        // built-in slots, or to focusKey when one is set.
        String focusAction = "name";
        Set noIcons = EmptyValues.INSTANCE;
        Triplet built;
        if (isShortcut) {
            String key = ((Sheet) sheet).id;
            TileFactory kit = this.kit;
            if (kit == null) {
                Checks.throwUninitialized("kit");
                throw null;
            }
            Iterator iterator = this.shortcuts.iterator();
            NightShortcut current;
            String currentId;
            String packageName;
            // The existence check above guarantees a slot with this key, so the
            // NoSuchElementException here is not reached.
            do {
                if (!iterator.hasNext()) {
                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                }
                current = (NightShortcut) iterator.next();
                currentId = current.id;
                packageName = current.pkg;
            } while (!Checks.areEqual(currentId, key));
            AppItem binding = findBinding(current);
            LinearLayout card = newSheetLayout();
            LinearLayout header = new LinearLayout(this);
            header.setOrientation(0);
            header.setGravity(16);
            Set icons;
            if (binding != null) {
                icons = binding.categories;
            } else {
                icons = null;
            }
            // A 40 dp header icon, so a resource icon is drawn at 24 dp and a bound app's live
            // icon at the full 40 dp.
            FrameLayout icon = createIcon(NightShortcuts.iconRes(NightShortcuts.iconToken(current, icons == null ? noIcons : icons)), 40, binding != null ? binding.info.packageName : null, false);
            int width = kit.toPx(40);
            int height = kit.toPx(40);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
            layoutParams.setMarginEnd(kit.toPx(12));
            header.addView(icon, layoutParams);
            LinearLayout text = kit.createDividedColumn(0);
            String slotId = current.id;
            String title;
            if (Checks.areEqual(slotId, "movies")) {
                title = getString(R.string.studio_night_movies);
            } else if (Checks.areEqual(slotId, "tv")) {
                title = getString(R.string.studio_night_tv);
            } else {
                title = current.name;
                if (title == null) {
                    if (binding != null) {
                        title = binding.info.label;
                    } else {
                        title = null;
                    }
                    if (title == null) {
                        title = current.appLabel;
                        if (title == null) {
                            title = getString(R.string.studio_night_shortcut_fallback);
                        }
                    }
                }
            }
            text.addView(kit.createTitleText(title, 22.0f, 1));
            // The status line uses the warning colour only when the bound app is missing from the
            // installed list.
            TextView status = TileFactory.createLabel(kit, summary(current), 12.5f,
                    (packageName == null ? BindingState.UNBOUND : isInstalled(this, packageName) ? BindingState.READY : BindingState.MISSING) == BindingState.MISSING ? -15704
                    : kit.secondaryTextColor, null, 0, 24);
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-2, -2);
            layoutParams2.topMargin = kit.toPx(3);
            text.addView(status, layoutParams2);
            header.addView(text, new LinearLayout.LayoutParams(0, -2, 1.0f));
            LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(-1, -2);
            layoutParams3.bottomMargin = kit.toPx(6);
            card.addView(header, layoutParams3);
            // index is the slot's position among NightShortcuts.movable, or -1 when it is not in
            // that list. With three movable slots, the first offers only "down", the last only
            // "up" and the middle both.
            ArrayList movable = NightShortcuts.movable(this.shortcuts);
            int size = movable.size();
            int index = 0;
            int i = 0;
            while (true) {
                if (i >= size) {
                    index = -1;
                    break;
                }
                Object item = movable.get(i);
                i++;
                if (Checks.areEqual(((NightShortcut) item).id, key)) {
                    break;
                }
                index++;
            }
            // Built-in slots get no rename, icon, move or remove rows; they can only change or
            // clear their app.
            if (!current.isVideoCategory()) {
                addSheetRow(this, card, "sheet", "name", getString(R.string.studio_night_rename), R.drawable.ic_studio_tune,
                        new ShortcutSheetAction(this, key, 0), 32);
            }
            // The label reads "choose" for an unbound slot and "change" once a package is set.
            addSheetRow(this, card, "sheet", "app",
                    getString(packageName == null ? R.string.studio_night_choose_app : R.string.studio_night_change_app),
                    R.drawable.ic_studio_grid, new ShortcutSheetAction(this, key, 1), 32);
            // Clearing the app is offered only to built-in slots that have a package.
            if (current.isVideoCategory() && packageName != null) {
                addSheetRow(this, card, "sheet", "clear", getString(R.string.studio_night_clear_app),
                        R.drawable.ic_studio_screen, new ShortcutSheetAction(this, key, 2), 32);
            }
            if (!current.isVideoCategory()) {
                addSheetRow(this, card, "sheet", "icon", getString(R.string.studio_night_change_icon),
                        R.drawable.ic_studio_spark, new ShortcutSheetAction(this, key, 3), 32);
                if (index > 0) {
                    addSheetRow(this, card, "sheet", "up", getString(R.string.studio_night_move_up),
                            R.drawable.ic_studio_layouts, new ShortcutSheetAction(this, key, 4), 32);
                }
                if (index >= 0 && index < movable.size() - 1) {
                    addSheetRow(this, card, "sheet", "down", getString(R.string.studio_night_move_down),
                            R.drawable.ic_studio_layouts, new ShortcutSheetAction(this, key, 5), 32);
                }
                addSheetRow(this, card, "sheet", "remove", getString(R.string.studio_night_remove),
                        R.drawable.ic_studio_files, new ShortcutSheetAction(this, key, 6), 32);
            }
            // Flag value 16 draws "done" as the primary row without an icon.
            addSheetRow(this, card, "sheet", "done", getString(R.string.studio_night_done), 0, new NightShortcutsAction(this, 4), 16);
            // Focus choice: a pending focusKey always wins. Otherwise a built-in slot or one whose
            // app is not READY focuses "app", and a custom slot bound to an installed app focuses
            // "name".
            int ready = (packageName == null ? BindingState.UNBOUND : isInstalled(this, packageName) ? BindingState.READY : BindingState.MISSING) == BindingState.READY ? 1 : 0;
            String pendingFocus = this.focusKey;
            if (pendingFocus == null) {
                if (ready == 0 || current.isVideoCategory()) {
                    focusAction = "app";
                }
            } else {
                focusAction = pendingFocus;
            }
            // The focus key is prefixed with the sheet's "sheet" group, for example "sheet:app".
            built = new Triplet(card, sheetWidth, "sheet:".concat(focusAction));
        } else if (sheet instanceof AppSheet) {
            // A null key means the sheet picks an app for a new shortcut, so current stays null
            // and the "pick new" title is used.
            String key = ((AppSheet) sheet).key;
            TileFactory kit = this.kit;
            if (kit == null) {
                Checks.throwUninitialized("kit");
                throw null;
            }
            NightShortcut current;
            if (key != null) {
                Iterator iterator = this.shortcuts.iterator();
                while (true) {
                    Object item;
                    if (iterator.hasNext()) {
                        item = iterator.next();
                        if (!Checks.areEqual(((NightShortcut) item).id, key)) {
                            continue;
                        }
                    } else {
                        item = null;
                    }
                    current = (NightShortcut) item;
                    break;
                }
            } else {
                current = null;
            }
            LinearLayout card = newSheetLayout();
            String title;
            if (current == null) {
                title = getString(R.string.studio_night_pick_new);
            } else {
                AppItem binding = findBinding(current);
                String currentId = current.id;
                String label;
                if (Checks.areEqual(currentId, "movies")) {
                    label = getString(R.string.studio_night_movies);
                } else if (Checks.areEqual(currentId, "tv")) {
                    label = getString(R.string.studio_night_tv);
                } else {
                    label = current.name;
                    if (label == null) {
                        if (binding != null) {
                            label = binding.info.label;
                        } else {
                            label = null;
                        }
                        if (label == null) {
                            label = current.appLabel;
                            if (label == null) {
                                label = getString(R.string.studio_night_shortcut_fallback);
                            }
                        }
                    }
                }
                title = getString(R.string.studio_night_pick_title, label);
            }
            card.addView(kit.createTitleText(title, 22.0f, 1));
            // Preferred candidates come first: video apps for "movies", TV apps for "tv",
            // otherwise suggested apps. All apps follow, and duplicates by key() are dropped
            // keeping the first, so suggested [A, B] plus apps [B, C, A] gives [A, B, C].
            ArrayList candidates = CollectionUtil.plus(Checks.areEqual(key, "movies") ? this.state.appsInCategory(AppCategory.VIDEO)
                    : Checks.areEqual(key, "tv") ? this.state.appsInCategory(AppCategory.TV) : this.state.recent, this.state.apps);
            HashSet seen = new HashSet<>();
            ArrayList unique = new ArrayList<>();
            int size = candidates.size();
            int i = 0;
            while (i < size) {
                Object item = candidates.get(i);
                i++;
                if (seen.add(((AppItem) item).key())) {
                    unique.add(item);
                }
            }
            if (!unique.isEmpty()) {
                String packageName;
                if (current != null) {
                    packageName = current.pkg;
                } else {
                    packageName = null;
                }
                ArrayList tiles = new ArrayList<>(CollectionUtils.sizeOrDefault(unique, 10));
                int uniqueSize = unique.size();
                int j = 0;
                while (j < uniqueSize) {
                    AppItem app = (AppItem) unique.get(j);
                    j++;
                    // Only the tile for the slot's current package gets the "in use" badge.
                    String badge = app.info.packageName.equals(packageName) ? getString(R.string.studio_night_in_use) : null;
                    tiles.add(new AppItemWrapper(app, badge));
                }
                StudioSnapshot currentState = this.state;
                FocusGroupLayout rootView = this.root;
                if (rootView == null) {
                    Checks.throwUninitialized("root");
                    throw null;
                }
                RailContext context = new RailContext(kit, currentState, rootView, Media.DEFAULT, new TabState(), null);
                TileStyle style = TileStyle.CARD;
                // Tiles grow from 72 to 80 when the current package is among the candidates.
                int tileHeight = 72;
                if (packageName != null && !unique.isEmpty()) {
                    for (int k = 0; k < uniqueSize; k++) {
                        if (((AppItem) unique.get(k)).info.packageName.equals(packageName)) {
                            tileHeight = 80;
                            break;
                        }
                    }
                }
                // Builds a five-column card grid; picks go to an SwitchingCallback carrying this
                // sheet's key, which may be null.
                AppGridView grid = ChannelHelper.createRowView(context, "apps", tiles, 5, style, tileHeight, 0, false, null, new SwitchingCallback(14, this, key), 448);
                // Rows are ceil(tiles / 5) clamped to 1..4, each 90 dp plus 16 dp. For example, 12
                // tiles give 3 rows and 286 dp, while 30 tiles give 6, clamped to 4, and 376 dp.
                int gridHeight = kit.toPx(MathUtil.coerceIn((tiles.size() + 4) / 5, 1, 4) * 90 + 16);
                card.addView(grid, new LinearLayout.LayoutParams(-1, gridHeight));
                AppItem selected = null;
                for (int k = 0; k < uniqueSize; k++) {
                    AppItem app = (AppItem) unique.get(k);
                    if (app.info.packageName.equals(packageName)) {
                        selected = app;
                        break;
                    }
                }
                // Initial focus goes to the currently bound app's tile, otherwise to the first
                // candidate; unique is known to be non-empty here.
                String selectedKey;
                if (selected == null || (selectedKey = selected.key()) == null) {
                    selectedKey = ((AppItem) CollectionUtil.first(unique)).key();
                }
                Integer gridWidth = 800;
                built = new Triplet(card, gridWidth, Texts.join("apps:", selectedKey));
            } else {
                TextView empty = kit.createPill(getString(R.string.studio_no_apps), 13.0f);
                card.addView(empty, new LinearLayout.LayoutParams(-1, kit.toPx(90)));
                addSheetRow(this, card, "apps", "cancel", getString(R.string.studio_cancel), 0, new NightShortcutsAction(this, 2), 16);
                built = new Triplet(card, wideWidth, "apps:cancel");
            }
        } else if (sheet instanceof IconSheet) {
            // Lays NightShortcuts.ICONS out in rows of five, highlights the slot's current token
            // and focuses it on open.
            String key = ((IconSheet) sheet).key;
            TileFactory kit = this.kit;
            if (kit == null) {
                Checks.throwUninitialized("kit");
                throw null;
            }
            Iterator iterator = this.shortcuts.iterator();
            NightShortcut current;
            do {
                if (!iterator.hasNext()) {
                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                }
                current = (NightShortcut) iterator.next();
            } while (!Checks.areEqual(current.id, key));
            AppItem binding = findBinding(current);
            Set icons;
            if (binding != null) {
                icons = binding.categories;
            } else {
                icons = null;
            }
            String iconToken = NightShortcuts.iconToken(current, icons == null ? noIcons : icons);
            LinearLayout card = newSheetLayout();
            card.addView(kit.createTitleText(getString(R.string.studio_night_icon_title, labelFor(key)), 22.0f, 1));
            LinearLayout grid = kit.createDividedColumn(10);
            ArrayList rows = CollectionUtil.chunked(NightShortcuts.ICONS, 5);
            int size = rows.size();
            int rowIndex = 0;
            int i = 0;
            while (i < size) {
                Object rowItem = rows.get(i);
                i++;
                int nextRow = rowIndex + 1;
                if (rowIndex < 0) {
                    CollectionUtils.throwIndexOverflow();
                    throw null;
                }
                Iterable row = (List) rowItem;
                ArrayList cells = new ArrayList<>(CollectionUtils.sizeOrDefault(row, 10));
                int column = 0;
                for (Object item : row) {
                    int nextColumn = column + 1;
                    if (column < 0) {
                        CollectionUtils.throwIndexOverflow();
                        throw null;
                    }
                    String token = (String) item;
                    // position = row * 5 + column serves as the focus index and, plus one, as the
                    // spoken number; the token at row 1, column 2 is position 7 and is announced
                    // as icon 8.
                    int position = rowIndex * 5 + column;
                    // Only the cell whose token equals the slot's current icon token gets the
                    // accent border, the thicker stroke and the selected state.
                    boolean selected = Checks.areEqual(token, iconToken);
                    FrameLayout cell = new FrameLayout(this);
                    int fill = selected ? 1086961151 : 572202297;
                    cell.setBackground(kit.createRoundedDrawable(fill, 9.0f, selected ? Layout2.NIGHT.accentColor() : 1035578317, selected ? 2.0f : 1.0f));
                    cell.setContentDescription(getString(R.string.studio_night_icon_n, Integer.valueOf(position + 1)));
                    cell.setSelected(selected);
                    ImageView image = kit.createIcon(NightShortcuts.iconRes(token), selected ? Layout2.NIGHT.accentColor() : kit.primaryTextColor, 24);
                    cell.addView(image, new FrameLayout.LayoutParams(kit.toPx(24), kit.toPx(24), 17));
                    kit.setupInteraction(cell, "icons", token, position, 9.0f, 1.0f, new ShortcutAction(this, key, token, 0));
                    cells.add(cell);
                    column = nextColumn;
                }
                LinearLayout rowView = kit.createRow(cells, 10, 5);
                grid.addView(rowView, new LinearLayout.LayoutParams(-1, kit.toPx(54)));
                rowIndex = nextRow;
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
            layoutParams.topMargin = kit.toPx(4);
            card.addView(grid, layoutParams);
            built = new Triplet(card, sheetWidth, "icons:".concat(iconToken));
        } else if (sheet instanceof NameSheet) {
            // The default name is the live app label, then the stored appLabel, then "". The field
            // starts with the custom name when one is set, otherwise with the default, and the
            // caret is placed at the end.
            String key = ((NameSheet) sheet).key;
            TileFactory kit = this.kit;
            if (kit == null) {
                Checks.throwUninitialized("kit");
                throw null;
            }
            Iterator iterator = this.shortcuts.iterator();
            NightShortcut current;
            do {
                if (!iterator.hasNext()) {
                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                }
                current = (NightShortcut) iterator.next();
            } while (!Checks.areEqual(current.id, key));
            AppItem binding = findBinding(current);
            String defaultName;
            if (binding == null || (defaultName = binding.info.label) == null) {
                defaultName = current.appLabel;
                if (defaultName == null) {
                    defaultName = "";
                }
            }
            LinearLayout card = newSheetLayout();
            card.addView(kit.createTitleText(getString(R.string.studio_night_name_title), 22.0f, 1));
            EditText editText = new EditText(this);
            String customName = current.name;
            editText.setText(customName == null ? defaultName : customName);
            editText.setSelection(editText.getText().length());
            editText.setTextSize(16.0f);
            editText.setTextColor(kit.primaryTextColor);
            editText.setHintTextColor(kit.hintTextColor);
            editText.setHint(defaultName);
            editText.setSingleLine(true);
            // Input is capped at 24 characters.
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(24)});
            // 6 is IME_ACTION_DONE and 33554432 is IME_FLAG_NO_EXTRACT_UI, so the keyboard shows a
            // Done key and no full-screen extract editor.
            editText.setImeOptions(6 | 33554432);
            editText.setPadding(kit.toPx(14), kit.toPx(10), kit.toPx(14), kit.toPx(10));
            GradientDrawable idle = kit.createRoundedDrawable(872415231, 9.0f, 1088681187, 1.0f);
            GradientDrawable active = kit.createRoundedDrawable(1157627903, 9.0f, -168493069, 2.0f);
            editText.setBackground(idle);
            // Swaps between the idle and active backgrounds as the field gains and loses focus.
            editText.setOnFocusChangeListener(new FocusBackgroundListener(editText, active, idle, 0));
            // Registers the field under "name:field", the same key this branch returns as its
            // initial focus.
            FocusKeys.assign(editText, "name", "field", 0);
            // Pressing the keyboard's editor action is handled by a NameEditorAction with the same
            // key and default name as the save button.
            editText.setOnEditorActionListener(new NameEditorAction(editText, this, key, defaultName));
            card.addView(editText, new LinearLayout.LayoutParams(-1, -2));
            LinearLayout actions = new LinearLayout(this);
            actions.setOrientation(0);
            actions.setClipChildren(false);
            actions.setClipToPadding(false);
            addActionButton(actions, kit, getString(R.string.studio_lists_save), "save", true, new NameAction(editText, this, key, defaultName));
            // The button that reverts to the app's name appears only when there is a non-empty
            // default name.
            if (defaultName.length() > 0) {
                addActionButton(actions, kit, getString(R.string.studio_night_name_app), "app", false, new NameAction(this, editText, key, defaultName));
            }
            addActionButton(actions, kit, getString(R.string.studio_cancel), "cancel", false, new NightShortcutsAction(this, 1));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
            layoutParams.topMargin = kit.toPx(4);
            card.addView(actions, layoutParams);
            built = new Triplet(card, wideWidth, "name:field");
        } else if (sheet instanceof RemoveSheet) {
            // The confirm text names the shortcut through labelFor.
            built = buildConfirmSheet(getString(R.string.studio_night_remove_confirm, labelFor(((RemoveSheet) sheet).key)),
                    getString(R.string.studio_night_remove_yes), new SheetAction(this, sheet, 1));
        } else {
            if (!sheet.equals(reset)) {
                throw new UnknownStateException();
            }
            built = buildConfirmSheet(getString(R.string.studio_night_reset_confirm), getString(R.string.studio_night_reset_yes),
                    new NightShortcutsAction(this, 9));
        }
        // The Triplet's first, second and third hold the card, its width in dp and its focus key.
        View sheetView = (View) built.first;
        int width = ((Number) built.second).intValue();
        String focus = (String) built.third;
        FrameLayout overlayView = this.overlay;
        if (overlayView == null) {
            Checks.throwUninitialized("overlay");
            throw null;
        }
        overlayView.removeAllViews();
        overlayView = this.overlay;
        if (overlayView == null) {
            Checks.throwUninitialized("overlay");
            throw null;
        }
        // The overlay is given a dim background each time a sheet is drawn.
        overlayView.setBackgroundColor(-1291187692);
        overlayView = this.overlay;
        if (overlayView == null) {
            Checks.throwUninitialized("overlay");
            throw null;
        }
        TileFactory kit = this.kit;
        if (kit == null) {
            Checks.throwUninitialized("kit");
            throw null;
        }
        // Gravity 17 centres the card, its width comes from the Triplet in dp and its height wraps
        // the content.
        overlayView.addView(sheetView, new FrameLayout.LayoutParams(kit.toPx(width), -2, 17));
        overlayView = this.overlay;
        if (overlayView == null) {
            Checks.throwUninitialized("overlay");
            throw null;
        }
        overlayView.setVisibility(0);
        FrameLayout canvasView = this.canvas;
        if (canvasView == null) {
            Checks.throwUninitialized("canvas");
            throw null;
        }
        // 393216 blocks canvas descendants from focus while a sheet is shown; hideOverlay lifts
        // this.
        canvasView.setDescendantFocusability(393216);
        overlayView = this.overlay;
        if (overlayView == null) {
            Checks.throwUninitialized("overlay");
            throw null;
        }
        // The NightShortcutsTask is posted so focusing runs on a later main-thread turn, after the new card
        // has been added.
        overlayView.post(new NightShortcutsTask(this, focus, 1));
    }

    /**
     * Hides the soft keyboard first, then routes the rename through requestPin, so the change
     * applies only after the PIN check.
     */
    public static final void applyName(NightShortcutsActivity activity, EditText field, String key, String defaultName, String name) {
        Object systemService = activity.getSystemService("input_method");
        InputMethodManager imm = systemService instanceof InputMethodManager ? (InputMethodManager) systemService : null;
        if (imm != null) {
            imm.hideSoftInputFromWindow(field.getWindowToken(), 0);
        }
        activity.requestPin(() -> {
            // A blank name or the app's own name clears the custom name.
            String trimmed = name == null ? "" : name.trim();
            ArrayList updated = new ArrayList(activity.shortcuts);
            for (int i = 0; i < updated.size(); i++) {
                NightShortcut slot = (NightShortcut) updated.get(i);
                if (slot.id.equals(key)) {
                    updated.set(i, NightShortcut.copy(slot, null, null,
                            trimmed.isEmpty() || trimmed.equals(defaultName) ? null : trimmed, null, 22));
                }
            }
            activity.saveShortcuts(updated);
            activity.popSheet();
            return app.core.Unit.instance;
        });
    }

    // Stored as a "v1" header followed by one tab-separated line per shortcut; defaults clear the setting.
    public final void saveShortcuts(List list) {
        // Normalizing before the defaults comparison means a list that merely normalizes to the
        // defaults also clears the stored setting.
        ArrayList normalized = NightShortcuts.normalize(list);
        SettingKey prefKey = NightShortcuts.PREF_KEY;
        String encoded;
        if (normalized.equals(NightShortcuts.DEFAULTS)) {
            encoded = null;
        } else {
            StringBuilder builder = new StringBuilder("v1");
            ArrayList entries = NightShortcuts.normalize(normalized);
            int size = entries.size();
            int i = 0;
            while (i < size) {
                String[] fields = new String[5];
                Object item = entries.get(i);
                i++;
                NightShortcut slot = (NightShortcut) item;
                // Each entry goes on its own line after the "v1" header, with its five fields
                // joined by tabs in id, package, app label, custom name, icon order.
                builder.append('\n');
                fields[0] = slot.id;
                fields[1] = slot.pkg;
                fields[2] = slot.appLabel;
                fields[3] = slot.name;
                fields[4] = slot.icon;
                builder.append(CollectionUtil.joinToString(ListUtils.listOf(fields), "\t", null, null, new StringMapper(29), 30));
            }
            encoded = builder.toString();
        }
        // Written to the private "ts_studio_settings" preferences; commit is synchronous, so the
        // re-read below already sees the change.
        SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("ts_studio_settings", 0).edit();
        if (encoded == null) {
            editor.remove(prefKey.name);
        } else {
            // The stored string is produced by StringUtil.encode with the key's tag rather than
            // being stored raw.
            editor.putString(prefKey.name, StringUtil.encode(prefKey.tag, encoded));
        }
        editor.commit();
        // The state's settings are replaced with a fresh copy of every stored preference, and
        // shortcuts are parsed back from it. The in-memory list is therefore always what storage
        // now holds, defaults included after a reset.
        StudioSnapshot updated = this.state = StudioSnapshot.copy(this.state, null, null, null, null, null, null, null,
                new HashMap<>(getApplicationContext().getSharedPreferences("ts_studio_settings", 0).getAll()), 2047);
        this.shortcuts = NightShortcuts.parse(updated.values);
        rebuildRows();
        // Removing the pending post before re-posting makes refreshTask run once, 120 ms after the
        // last of several quick saves.
        this.handler.removeCallbacks(this.refreshTask);
        this.handler.postDelayed(this.refreshTask, 120L);
    }

    /**
     * Adds a wrap-width, 32 dp button to the name sheet's "name" focus group; only buttons after
     * the first get an 8 dp start margin.
     */
    public static final void addActionButton(LinearLayout row, TileFactory kit, String label, String action, boolean primary, Task3 onClick) {
        LinearLayout button = TileFactory.createChip(kit, label, "name", action, 0, primary, onClick, 40);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, kit.toPx(32));
        if (row.getChildCount() > 0) {
            layoutParams.setMarginStart(kit.toPx(8));
        }
        row.addView(button, layoutParams);
    }

    /**
     * Removes the top sheet. A remaining sheet is redrawn. With none left, a non-EDIT screen
     * finishes, while an EDIT screen hides the overlay and refocuses the row stored in lastKey.
     */
    public final void popSheet() {
        ArrayList stack = this.sheetStack;
        if (stack.isEmpty()) {
            return;
        }
        stack.remove(stack.size() - 1);
        if (!stack.isEmpty()) {
            buildSheet();
            return;
        }
        if (this.mode != EditorMode.EDIT) {
            finish();
            return;
        }
        hideOverlay();
        focusSection(this.lastKey);
    }

    /**
     * Adds a sheet and draws it at once; a new ShortcutSheet also clears focusKey so it opens on
     * its default focus.
     */
    public final void pushSheet(Object sheet) {
        if (sheet instanceof Sheet) {
            this.focusKey = null;
        }
        this.sheetStack.add(sheet);
        buildSheet();
    }

    /**
     * When the first sheet opens, records the focused row's tag, so "rows:add" stores "add" and a
     * key outside the "rows" group stores null. Opening an app picker for a new shortcut is
     * refused with a toast once canAdd reports the list full.
     */
    public final void pushSheetIfRoom(Object sheet) {
        if (this.sheetStack.isEmpty()) {
            FocusGroupLayout rootView = this.root;
            String rowKey = null;
            if (rootView == null) {
                Checks.throwUninitialized("root");
                throw null;
            }
            String it = rootView.getLastKey();
            if (it != null) {
                if (!StringUtil.startsWith(it, "rows:", false)) {
                    it = null;
                }
                if (it != null) {
                    rowKey = StringUtils.substringAfter(it, ':', it);
                }
            }
            this.lastKey = rowKey;
        }
        if (sheet instanceof AppSheet && ((AppSheet) sheet).key == null) {
            if (!NightShortcuts.canAdd(this.shortcuts)) {
                Toast.makeText(this, getString(R.string.studio_night_full, Integer.valueOf(5)), 0).show();
                return;
            }
        }
        pushSheet(sheet);
    }

    /**
     * Requests focus for a key through a NightShortcutsTask posted on the root, so it runs on a later
     * main-thread turn rather than inside the current call.
     */
    public final void focusSection(String key) {
        FocusGroupLayout rootView = this.root;
        if (rootView == null) {
            Checks.throwUninitialized("root");
            throw null;
        }
        rootView.post(new NightShortcutsTask(this, key, 0));
    }
}
