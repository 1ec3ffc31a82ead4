/*
 * Builds a TV screen for picking the home layout: a focusable list of classic modes, studio
 * layouts and display options on the left, with a live preview and description on the right.
 * onCreate reads the saved layout and mode, fills items through rebuildItems and lays every view
 * out on a 960x540 design root. Moving focus to a row calls showPreview. Pressing left or right on
 * an option row calls applyOption, which writes the new value to shared preferences and refreshes
 * the list. Choosing a layout ends in applyAndExit, which stores the choice and restarts
 * MainActivity. Focus is restored by row key through scrollToRow, both on start and after the list
 * changes.
 */
package tss.t.tslauncher.ui.studio;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.b;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import app.core.ActionBinding;
import app.core.ActionDispatcher;
import app.core.AppAdapter;
import app.core.AppGridLoader;
import app.core.AppGridView;
import app.core.AppLocaleManager;
import app.core.ArrayUtils;
import app.core.AssetUrls;
import app.core.BaseActivity;
import app.core.CatalogHelper;
import app.core.CoachMarks;
import app.core.ConsentIterable;
import app.core.Coroutines;
import app.core.DelayedRunnable;
import app.core.RailContext;
import app.core.DesktopScreenId;
import app.core.DeviceInfoProvider;
import kotlin.enums.EnumEntries;
import app.core.EnumValueList;
import app.core.FailureResult3;
import app.core.FocusGroupLayout;
import app.core.TileFactory;
import app.core.FontApplier;
import app.core.FontCache;
import app.core.FontFamily;
import app.core.FontLoader;
import app.core.FontSettings;
import app.core.FontStyle;
import app.core.FontWeight;
import app.core.HeaderRow;
import app.core.HomeDisplayPrefs;
import app.core.HomeLayoutLoader;
import app.core.HomeOption;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.RequestBuilder;
import app.core.IndexIterator;
import app.core.Labeled;
import app.core.Layout2;
import app.core.LayoutPreviewDrawable;
import app.core.LayoutResolver;
import app.core.LayoutSelectionTask;
import app.core.ListFrame;
import app.core.MissionStore;
import app.core.ModeKey;
import app.core.ModeStore;
import app.core.MotionMode;
import app.core.OptionRow;
import app.core.Pair2;
import app.core.PickerAction;
import app.core.Priority;
import app.core.Screen;
import app.core.StringFormatter;
import app.core.StringUtil;
import app.core.StudioLayoutRow;
import app.core.StudioSnapshot;
import app.core.TabState;
import app.core.TextSize;
import app.core.ThemeProvider;
import app.core.TsTheme;
import app.core.UnknownStateException;
import app.core.WallpaperPacks;
import app.core.WallpaperPrefs;

import tss.t.tslauncher.personalize.PersonalizeActivity;
import tss.t.tslauncher.tv.R;
import tss.t.tslauncher.ui.main.MainActivity;

public final class HomeLayoutPickerActivity extends BaseActivity {
    /**
     * Fixed and shared by all instances: each pair holds a classic DesktopScreenId and the string
     * resource describing it. rebuildItems turns every pair into a ModeKey row, in this order.
     */
    public static final List classicPicks;
    /**
     * Set once a display option changes. finish then relaunches MainActivity with a reload extra.
     * onPause instead hands the reload to MainActivity.reloadPending and clears the flag.
     * applyAndExit clears it because it relaunches the home screen itself.
     */
    public boolean reloadOnExit;
    /**
     * Created on first use by showPreview and reused by later previews, so the wallpaper is only
     * requested while the view has no drawable.
     */
    public ImageView wallpaperView;
    public TileFactory uiKit;
    /**
     * Key of the row that holds focus. It is saved in onSaveInstanceState and read back in
     * onCreate, and focusedItem matches it against each row key.
     */
    public String focusedRow;
    /**
     * Row waiting for confirmation. clearPending does nothing while this is null.
     */
    public Labeled pendingItem;
    public TextView confirmLabel;
    /**
     * Key to focus once the window gains focus. onWindowFocusChanged uses it once and then sets it
     * back to null.
     */
    public String pendingFocus;
    public FrameLayout previewBox;
    public LinearLayout info;
    public AppGridView list;
    public boolean lowEndDevice;
    /**
     * Holds the full-size preview. showPreview moves it into previewBox for studio layouts only;
     * other rows clear previewBox and leave it detached.
     */
    public FrameLayout previewCanvas;
    public FocusGroupLayout root;
    public LinearLayout confirm;
    public final AppAdapter adapter = new AppAdapter(this);
    /**
     * Rows backing the adapter: headers, classic modes, studio layouts and options. rebuildItems
     * refills it in place, so callers must notify the adapter afterwards.
     */
    public final ArrayList items = new ArrayList<>();
    /**
     * The applied layout and mode, read in onCreate. currentFocusKey uses them to choose the row
     * that is focused first.
     */
    public Layout2 currentLayout;
    public DesktopScreenId currentType;
    /**
     * Starts as StudioSnapshot.EMPTY and is passed into every grid built for a preview.
     */
    public StudioSnapshot focusPolicy;
    public final Handler mainHandler;

    static {
        // Classic layouts with their description strings, in display order.
        Pair2[] picks = new Pair2[13];
        picks[0] = new Pair2(DesktopScreenId.FULL, R.string.personalize_layout_full_desc);
        picks[1] = new Pair2(DesktopScreenId.TABS, R.string.personalize_layout_tabs_desc);
        picks[2] = new Pair2(DesktopScreenId.BENTO, R.string.personalize_layout_bento_desc);
        picks[3] = new Pair2(DesktopScreenId.DOCK, R.string.personalize_layout_dock_desc);
        picks[4] = new Pair2(DesktopScreenId.SPOTLIGHT, R.string.personalize_layout_spotlight_desc);
        picks[5] = new Pair2(DesktopScreenId.SIDEBAR, R.string.classic_b_layout_sidebar_desc);
        picks[6] = new Pair2(DesktopScreenId.GRID, R.string.personalize_layout_grid_desc);
        picks[7] = new Pair2(DesktopScreenId.LITE, R.string.personalize_layout_lite_desc);
        picks[8] = new Pair2(DesktopScreenId.KIDS, R.string.personalize_layout_kids_desc);
        picks[9] = new Pair2(DesktopScreenId.POSTERS, R.string.personalize_layout_posters_desc);
        picks[10] = new Pair2(DesktopScreenId.SHELF, R.string.ux_layout_shelf_desc);
        picks[11] = new Pair2(DesktopScreenId.CINEMA, R.string.personalize_layout_cinema_desc);
        picks[12] = new Pair2(DesktopScreenId.DESKTOP, R.string.personalize_layout_desktop_desc);
        // Wraps the array as the list that rebuildItems walks, keeping the order of the picks.
        classicPicks = ArrayUtils.listOf(picks);
    }

    public HomeLayoutPickerActivity() {
        // Placeholder values that hold until onCreate reads the stored layout and mode.
        currentLayout = Layout2.defaultLayout();
        currentType = DesktopScreenId.FULL;
        focusPolicy = StudioSnapshot.EMPTY;
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Stores a studio layout choice and switches mode if the type changed, then restarts the home
     * screen and closes this screen. Rows that are not StudioLayoutRow only change the mode.
     */
    public static final void applyAndExit(HomeLayoutPickerActivity activity, Labeled row, DesktopScreenId type) {
        CoachMarks.markSeen(activity, Screen.SETTINGS_LAYOUTS);
        if (row instanceof StudioLayoutRow) {
            Layout2 layout = ((StudioLayoutRow) row).layout;
            SharedPreferences.Editor editor = activity.getApplicationContext()
                    .getSharedPreferences("ts_home_layouts", Context.MODE_PRIVATE).edit();
            editor.putString("layout_id", layout.getId());
            // commit blocks until the value is written, unlike the apply calls used elsewhere, so
            // the layout id is stored before MainActivity starts.
            editor.commit();
        }
        // The mode is written only when it differs from the one read in onCreate, so choosing the
        // current type leaves ModeStore untouched.
        if (type != activity.currentType) {
            ModeStore.Companion.get(activity).setMode(type);
        }
        // Cleared first because the finish below would otherwise launch MainActivity a second
        // time.
        activity.reloadOnExit = false;
        activity.startActivity(new Intent(activity, MainActivity.class)
                .putExtra("extra_reload_home", true)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
        activity.finish();
    }

    @Override
    public final void attachBaseContext(Context base) {
        // The activity uses the context returned by AppLocaleManager.applyDensityOverride instead
        // of the raw base.
        super.attachBaseContext(AppLocaleManager.applyDensityOverride(base));
    }

    /**
     * Fills the preview box and info column for an option row. The preview box keeps its neutral
     * frame and shows a text sample only for the four text-related options. MOTION, DOCK and RESET
     * leave the box empty.
     */
    public final void showRowInfo(HomeOption kind) {
        TileFactory kit = this.uiKit;
        previewBox.removeAllViews();
        // Resets the border, because showPreview may have set it to a studio layout's accent
        // colour.
        previewBox.setBackground(kit.createRoundedDrawable(-15260642, 10.0F, 1088681187, 1.0F));
        TextView sample = new TextView(this);
        sample.setText(getString(R.string.home_text_sample));
        sample.setTextSize(22.0F);
        // The regular font is loaded once and cached.
        Typeface typeface = FontCache.regular;
        // On a failed load the default typeface is cached instead, so a failing font is tried once
        // per process, not on every call.
        if (typeface == null) {
            Object loaded;
            try {
                loaded = FontLoader.load(getApplicationContext(), R.font.be_vietnam_pro_regular);
            } catch (Throwable e) {
                loaded = new FailureResult3(e);
            }
            typeface = (Typeface) (loaded instanceof FailureResult3 ? null : loaded);
            if (typeface == null) {
                typeface = Typeface.DEFAULT;
            }
            FontCache.regular = typeface;
        }
        sample.setTypeface(typeface);
        sample.setTextColor(kit.primaryTextColor);
        sample.setGravity(Gravity.CENTER);
        sample.setPadding(kit.toPx(28), 0, kit.toPx(28), 0);
        // The sample uses the current font/style/size so a changed value shows right away.
        FontApplier applier = new FontApplier(sample);
        // The settings are read now, right after applyOption has saved the new value, so the
        // sample reflects the change. For example, cycling SIZE re-scales the sample with the next
        // TextSize's scale.
        applier.settings = new FontSettings(HomeDisplayPrefs.getHomeFont(sample.getContext()),
                HomeDisplayPrefs.getHomeStyle(sample.getContext()), HomeDisplayPrefs.getHomeSize(sample.getContext()).getFactor());
        applier.applyToView(sample);
        if (kind == HomeOption.PER_ROW || kind == HomeOption.FONT || kind == HomeOption.STYLE
                || kind == HomeOption.SIZE) {
            previewBox.addView(sample, new FrameLayout.LayoutParams(-1, -1));
        }
        info.removeAllViews();
        info.addView(TileFactory.createLabel(kit, titleFor(kind), 18.0F, kit.primaryTextColor, FontWeight.SEMIBOLD, 0, 16));
        String detail;
        // RESET gets no detail text. PER_ROW, FONT, STYLE and SIZE share the scope note, which
        // names the Grid, Shelf and Cinema layouts and the all-apps screen.
        switch (kind) {
            case MOTION:
                detail = getString(R.string.layouts_motion_note);
                break;
            case DOCK:
                detail = getString(R.string.home_dock_group,
                        getString(DesktopScreenId.DOCK.titleRes()),
                        getString(DesktopScreenId.DESKTOP.titleRes()));
                break;
            case RESET:
                detail = null;
                break;
            default:
                detail = getString(R.string.home_text_scope_note,
                        getString(DesktopScreenId.GRID.titleRes()),
                        getString(DesktopScreenId.SHELF.titleRes()),
                        getString(DesktopScreenId.CINEMA.titleRes()),
                        getString(R.string.home_all_apps));
                break;
        }
        if (detail != null) {
            info.addView(TileFactory.createLabel(kit, detail, 13.0F, kit.secondaryTextColor, null, 3, 8));
        }
        // DOCK and RESET get no arrow hint, because in applyOption they open another screen or
        // clear settings instead of cycling a value.
        if (kind != HomeOption.DOCK && kind != HomeOption.RESET) {
            info.addView(TileFactory.createLabel(kit, getString(R.string.personalize_arrows_to_change), 12.0F,
                    kit.hintTextColor, null, 0, 24));
        }
    }

    /**
     * Changes one display option by one step in the given direction and saves it. It then
     * refreshes only what changed: one rebound row, or a rebuilt list when the reset row has to
     * appear or disappear. DOCK and RESET return early and handle their own refresh.
     */
    public final void applyOption(HomeOption kind, int direction) {
        switch (kind) {
            case MOTION: {
                EnumEntries entries = MotionMode.getEntries();
                Object saved;
                try {
                    String name = getApplicationContext().getSharedPreferences("ts_home_layouts", Context.MODE_PRIVATE)
                            .getString("motion", null);
                    // A missing or unknown stored name makes valueOf throw. The exception is
                    // caught and the mode falls back to AUTO.
                    saved = MotionMode.valueOf(name == null ? "" : name);
                } catch (Throwable e) {
                    saved = new FailureResult3(e);
                }
                MotionMode current = (MotionMode) (saved instanceof FailureResult3 ? MotionMode.AUTO : saved);
                EnumValueList values = (EnumValueList) entries;
                int index = values.indexOf(current) + direction;
                Enum[] all = values.values;
                // Adding the length before the modulo lets the index wrap both ways. With three
                // entries and the current mode at index 0, direction -1 gives index -1, and (3 +
                // -1) % 3 = 2 selects the last mode.
                MotionMode next = (MotionMode) values.get((all.length + index) % all.length);
                SharedPreferences.Editor editor = getApplicationContext()
                        .getSharedPreferences("ts_home_layouts", Context.MODE_PRIVATE).edit();
                editor.putString("motion", next.name());
                editor.apply();
                break;
            }
            case DOCK:
                // Opens the dock section of the personalize screen. Nothing is saved here, so
                // neither the reload flag nor the list changes.
                startActivity(new Intent(this, PersonalizeActivity.class)
                        .putExtra("extra_section", "look:dock")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return;
            case RESET: {
                SharedPreferences.Editor editor = getApplicationContext()
                        .getSharedPreferences("ts_home_display", Context.MODE_PRIVATE).edit();
                // Clearing the whole display file returns apps per row, font, style and size to
                // their defaults. The reset row then drops out in rebuildItems.
                editor.clear();
                editor.apply();
                reloadOnExit = true;
                // The reset row disappears, so focus moves to the apps-per-row option.
                String key = "o-".concat(HomeOption.PER_ROW.name().toLowerCase(Locale.ROOT));
                rebuildItems();
                adapter.notifyDataSetChanged();
                // Posted, so the list can lay out the rebuilt rows before the selection task runs.
                list.post(new LayoutSelectionTask(this, key, 1));
                return;
            }
            case PER_ROW: {
                SharedPreferences.Editor editor = getApplicationContext()
                        .getSharedPreferences("ts_home_display", Context.MODE_PRIVATE).edit();
                // HomeDisplayPrefs.cycle takes the option list, the current value and the
                // direction. Its result is unboxed to the int that is stored.
                editor.putInt("apps_per_row", ((Number) HomeDisplayPrefs.cycleItem(HomeDisplayPrefs.APPS_PER_ROW_OPTIONS,
                        HomeDisplayPrefs.getAppsPerRow(this), direction)).intValue());
                editor.apply();
                break;
            }
            case FONT: {
                SharedPreferences.Editor editor = getApplicationContext()
                        .getSharedPreferences("ts_home_display", Context.MODE_PRIVATE).edit();
                editor.putString("font", ((FontFamily) HomeDisplayPrefs.cycleItem(FontFamily.getEntries(),
                        HomeDisplayPrefs.getHomeFont(this), direction)).name());
                editor.apply();
                break;
            }
            case STYLE: {
                SharedPreferences.Editor editor = getApplicationContext()
                        .getSharedPreferences("ts_home_display", Context.MODE_PRIVATE).edit();
                editor.putString("style", ((FontStyle) HomeDisplayPrefs.cycleItem(FontStyle.getEntries(),
                        HomeDisplayPrefs.getHomeStyle(this), direction)).name());
                editor.apply();
                break;
            }
            case SIZE: {
                SharedPreferences.Editor editor = getApplicationContext()
                        .getSharedPreferences("ts_home_display", Context.MODE_PRIVATE).edit();
                editor.putString("size", ((TextSize) HomeDisplayPrefs.cycleItem(TextSize.getEntries(),
                        HomeDisplayPrefs.getHomeSize(this), direction)).name());
                editor.apply();
                break;
            }
            default:
                throw new UnknownStateException();
        }
        // Every branch that reaches here saved a value, so the home screen must reload when this
        // screen closes.
        reloadOnExit = true;
        boolean hasResetRow = false;
        for (int index = 0; index < items.size(); index++) {
            Labeled item = (Labeled) items.get(index);
            if (item instanceof OptionRow && ((OptionRow) item).option == HomeOption.RESET) {
                hasResetRow = true;
                break;
            }
        }
        // Same test rebuildItems uses to hide the reset row, with the opposite sense. The two must
        // stay in step or the list and this check will disagree.
        boolean customDisplay = !(HomeDisplayPrefs.getAppsPerRow(this) == 0
                && HomeDisplayPrefs.getHomeFont(this) == FontFamily.DEFAULT
                && HomeDisplayPrefs.getHomeStyle(this) == FontStyle.DEFAULT
                && HomeDisplayPrefs.getHomeSize(this) == TextSize.DEFAULT);
        if (hasResetRow == customDisplay) {
            // Reset row visibility unchanged: rebinding the option row is enough.
            int position = -1;
            for (int index = 0; index < items.size(); index++) {
                Labeled item = (Labeled) items.get(index);
                if (item instanceof OptionRow && ((OptionRow) item).option == kind) {
                    position = index;
                    break;
                }
            }
            // Rebinds just the changed option row, which keeps focus and scroll position in place.
            adapter.notifyItemRangeChanged(position, 1, null);
        } else {
            // The list is rebuilt because the reset row was added or removed. Focus is then moved
            // back to the changed option by key, since its position may have moved by one.
            String key = "o-".concat(kind.name().toLowerCase(Locale.ROOT));
            rebuildItems();
            adapter.notifyDataSetChanged();
            list.post(new LayoutSelectionTask(this, key, 1));
        }
        // Refreshes the preview and info so the new value shows right away.
        showRowInfo(kind);
    }

    /**
     * Linear search by key through items. Returns null when no row has the focused key, for
     * example before focusedRow is set.
     */
    public final Labeled focusedItem() {
        for (int index = 0; index < items.size(); index++) {
            Labeled item = (Labeled) items.get(index);
            if (Objects.equals(item.key(), focusedRow)) {
                return item;
            }
        }
        return null;
    }

    /**
     * The applied type always counts as unlocked, even when MissionStore reports it locked, so the
     * current mode can still be shown without the lock note.
     */
    public final boolean isUnlocked(DesktopScreenId layoutId) {
        if (layoutId != currentType) {
            if (!MissionStore.isLayoutAvailable(this, layoutId)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Maps each option to its title string. An option without a case throws UnknownStateException.
     */
    public final String titleFor(HomeOption kind) {
        switch (kind) {
            case MOTION:
                return getString(R.string.layouts_motion_title);
            case DOCK:
                return getString(R.string.ux_dock_customize);
            case RESET:
                return getString(R.string.home_text_reset);
            case PER_ROW:
                return getString(R.string.home_apps_per_row_title);
            case FONT:
                return getString(R.string.home_font_title);
            case STYLE:
                return getString(R.string.home_text_style_title);
            case SIZE:
                return getString(R.string.home_text_size_title);
            default:
                throw new UnknownStateException();
        }
    }

    /**
     * Shows the preview for the focused row. A studio layout gets a live, scaled-down home grid
     * over the saved wallpaper. A classic mode gets a static drawing, an option row delegates to
     * showRowInfo, and a header row leaves the panel unchanged.
     */
    public final void showPreview(Labeled row) {
        if (row instanceof StudioLayoutRow) {
            Layout2 layout = ((StudioLayoutRow) row).layout;
            kotlinx.coroutines.CoroutineScope scope = Coroutines.lifecycleScope(this);
            // A fresh kit for each call, bound to the previewed layout rather than to the screen's
            // own ESSENTIAL kit, so the grid draws in that layout's style.
            TileFactory previewKit = new TileFactory(this, layout, scope, lowEndDevice, true, false);

            // The preview canvas is a full 960x540 design scaled down into the preview box.
            previewBox.removeAllViews();
            // The canvas gets design-sized pixels. Its 0.6 scale, set in onCreate, shrinks it to
            // fill the 576x324 box.
            previewBox.addView(previewCanvas,
                    new FrameLayout.LayoutParams(uiKit.toPx(960), uiKit.toPx(540)));
            previewCanvas.removeAllViews();

            ImageView wallpaper = this.wallpaperView;
            if (wallpaper == null) {
                wallpaper = new ImageView(this);
                wallpaper.setScaleType(ImageView.ScaleType.CENTER_CROP);
                this.wallpaperView = wallpaper;
            }
            // The reused wallpaper view may still belong to an earlier canvas layout. It is
            // detached first, because a view that still has a parent cannot be added.
            ViewParent parent = wallpaper.getParent();
            ViewGroup oldParent;
            if (parent instanceof ViewGroup) {
                oldParent = (ViewGroup) parent;
            } else {
                oldParent = null;
            }
            if (oldParent != null) {
                oldParent.removeView(wallpaper);
            }
            // Index 0 keeps the wallpaper below the scrim and grid added later in this method.
            previewCanvas.addView(wallpaper, 0, new FrameLayout.LayoutParams(-1, -1));
            // The request is skipped once a drawable is present, so moving between studio rows
            // does not reload the wallpaper.
            if (wallpaper.getDrawable() == null) {
                ActionBinding savedWallpaper = WallpaperPrefs.getSavedWallpaper(this);
                if (savedWallpaper != null) {
                    String wallpaperUri = savedWallpaper.uri();
                    Object model = wallpaperUri;
                    // The galaxy wallpaper URI is never requested as an image, so the preview for
                    // it shows only the scrim and grid.
                    if (model != null && !model.equals("ts://wallpaper/galaxy")) {
                        try {
                            RequestManager loader = b.Il(wallpaper);
                            Context applicationContext = getApplicationContext();
                            // Resolve pack files, remote assets and cached images to a loadable model.
                            if (StringUtil.startsWith(wallpaperUri, "tspack://", false)) {
                                File packFile = WallpaperPacks.findPackFile(applicationContext, wallpaperUri);
                                if (packFile != null) {
                                    // If no pack file is found, the raw tspack URI stays as the
                                    // model.
                                    model = packFile;
                                }
                            } else if (AssetUrls.getAssetName(wallpaperUri) != null) {
                                model = AssetUrls.toFileUrl(wallpaperUri);
                            } else {
                                String imageId = AssetUrls.extractWallpaperId(wallpaperUri);
                                if (imageId != null) {
                                    // For example, an image id "abc" maps to
                                    // wallpapers/images/abc.webp inside the app's files directory.
                                    File imagesDir = new File(applicationContext.getFilesDir(), "wallpapers/images");
                                    File cachedImage = new File(imagesDir, imageId.concat(".webp"));
                                    // The cached file is used only for a known id and an existing,
                                    // non-empty file. Otherwise the wallpaper URI stays as the
                                    // model.
                                    if (!AssetUrls.isValidId(imageId) || !cachedImage.isFile()
                                            || cachedImage.length() <= 0L) {
                                        cachedImage = null;
                                    }
                                    if (cachedImage != null) {
                                        // Touches the modification time each time the cached image
                                        // is used.
                                        cachedImage.setLastModified(System.currentTimeMillis());
                                        model = cachedImage;
                                    }
                                }
                            }
                            // Requested at 576x324 px, the size of the preview box, and
                            // centre-cropped into the wallpaper view.
                            RequestBuilder request = loader.load(model);
                            ((RequestBuilder) ((RequestBuilder) request.override(uiKit.toPx(576), uiKit.toPx(324)))
                                    .centerCrop()).into(wallpaper);
                        } catch (Throwable t) {
                        }
                    }
                }
            }
            View scrim = new View(this);
            AppGridLoader gridLoader = AppGridLoader.INSTANCE;
            // Uses the scrim drawable that AppGridLoader.backgroundFor returns for this layout.
            scrim.setBackground(AppGridLoader.backgroundFor(layout));
            previewCanvas.addView(scrim, new FrameLayout.LayoutParams(-1, -1));
            // The grid is built against a throwaway FocusGroupLayout and a new TabState, with
            // CatalogHelper.PREVIEW, so preview widgets do not join the screen's real focus
            // groups.
            RailContext gridDeps = new RailContext(previewKit, focusPolicy, new FocusGroupLayout(this),
                    CatalogHelper.PREVIEW, new TabState(), WallpaperPrefs.getWallpaperSourceKey(this));
            Object built;
            try {
                built = gridLoader.render(layout, gridDeps);
            } catch (Throwable e) {
                built = new FailureResult3(e);
            }
            // A failed build leaves the preview with only the wallpaper and scrim.
            FrameLayout gridView = (FrameLayout) (built instanceof FailureResult3 ? null : built);
            if (gridView != null) {
                previewCanvas.addView(gridView, new FrameLayout.LayoutParams(uiKit.toPx(960), uiKit.toPx(540)));
            }

            // Uses the layout's accent colour and a thicker border to mark a studio layout.
            // showRowInfo and the classic branch set the neutral frame back.
            previewBox.setBackground(uiKit.createRoundedDrawable(-15260642, 10.0F, layout.accentColor(), 1.5F));

            TileFactory kit = uiKit;
            info.removeAllViews();
            LinearLayout titleRow = new LinearLayout(this);
            titleRow.setOrientation(LinearLayout.HORIZONTAL);
            titleRow.setGravity(Gravity.CENTER_VERTICAL);
            titleRow.addView(TileFactory.createLabel(kit, getString(layout.nameRes()), 18.0F,
                    kit.primaryTextColor, FontWeight.SEMIBOLD, 0, 16));
            // The middle-dot separator joins the layout name and its mood label on one line.
            titleRow.addView(TileFactory.createLabel(kit, StringFormatter.concat("  \u00b7  ", getString(layout.moodRes())),
                    13.0F, layout.accentColor(), FontWeight.MEDIUM, 0, 16));
            info.addView(titleRow);
            info.addView(TileFactory.createLabel(kit, getString(layout.descriptionRes()), 13.0F,
                    kit.secondaryTextColor, null, 2, 8));
            info.addView(TileFactory.createLabel(kit,
                    getString(R.string.studio_picker_audience, getString(layout.audienceRes())),
                    12.0F, kit.hintTextColor, null, 1, 8));
            info.addView(TileFactory.createLabel(kit,
                    getString(R.string.studio_picker_offline, getString(layout.offlineRes())),
                    12.0F, kit.hintTextColor, null, 2, 8));
            return;
        }
        // Classic modes get a static LayoutPreviewDrawable drawn for the current theme, stretched
        // to fill the box.
        if (row instanceof ModeKey) {
            ModeKey classic = (ModeKey) row;
            TileFactory kit = uiKit;
            previewBox.removeAllViews();
            previewBox.setBackground(kit.createRoundedDrawable(-15260642, 10.0F, 1088681187, 1.0F));
            ImageView card = new ImageView(this);
            DesktopScreenId layoutId = classic.mode;
            TsTheme theme = ThemeProvider.current(this);
            card.setImageDrawable(new LayoutPreviewDrawable(layoutId, theme));
            card.setScaleType(ImageView.ScaleType.FIT_XY);
            previewBox.addView(card, new FrameLayout.LayoutParams(-1, -1));
            info.removeAllViews();
            info.addView(TileFactory.createLabel(kit, getString(layoutId.titleRes()), 18.0F,
                    kit.primaryTextColor, FontWeight.SEMIBOLD, 0, 16));
            info.addView(TileFactory.createLabel(kit, getString(classic.desc), 13.0F,
                    kit.secondaryTextColor, null, 2, 8));
            // A locked mode gets an extra note naming it. The applied mode never counts as locked,
            // because of isUnlocked.
            if (!isUnlocked(layoutId)) {
                info.addView(TileFactory.createLabel(kit,
                        getString(R.string.missions_layout_locked, getString(layoutId.titleRes())),
                        12.0F, kit.hintTextColor, null, 2, 8));
                return;
            }
        } else {
            if (row instanceof OptionRow) {
                showRowInfo(((OptionRow) row).option);
                return;
            }
            // Header rows fall through and leave the panel as it was. Any other row type throws.
            if (!(row instanceof HeaderRow)) {
                throw new UnknownStateException();
            }
        }
    }

    @Override
    public final void finish() {
        // Relaunches the home screen with the reload extra when options changed. applyAndExit
        // clears the flag first, so it does not trigger here twice.
        if (reloadOnExit) {
            startActivity(new Intent(this, MainActivity.class)
                    .putExtra("extra_reload_home", true)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }
        super.finish();
    }

    /**
     * Rebuilds the list order: a Classic header with one ModeKey per pick, a Studio header with
     * one row per Layout2 entry, then an Options header with every HomeOption. The reset option is
     * left out while all display settings are at their defaults.
     */
    public final void rebuildItems() {
        items.clear();
        items.add(new HeaderRow(R.string.layouts_group_classic));
        for (Pair2 pick : (List<Pair2>) classicPicks) {
            DesktopScreenId layoutId = (DesktopScreenId) pick.first;
            int descRes = ((Number) pick.second).intValue();
            items.add(new ModeKey(layoutId, descRes));
        }
        items.add(new HeaderRow(R.string.device_home_mode_studio));
        ConsentIterable layouts = (ConsentIterable) Layout2.getEntries();
        IndexIterator layoutIterator = new IndexIterator(0, layouts);
        while (layoutIterator.hasNext()) {
            Layout2 layout = (Layout2) layoutIterator.next();
            items.add(new StudioLayoutRow(layout));
        }
        items.add(new HeaderRow(R.string.layouts_group_options));
        ConsentIterable options = (ConsentIterable) HomeOption.getEntries();
        IndexIterator optionIterator = new IndexIterator(0, options);
        while (optionIterator.hasNext()) {
            HomeOption option = (HomeOption) optionIterator.next();
            // The reset row is only shown when some display setting differs from its default.
            if (option == HomeOption.RESET && HomeDisplayPrefs.getAppsPerRow(this) == 0
                    && HomeDisplayPrefs.getHomeFont(this) == FontFamily.DEFAULT
                    && HomeDisplayPrefs.getHomeStyle(this) == FontStyle.DEFAULT
                    && HomeDisplayPrefs.getHomeSize(this) == TextSize.DEFAULT) {
                continue;
            }
            items.add(new OptionRow(option));
        }
    }

    /**
     * Moves focus to the row with the given key, or to the current layout's row when the key is
     * null. If the row is known but its view is not ready yet, it posts a DelayedRunnable with the
     * key and try count and returns. Once tries reaches 40, or when the key is not found, it
     * focuses directly.
     */
    public final void scrollToRow(int tries, String targetKey) {
        if (targetKey == null) {
            targetKey = currentFocusKey();
        }
        int index = 0;
        int position = 0;
        while (true) {
            // After the loop, index holds the position of the matching row, or -1 when no row has
            // the key.
            if (position >= items.size()) {
                index = -1;
                break;
            }
            Labeled rowItem = (Labeled) items.get(position);
            position++;
            if (Objects.equals(rowItem.key(), targetKey)) {
                break;
            }
            index++;
        }
        if (index >= 0) {
            // Wait (bounded) until the row is laid out before moving focus to it.
            if (list.l0l(index) == null && tries < 40) {
                // The list scrolls to the row only on the first try.
                if (tries == 0) {
                    list.scrollToPosition(index);
                }
                list.postDelayed(new DelayedRunnable(this, targetKey, tries, 5), 50L);
                return;
            }
        }
        // Focus keys carry the "layouts:" group prefix. If the target cannot be restored, the FULL
        // classic row, "layouts:m-FULL", is named as the fallback.
        root.restoreFocus(StringFormatter.concat("layouts:", targetKey),
                "layouts:" + StringFormatter.concat("m-", DesktopScreenId.FULL.name()));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Object lowEndResult;
        try {
            // The device counts as low-end only when its profile tier is LOW. Any failure while
            // reading the profile counts as not low-end.
            lowEndResult = DeviceInfoProvider.INSTANCE.get(this).tier == common.PerformanceClass.LOW;
        } catch (Throwable e) {
            lowEndResult = new FailureResult3(e);
        }
        boolean lowEnd = lowEndDevice = (Boolean) (lowEndResult instanceof FailureResult3 ? Boolean.FALSE : lowEndResult);
        String savedLayoutId = getApplicationContext().getSharedPreferences("ts_home_layouts", Context.MODE_PRIVATE)
                .getString("layout_id", null);
        // A missing or unknown saved id gives null here. The fallback is the lite layout on
        // low-end devices and the default layout otherwise.
        Layout2 layout = LayoutResolver.fromId(savedLayoutId);
        if (layout == null) {
            if (lowEnd) {
                layout = Layout2.liteLayout();
            } else {
                layout = Layout2.defaultLayout();
            }
        }
        currentLayout = layout;
        Object modeResult;
        try {
            modeResult = ModeStore.Companion.get(this).currentMode(common.DeviceProfiles.get(this));
        } catch (Throwable e) {
            modeResult = new FailureResult3(e);
        }
        // If the mode cannot be read, FULL is assumed, which matches the constructor default.
        currentType = (DesktopScreenId) (modeResult instanceof FailureResult3 ? DesktopScreenId.FULL : modeResult);
        // The screen's own controls are always styled with the ESSENTIAL layout, whatever layout
        // is applied.
        uiKit = new TileFactory(this, Layout2.ESSENTIAL, Coroutines.lifecycleScope(this), lowEndDevice, true, true);
        rebuildItems();
        String savedRow;
        // A restored focus key takes priority. On a fresh start, or with no key saved, focus
        // begins on the applied layout's row.
        if (savedInstanceState == null || (savedRow = savedInstanceState.getString("focused_row")) == null) {
            savedRow = currentFocusKey();
        }
        focusedRow = savedRow;
        TileFactory kit = uiKit;

        FocusGroupLayout rootLayout = new FocusGroupLayout(this);
        rootLayout.setBackgroundColor(-267381485);
        rootLayout.setOnBack(new PickerAction(this, 0));
        root = rootLayout;

        FrameLayout designRoot = new FrameLayout(this);
        designRoot.setClipChildren(false);
        designRoot.setClipToPadding(false);
        // Every later position and size is in 960x540 design units, converted with toPx, and
        // placed on this root.
        root.addView(designRoot, new FrameLayout.LayoutParams(kit.toPx(960), kit.toPx(540)));
        setContentView(root);

        kit.addPositionedView(designRoot,
                kit.createTitleText(getString(R.string.layouts_screen_title), 26.0F, 1), 48, 26, 600, -2);
        kit.addPositionedView(designRoot,
                TileFactory.createLabel(kit, getString(R.string.studio_picker_subtitle), 13.0F,
                        kit.secondaryTextColor, null, 2, 8),
                48, 62, 820, -2);

        AppGridView grid = new AppGridView(this, false);
        grid.setLayoutManager(new LinearLayoutManager(this, 1, false));
        grid.setClipToPadding(false);
        grid.setClipChildren(false);
        grid.setItemAnimator(null);
        grid.setPadding(kit.toPx(6), kit.toPx(6), kit.toPx(8), kit.toPx(16));
        grid.setAdapter(adapter);
        list = grid;
        PickerAction listKeyAction = new PickerAction(this, 1);
        // Registers the list under the "layouts" focus group. This name matches the "layouts:"
        // prefix used by scrollToRow.
        root.recyclerGroups.put("layouts", new Pair2(grid, listKeyAction));
        ViewGroup listContainer = new ListFrame(this, 0);
        listContainer.addView(list, new FrameLayout.LayoutParams(-1, -1));
        // The list column spans x 42 to 310 and y 94 to 526 in design units, left of the 330-wide
        // preview area.
        kit.addPositionedView(designRoot, listContainer, 42, 94, 268, 432);

        FrameLayout box = new FrameLayout(this);
        box.setBackground(kit.createRoundedDrawable(-15260642, 10.0F, 1088681187, 1.0F));
        box.setClipToOutline(true);
        box.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
        previewBox = box;
        kit.addPositionedView(designRoot, box, 330, 96, 576, 324);

        // The 960x540 canvas is scaled to fit the 576x324 preview box.
        FrameLayout canvas = new FrameLayout(this);
        // Scaling from the top-left corner keeps the shrunken canvas aligned with the box's origin
        // instead of its centre.
        canvas.setPivotX(0.0F);
        canvas.setPivotY(0.0F);
        // 576/960 and 324/540 are both 0.6, so the 960x540 preview fills the 576x324 box exactly.
        canvas.setScaleX(576 / 960.0F);
        canvas.setScaleY(324 / 540.0F);
        // Keeps views inside the preview from taking focus away from the list.
        canvas.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        previewCanvas = canvas;
        // The info column starts at y 432, just under the preview box, which ends at 96 + 324 =
        // 420.
        kit.addPositionedView(designRoot, info = kit.createDividedColumn(4), 330, 432, 576, -2);

        LinearLayout confirmBar = new LinearLayout(this);
        confirmBar.setOrientation(LinearLayout.HORIZONTAL);
        confirmBar.setGravity(Gravity.CENTER_VERTICAL);
        confirmBar.setPadding(kit.toPx(14), kit.toPx(8), kit.toPx(10), kit.toPx(8));
        confirmBar.setBackground(kit.createRoundedDrawable(-233495520, 10.0F, -1278414372, 1.0F));
        // Starts hidden. It sits at y 466 over the lower part of the info column when shown, and
        // clearPending hides it again.
        confirmBar.setVisibility(View.GONE);
        confirmBar.setClipChildren(false);
        confirmBar.setClipToPadding(false);
        confirm = confirmBar;
        TextView label = confirmLabel = kit.createLabel("", 14.0F, kit.primaryTextColor, FontWeight.SEMIBOLD, 2);
        // Weight 1 with zero width lets the label take the space the two chips leave.
        confirm.addView(label, new LinearLayout.LayoutParams(0, -2, 1.0F));
        LinearLayout btnApply = TileFactory.createChip(kit, getString(R.string.studio_apply), "confirm", "apply", 0,
                true, new PickerAction(this, 2), 40);
        ViewGroup.MarginLayoutParams applyParams = new LinearLayout.LayoutParams(-2, kit.toPx(32));
        applyParams.setMarginEnd(kit.toPx(8));
        confirm.addView(btnApply, applyParams);
        confirm.addView(TileFactory.createChip(kit, getString(R.string.studio_cancel), "confirm", "cancel", 0, false,
                new PickerAction(this, 3), 56),
                new LinearLayout.LayoutParams(-2, kit.toPx(32)));
        kit.addPositionedView(designRoot, confirm, 330, 466, 576, 50);

        root.setOnFocusKey(new ActionDispatcher(0, this));
        // Starts HomeLayoutLoader in the activity's lifecycle scope, so its work is tied to this
        // screen's lifecycle.
        Coroutines.launch(Coroutines.lifecycleScope(this), null, 0, new HomeLayoutLoader(this, null), 3);
        // Focus is set twice: once by the posted task after the first layout, and again through
        // pendingFocus when the window gains focus.
        String focusKey = pendingFocus = focusedRow;
        root.post(new LayoutSelectionTask(this, focusKey, 0));
    }

    @Override
    public final void onDestroy() {
        // Drops every callback and message still queued on mainHandler, so none runs after the
        // activity is gone.
        mainHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        // Leaving without finishing: let the home screen reload when it resumes.
        if (reloadOnExit && !isFinishing()) {
            // The screen was left without finishing, so MainActivity is told through its static
            // flag to reload. Clearing reloadOnExit stops a later finish from relaunching it
            // again.
            MainActivity.needsRestart = true;
            reloadOnExit = false;
        }
        super.onPause();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate, so the same row is focused after the activity is recreated.
        outState.putString("focused_row", focusedRow);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        String focusKey = this.pendingFocus;
        if (focusKey != null && hasFocus) {
            this.pendingFocus = null;
            // Skip scrolling when the list already holds focus on the same row.
            if (Objects.equals(focusedRow, focusKey) && getCurrentFocus() != null) {
                if (list.hasFocus()) {
                    return;
                }
            }
            scrollToRow(0, focusKey);
        }
    }

    /**
     * Hides the confirm bar, lets the list's rows take focus again, and returns focus to the row
     * that was waiting. Does nothing when no row is pending.
     */
    public final void clearPending() {
        Labeled pending = this.pendingItem;
        if (pending == null) {
            return;
        }
        this.pendingItem = null;
        confirm.setVisibility(View.GONE);
        list.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        scrollToRow(0, pending.key());
    }

    /**
     * Row key for the applied choice: "s-" plus the layout id in studio mode, otherwise "m-" plus
     * the mode name, for example "m-FULL".
     */
    public final String currentFocusKey() {
        DesktopScreenId type = this.currentType;
        if (type == DesktopScreenId.STUDIO) {
            return StringFormatter.concat("s-", currentLayout.getId());
        }
        return StringFormatter.concat("m-", type.name());
    }
}
