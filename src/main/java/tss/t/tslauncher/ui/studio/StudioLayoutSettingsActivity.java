/*
 * Shows a TV settings screen for one home layout: a focusable list of setting rows on the left, a
 * scaled live preview of that layout on the right, and an info panel under the preview. onCreate
 * picks the layout, builds the rows and a fixed 960x540 view frame, launches a load job and posts
 * a first refresh. refreshRows later reloads stored settings and lists into the shared state
 * snapshot, rebuilds the rows, refreshes the adapter and info panel, and schedules a debounced
 * refresh. Row events go through handleRowAction, which sends each kind of row to a launched
 * screen, an editor or a setting task, with most changes gated by runWithPinCheck. focusedRow ties
 * the list, the info panel and focus restoring together.
 */
package tss.t.tslauncher.ui.studio;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.core.Task3;
import app.core.ActionDispatcher;
import app.core.AppAdapter;
import app.core.AppGridLoader;
import app.core.AppGridView;
import app.core.LauncherUtils2;
import app.core.AppLocaleManager;
import app.core.ActionBinding;
import app.core.AppUtils;
import app.core.ArenaItems;
import app.core.AssetUrls;
import app.core.AtlasItems;
import app.core.BaseActivity;
import app.core.CancelClickListener;
import app.core.CatalogHelper;
import app.core.Checks;
import app.core.CollectionUtils;
import app.core.Coroutines;
import app.core.CustomItem;
import app.core.RailContext;
import app.core.DeviceInfoProvider;
import app.core.EmptyListHolder;
import app.core.FailureResult;
import app.core.FeatureItem;
import app.core.Filter;
import app.core.Filters;
import app.core.Pair2;
import app.core.FocusGroupLayout;
import app.core.FontWeight;
import app.core.GalleryItems;
import app.core.GlassDockItems;
import app.core.Layout2;
import app.core.AssistantUtils2;
import app.core.HorizonItems;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.RequestBuilder;
import app.core.LabelledRange;
import app.core.LayoutGroup;
import app.core.LayoutItem;
import app.core.LayoutResolver;
import app.core.LiveItems;
import app.core.MultiTaskRunnable;
import app.core.NightItems;
import app.core.NoSettingsItem;
import app.core.NoteItem;
import app.core.ParentalControls;
import app.core.ParentalLockOverlay;
import app.core.ParentalStore;
import app.core.Priority;
import app.core.RailItems;
import app.core.RefreshRunnable;
import app.core.ResetMode;
import app.core.RetroSections;
import app.core.SettingChangeTask;
import app.core.SettingsRow;
import app.core.ShortcutCatalog;
import app.core.StringUtil;
import app.core.StudioCatalog;
import app.core.StudioLayoutLoadJob;
import app.core.StudioList;
import app.core.AppItem;
import app.core.StudioSettingsAction;
import app.core.StudioSnapshot;
import app.core.TabState;
import app.core.TextFieldItem;
import app.core.TextInputs;
import app.core.TileFactory;
import app.core.UiActionTask;
import kotlinx.coroutines.CoroutineScope;
import app.core.UnknownStateException;
import app.core.WallpaperPacks;
import app.core.WallpaperPrefs;

import tss.t.tslauncher.tv.R;

/**
 * Every view field is set once in onCreate, so later methods assume onCreate has finished; the
 * uninitialized checks before each use throw only if one runs too early.
 */
public final class StudioLayoutSettingsActivity extends BaseActivity {
    /**
     * Declared here but not read anywhere in this class.
     */
    public static final int NONE = 0;
    /**
     * Resolved once in onCreate and never reassigned here; the item list, titles, preview and PIN
     * reason text all read it.
     */
    public Layout2 layoutType;
    /**
     * True only when device info reports LOW priority; it also picks the fallback layout when
     * nothing is stored.
     */
    public boolean lowPower;
    /**
     * Main tile factory for this screen; its toPx converts the design units that every size and
     * position here is given in.
     */
    public TileFactory kit;
    public FocusGroupLayout root;
    public AppGridView list;
    public FrameLayout overlay;
    /**
     * Rebuilt in place by buildItems, so the adapter, updateInfoPanel and restoreFocus always see
     * the same list object.
     */
    public final ArrayList<SettingsRow> rows = new ArrayList<>();
    public final AppAdapter adapter = new AppAdapter(this);
    /**
     * EMPTY works as a not-loaded sentinel: onResume skips refreshing until something has replaced
     * it.
     */
    public StudioSnapshot state = StudioSnapshot.EMPTY;
    public FrameLayout previewBox;
    public FrameLayout previewCanvas;
    public ImageView wallpaper;
    public LinearLayout info;
    /**
     * While false, runWithPinCheck asks parental settings on every gated action; once true,
     * actions run with no check.
     */
    public boolean pinChecked;
    /**
     * Key of the focused row; it survives recreation through onSaveInstanceState and drives the
     * info panel and focus restoring.
     */
    public String focusedRow;
    /**
     * Bound to the main looper so posted refreshes run on the UI thread; onDestroy clears every
     * pending message.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Kept as one shared instance so refreshRows can remove a pending post before adding a new
     * one, which debounces repeated refreshes.
     */
    public final RefreshRunnable refreshRunnable = new RefreshRunnable(this, 1);

    /**
     * Adds one selectable chip to a horizontal row; the height is fixed at 32 units and the width
     * wraps its content.
     */
    public static final void addChip(LinearLayout row, TileFactory kit, String label, String value, boolean selected,
            Task3 action) {
        LinearLayout chip = TileFactory.createChip(kit, label, "dialog", value, 0, selected, action, 40);
        ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(-2, kit.toPx(32));
        // Only chips after the first get a start margin, so the first chip lines up with the row's
        // edge and neighbours sit 8 units apart.
        if (row.getChildCount() > 0) {
            params.setMarginStart(kit.toPx(8));
        }
        row.addView(chip, params);
    }

    /**
     * Saves or clears a text setting, then closes the editing overlay and refreshes the rows so
     * the new value appears in the list and the preview.
     */
    public static final void saveText(StudioLayoutSettingsActivity activity, EditText editText, TextFieldItem field,
            String value) {
        // The keyboard is hidden first; if the service cannot be cast to InputMethodManager, this
        // step is skipped and the save still goes ahead.
        Object systemService = activity.getSystemService("input_method");
        InputMethodManager inputManager;
        if (systemService instanceof InputMethodManager) {
            inputManager = (InputMethodManager) systemService;
        } else {
            inputManager = null;
        }
        if (inputManager != null) {
            inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        SharedPreferences.Editor editor = activity.getApplicationContext()
                .getSharedPreferences("ts_studio_settings", 0).edit();
        // A null value deletes the key, so the field returns to its default and no longer counts
        // as a custom setting when buildItems decides whether to offer reset.
        if (value == null) {
            editor.remove(field.key);
        } else {
            // Non-null text is normalized against the field's maxLength before it is stored.
            editor.putString(field.key, TextInputs.normalize(field.maxLength, value));
        }
        // commit writes synchronously, so refreshRows below reads the updated map through getAll.
        editor.commit();
        activity.closeOverlay();
        activity.refreshRows(activity.focusedRow);
    }

    /**
     * Sends one row event to the matching action; direction carries arrow input and clicked is
     * true for a select press, and each row kind uses one or both.
     */
    public static final void handleRowAction(StudioLayoutSettingsActivity activity, SettingsRow row, int direction,
            boolean clicked) {
        // The placeholder row shown for a layout with no items takes no action.
        if (row.equals(NoSettingsItem.INSTANCE)) {
            return;
        }
        if (row.equals(ResetMode.LAYOUTS)) {
            // Opens the layout picker only on click; a failure to start it is swallowed so the
            // settings screen stays open.
            if (clicked) {
                try {
                    activity.startActivity(AssistantUtils2.homeLayoutPickerIntent(activity));
                } catch (Throwable ignored) {
                    // Ignore.
                }
            }
            return;
        }
        if (row.equals(ResetMode.RESET)) {
            // Reset is gated by the PIN check and fires only on click, never on arrow input.
            if (clicked) {
                activity.runWithPinCheck(new CancelClickListener(activity, 3));
            }
            return;
        }
        // Only LayoutItem rows are left at this point; any other row type is an invalid state and
        // throws.
        if (!(row instanceof LayoutItem)) {
            throw new UnknownStateException();
        }
        FeatureItem entry = ((LayoutItem) row).entry;
        if (entry instanceof NoteItem) {
            // On click, gathers the item ids of the list's current entries from the state snapshot
            // and opens the list editor with them in order. For example, entries A, B, C give the
            // ids of A, B and C.
            if (clicked) {
                StudioList studioList = ((NoteItem) entry).list;
                Iterable entries = activity.state.resolveList(studioList);
                // The size hint falls back to 10 when the entries iterable reports no size.
                ArrayList ids = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(entries, 10));
                for (AppItem listEntry : (Iterable<AppItem>) entries) {
                    ids.add(listEntry.info.id);
                }
                try {
                    activity.startActivity(LauncherUtils2.createListEditorIntent(activity, studioList, ids, false, null));
                } catch (Throwable ignored) {
                    // Ignore.
                }
            }
        } else if (entry instanceof Filters) {
            activity.runWithPinCheck(new SettingChangeTask(activity, entry, direction, clicked));
        } else if (entry instanceof LabelledRange) {
            activity.runWithPinCheck(new StudioSettingsAction(activity, entry, 1));
        } else if (entry instanceof LayoutGroup) {
            activity.runWithPinCheck(new UiActionTask(direction, 1, entry, activity));
        } else if (entry instanceof TextFieldItem) {
            // Text rows react only to a click, which opens editing through the change task after
            // the PIN check.
            if (clicked) {
                activity.runWithPinCheck(new StudioSettingsAction(activity, entry, 0));
            }
        } else {
            if (!(entry instanceof CustomItem)) {
                throw new UnknownStateException();
            }
            // Custom actions run without a PIN check and are followed by a refresh, since the
            // action may have changed stored state.
            if (clicked) {
                ((CustomItem) entry).action.perform(activity);
                activity.refreshRows(activity.focusedRow);
            }
        }
    }

    /**
     * Wraps the base context through AppLocaleManager so every string this screen loads uses the
     * app's chosen locale.
     */
    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(AppLocaleManager.wrap(newBase));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // A failure while reading device info is treated as not low power, which keeps the normal
        // defaults.
        try {
            lowPower = DeviceInfoProvider.INSTANCE.get(this).tier == common.PerformanceClass.LOW;
        } catch (Throwable ignored) {
            lowPower = false;
        }

        // Layout choice order: the intent extra first, then the saved "layout_id" in
        // "ts_home_layouts", then the low-power or normal default. An unknown id resolves to null
        // and falls through to the next source.
        layoutType = LayoutResolver.fromId(getIntent().getStringExtra("extra:studio_layout"));

        if (layoutType == null) {
            boolean flag = lowPower;
            SharedPreferences prefs = getApplicationContext()
                    .getSharedPreferences("ts_home_layouts", Context.MODE_PRIVATE);
            String savedId = prefs.getString("layout_id", null);
            layoutType = LayoutResolver.fromId(savedId);

            if (layoutType == null) {
                if (flag) {
                    layoutType = Layout2.lowPowerDefault();
                } else {
                    layoutType = Layout2.defaultLayout();
                }
            }
        }

        kit = new TileFactory(
                this,
                layoutType,
                Coroutines.scopeFor(this),
                lowPower,
                true,
                true
        );

        // The focused row is restored before buildItems so the first refresh and focus request can
        // return to the same row after recreation.
        focusedRow = bundle != null ? bundle.getString("focused_row") : null;
        // Rows must exist before the adapter is attached to the list below.
        buildItems();

        TileFactory k2 = kit;
        FocusGroupLayout gl = new FocusGroupLayout(this);
        gl.setBackgroundColor(-267381485);
        // Back presses on the root go to a CancelClickListener built with mode 1.
        gl.setOnBack(new CancelClickListener(this, 1));
        root = gl;

        Context ctx = gl.getContext();
        FrameLayout fl = new FrameLayout(ctx);
        fl.setClipChildren(false);
        fl.setClipToPadding(false);
        // Every child is placed in fixed design units inside this 960x540 frame: title at (48,26),
        // subtitle at (48,62), list at (44,96), preview at (350,96), info at (350,424).
        root.addView(fl, new FrameLayout.LayoutParams(k2.toPx(960), k2.toPx(540)));
        setContentView(root);

        String titleStr = getString(R.string.studio_lists_settings_title, getString(layoutType.getTitleRes()));
        View titleView = k2.createTitleText(titleStr, 26.0f, 1);
        k2.addPositionedView(fl, titleView, 48, 26, 820, -2);

        String subtitleStr = getString(R.string.studio_lists_settings_subtitle);
        View subtitleView = TileFactory.createLabel(
                k2, subtitleStr,
                13.0f,
                k2.secondaryTextColor,
                null, 2, 8
        );
        k2.addPositionedView(fl, subtitleView, 48, 62, 820, -2);

        // Item animations are turned off so rebinding rows on each refresh does not animate.
        AppGridView ac = new AppGridView(ctx, false);
        ac.setLayoutManager(new LinearLayoutManager(this, 1, false));
        ac.setClipToPadding(false);
        ac.setClipChildren(false);
        ac.setItemAnimator(null);

        int p = k2.toPx(4);
        int p1 = k2.toPx(4);
        int p2 = k2.toPx(8);
        int p3 = k2.toPx(16);
        ac.setPadding(p, p1, p2, p3);
        ac.setAdapter(adapter);

        list = ac;

        FocusGroupLayout focusGroup = root;
        if (focusGroup == null) {
            Checks.uninitialized("root");
            throw null;
        }
        CancelClickListener listWrapper = new CancelClickListener(this, 2);
        // The list is registered under the "settings" focus group; restoreFocus builds its focus
        // ids from the same "settings:" prefix plus a row key.
        focusGroup.recyclerGroups.put("settings", new Pair2(ac, listWrapper));

        // 286x430 units from y=96 ends at y=526, inside the 540-unit frame.
        k2.addPositionedView(fl, list, 44, 96, 286, 430);

        FrameLayout previewInner = new FrameLayout(ctx);
        // The border uses the layout's accent colour, and outline clipping keeps the scaled canvas
        // inside the rounded corners.
        previewInner.setBackground(k2.createRoundedDrawable(-15260642, 10.0f, layoutType.getAccentColor(), 1.5f));
        previewInner.setClipToOutline(true);
        previewInner.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
        previewBox = previewInner;
        k2.addPositionedView(fl, previewInner, 350, 96, 562, 316);

        // Full-size 960x540 canvas scaled down into the 562x316 preview box; its children never take focus.
        FrameLayout canvas = new FrameLayout(ctx);
        // The pivot is the top-left corner, so scaling shrinks the canvas toward the box origin.
        // 562/960 is about 0.585 and 316/540 is about 0.585, so a full 960x540 frame maps onto the
        // 562x316 box with nearly the same ratio on both axes.
        canvas.setPivotX(0.0f);
        canvas.setPivotY(0.0f);
        canvas.setScaleX(562 / 960.0f);
        canvas.setScaleY(316 / 540.0f);
        canvas.setDescendantFocusability(393216);
        // The canvas is only stored here; rebuildPreview attaches it to previewBox each time it
        // runs.
        previewCanvas = canvas;
        LinearLayout pad = k2.createDividedColumn(4);
        info = pad;
        // y=424 sits 12 units under the preview box, which ends at 96+316=412.
        k2.addPositionedView(fl, pad, 350, 424, 562, -2);

        FocusGroupLayout focusGroup2 = root;
        if (focusGroup2 == null) {
            Checks.uninitialized("root");
            throw null;
        }
        ActionDispatcher actionDispatcher = new ActionDispatcher(11, this);
        // Focus key events on the root go to an ActionDispatcher built with mode 11 for this
        // activity.
        focusGroup2.setOnFocusKey(actionDispatcher);

        // Starts the load job on this activity's scope; the refresh posted below runs after the
        // root view has been attached.
        Coroutines.launch(
                Coroutines.scopeFor(this),
                null, 0,
                new StudioLayoutLoadJob(this, null),
                3
        );
        View view = root;
        if (view == null) {
            Checks.uninitialized("root");
            throw null;
        }
        RefreshRunnable runnable = new RefreshRunnable(this, 0);
        view.post(runnable);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs only after state has been loaded at least once, so that returning from the list
        // editor or layout picker shows their changes.
        if (state != StudioSnapshot.EMPTY) {
            refreshRows(focusedRow);
        }
    }

    @Override
    public final void onDestroy() {
        // Removes the debounced refresh and any other pending post so none runs after the activity
        // is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundle b = outState;
        // Only the focused row key is saved; everything else is rebuilt in onCreate.
        b.putString("focused_row", focusedRow);
    }

    /**
     * Maps each home layout to its fixed list of setting items. FAMILY maps to an empty list,
     * which makes buildItems show the no-settings placeholder, and any unlisted layout throws.
     */
    public final List getLayoutItems() {
        Layout2 layout = this.layoutType;
        if (layout == null) {
            Checks.uninitialized("layout");
            throw null;
        }
        List items;
        switch (layout) {
            case HORIZON:
                items = HorizonItems.ITEMS;
                break;
            case SHOWCASE:
                items = Filter.ITEMS;
                break;
            case GLASS_DOCK:
                items = GlassDockItems.ITEMS;
                break;
            case RAIL:
                items = RailItems.ITEMS;
                break;
            case ATLAS:
                items = AtlasItems.ITEMS;
                break;
            case EDITORIAL:
                items = StudioCatalog.categories;
                break;
            case LIVE:
                items = LiveItems.ITEMS;
                break;
            case ARENA:
                items = ArenaItems.ALL_ITEMS;
                break;
            case FAMILY:
                items = EmptyListHolder.INSTANCE;
                break;
            case NIGHT:
                items = NightItems.ITEMS;
                break;
            case GALLERY:
                items = GalleryItems.ITEMS;
                break;
            case ESSENTIAL:
                items = ShortcutCatalog.ITEMS;
                break;
            case RETRO:
                items = RetroSections.NOTES;
                break;
            default:
                throw new UnknownStateException();
        }
        return items;
    }

    /**
     * Rebuilds the rows in display order: the layout's items, or the placeholder when there are
     * none, then RESET when any of them has a stored value, and LAYOUTS always last.
     */
    public final void buildItems() {
        rows.clear();
        List layoutItems = getLayoutItems();

        if (layoutItems.isEmpty()) {
            NoSettingsItem noSettingsItem = NoSettingsItem.INSTANCE;
            rows.add(noSettingsItem);
        }

        for (FeatureItem feature : (List<FeatureItem>) layoutItems) {
            LayoutItem layoutItem = new LayoutItem(feature);
            rows.add(layoutItem);
        }

        // Stored values are checked per item: list rows look for the list name in
        // "ts_studio_lists", custom rows never count, and every other row looks for its key in
        // "ts_studio_settings".
        List customFeatureList = getLayoutItems();
        boolean hasCustomSettings = false;

        if (customFeatureList != null && !customFeatureList.isEmpty()) {
            Iterator<FeatureItem> iterator = customFeatureList.iterator();
            while (iterator.hasNext()) {
                FeatureItem item = iterator.next();
                if (item instanceof NoteItem) {
                    StudioList studioList = ((NoteItem) item).list;
                    String name = studioList.name;
                    SharedPreferences sp = getApplicationContext().getSharedPreferences("ts_studio_lists", 0);
                    boolean contained = sp.contains(name);
                    hasCustomSettings = contained;
                } else if (item instanceof CustomItem) {
                    hasCustomSettings = false;
                } else {
                    String key = item.getKey();
                    SharedPreferences sp = getApplicationContext().getSharedPreferences("ts_studio_settings", 0);
                    boolean contained = sp.contains(key);
                    hasCustomSettings = contained;
                }

                // The loop stops at the first stored value; if none is found, the flag holds the
                // last item's result, which is false.
                if (hasCustomSettings) {
                    hasCustomSettings = true;
                    break;
                }
            }
        }

        // NIGHT has one extra key outside its item list. For example, if no item key is stored but
        // "night.shortcuts" is, RESET is still offered.
        if (!hasCustomSettings) {
            List<String> configKeys;
            Layout2 layoutType = this.layoutType;
            if (layoutType == null) {
                Checks.uninitialized("layout");
                throw null;
            }
            switch (layoutType) {
                case NIGHT:
                    configKeys = Collections.singletonList("night.shortcuts");
                    break;
                default:
                    configKeys = EmptyListHolder.INSTANCE;
                    break;
            }

            hasCustomSettings = false;
            if (!configKeys.isEmpty()) {
                Iterator configIterator = configKeys.iterator();
                while (configIterator.hasNext()) {
                    String configKey = (String) configIterator.next();
                    SharedPreferences sp = getApplicationContext().getSharedPreferences("ts_studio_settings", 0);
                    boolean contained = sp.contains(configKey);
                    hasCustomSettings = contained;

                    if (hasCustomSettings) {
                        hasCustomSettings = true;
                        break;
                    }
                }
            }
        }

        // RESET is hidden when nothing is stored, since the layout already shows its defaults.
        if (hasCustomSettings) {
            ResetMode resetMode = ResetMode.RESET;
            rows.add(resetMode);
        }

        ResetMode resetModeLayouts = ResetMode.LAYOUTS;
        rows.add(resetModeLayouts);
    }

    /**
     * Reloads every stored setting and the studio lists into a new state snapshot built from the
     * current one, then rebuilds the rows, adapter and info panel. str is the row key handed to
     * the task posted on the list.
     */
    public final void refreshRows(String str) {
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("ts_studio_settings", 0);
        // The map is copied out of the preferences so later writes do not change the snapshot in
        // place.
        HashMap hashMap = new HashMap(prefs.getAll());
        Map studioLists = AppUtils.getStudioLists(this);
        StudioSnapshot updated = StudioSnapshot.copy(
                state, null, null, null, null, null, null,
                studioLists, hashMap, 1023
        );
        state = updated;

        // Rows are rebuilt after the state update because RESET visibility depends on what is
        // stored now.
        buildItems();
        adapter.notifyDataSetChanged();

        AppGridView styledList = list;
        if (styledList == null) {
            Checks.uninitialized("list");
            throw null;
        }
        // Posted to the list so the task runs after the adapter refresh has been queued, with the
        // given row key.
        MultiTaskRunnable multiTaskRunnable = new MultiTaskRunnable(7, str, this);
        styledList.post(multiTaskRunnable);

        updateInfoPanel();

        Handler h = handler;
        RefreshRunnable refreshRunnable = this.refreshRunnable;

        // Debounce: each call cancels the pending refresh and schedules a new one 120 ms later.
        // Three calls 50 ms apart therefore cause one run, 120 ms after the last call.
        h.removeCallbacks(refreshRunnable);

        long delay = 120L;
        handler.postDelayed(refreshRunnable, delay);
    }

    /**
     * Rebuilds the preview from the current snapshot, stacking three layers on the 960x540 canvas:
     * wallpaper, the layout's background, then the layout itself.
     */
    public final void rebuildPreview() {
        StudioSnapshot state = this.state;
        Layout2 layout = this.layoutType;
        if (layout == null) {
            Checks.uninitialized("layout");
            throw null;
        }

        CoroutineScope scope = Coroutines.scopeFor(this);
        // A separate factory for preview tiles, built with the same layout, scope and power flag
        // as kit but with a different last flag.
        TileFactory previewKit = new TileFactory(this, layout, scope, this.lowPower, true, false);

        ViewGroup previewParent = previewBox;
        if (previewParent == null) {
            Checks.uninitialized("previewBox");
            throw null;
        }
        // Clearing the box first detaches the canvas from the previous build so it can be added
        // again without already having a parent.
        previewParent.removeAllViews();

        ViewGroup boxParent = previewBox;
        if (boxParent == null) {
            Checks.uninitialized("previewBox");
            throw null;
        }
        FrameLayout canvas = previewCanvas;
        if (canvas == null) {
            Checks.uninitialized("previewCanvas");
            throw null;
        }
        // The canvas is given its full unscaled size; its scale factors make it fit the 562x316
        // box on screen.
        int width = kit.toPx(960);
        int height = kit.toPx(540);
        FrameLayout.LayoutParams canvasParams = new FrameLayout.LayoutParams(width, height);
        boxParent.addView(canvas, canvasParams);

        ViewGroup canvasParent = previewCanvas;
        if (canvasParent == null) {
            Checks.uninitialized("previewCanvas");
            throw null;
        }
        canvasParent.removeAllViews();

        // The wallpaper view is created once and reused, so an image loaded on an earlier rebuild
        // stays and is not requested again.
        ImageView wallpaperView = wallpaper;
        if (wallpaperView == null) {
            wallpaperView = new ImageView(this);
            wallpaperView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            wallpaper = wallpaperView;
        }

        ViewGroup canvasParentForWallpaper = previewCanvas;
        if (canvasParentForWallpaper == null) {
            Checks.uninitialized("previewCanvas");
            throw null;
        }
        FrameLayout.LayoutParams wallpaperParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        canvasParentForWallpaper.addView(wallpaperView, wallpaperParams);

        if (wallpaperView.getDrawable() == null) {
            ActionBinding selection = WallpaperPrefs.getSavedWallpaper(this);
            if (selection != null) {
                String wallpaperKey = selection.getUrl();

                if (wallpaperKey != null && !wallpaperKey.equals("ts://wallpaper/galaxy")) {
                    try {
                        RequestManager loader = Glide.with(wallpaperView);

                        // The raw source string is the default load target and is replaced only
                        // when a local file or URL can be resolved below.
                        Object target = wallpaperKey;

                        Context appContext = getApplicationContext();

                        if (StringUtil.startsWith(wallpaperKey, "tspack://", false)) {
                            File resolvedFile = WallpaperPacks.findPackFile(appContext, wallpaperKey);
                            if (resolvedFile != null) {
                                target = resolvedFile;
                            }
                        } else if (AssetUrls.getAssetName(wallpaperKey) != null) {
                            target = AssetUrls.toFileUrl(wallpaperKey);
                        } else {
                            // Other sources go to the catalog's cached image file by wallpaper id,
                            // whose modification time is set to now before use.
                            String wallpaperId = AssetUrls.extractWallpaperId(wallpaperKey);
                            if (wallpaperId != null) {
                                File cached = CatalogHelper.cachedImageFile(appContext, wallpaperId);
                                if (cached != null) {
                                    long now = System.currentTimeMillis();
                                    cached.setLastModified(now);
                                    target = cached;
                                }
                            }
                        }

                        RequestBuilder builder = loader.load(target);

                        // The image is resized to the box's on-screen size rather than the canvas
                        // size, since the canvas is drawn scaled down.
                        int imageWidth = kit.toPx(562);
                        int imageHeight = kit.toPx(316);
                        RequestBuilder request = (RequestBuilder) ((RequestBuilder) builder.override(imageWidth, imageHeight))
                                .centerCrop();
                        // Any load error is swallowed, so the preview shows just the background
                        // and layout.
                        request.into(wallpaperView);
                    } catch (Throwable ignored) {
                        // Ignore.
                    }
                }
            }
        }

        ViewGroup canvasParentForBackground = previewCanvas;
        if (canvasParentForBackground == null) {
            Checks.uninitialized("previewCanvas");
            throw null;
        }
        View background = new View(this);
        AppGridLoader loader = AppGridLoader.INSTANCE;
        Layout2 layoutForBackground = this.layoutType;
        if (layoutForBackground == null) {
            Checks.uninitialized("layout");
            throw null;
        }
        // Added after the wallpaper, so the layout's background is drawn over it.
        background.setBackground(AppGridLoader.backgroundFor(layoutForBackground));
        FrameLayout.LayoutParams backgroundParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        canvasParentForBackground.addView(background, backgroundParams);

        TileFactory factory = previewKit;
        StudioSnapshot studioState = state;
        FocusGroupLayout previewRoot = new FocusGroupLayout(this);
        CatalogHelper catalog = CatalogHelper.INSTANCE;
        TabState tabState = new TabState();
        String wallpaperKey = WallpaperPrefs.getWallpaperSourceKey(this);

        // The preview layout gets the preview factory, the current snapshot, a fresh unattached
        // focus root, a new tab state and the stored wallpaper key.
        RailContext data = new RailContext(factory, studioState, previewRoot, catalog, tabState, wallpaperKey);

        Object result;
        try {
            Layout2 layoutType = this.layoutType;
            if (layoutType == null) {
                Checks.uninitialized("layout");
                throw null;
            }
            // Any exception from building the layout is captured as a FailureResult instead of
            // reaching the caller.
            result = loader.render(layoutType, data);
        } catch (Throwable t) {
            result = new FailureResult(t);
        }

        // On failure, nothing is added and the preview keeps only the wallpaper and background
        // layers.
        FrameLayout layoutView = (FrameLayout) (result instanceof FailureResult ? null : result);

        if (layoutView != null) {
            ViewGroup canvasParentForLayout = previewCanvas;
            if (canvasParentForLayout == null) {
                Checks.uninitialized("previewCanvas");
                throw null;
            }
            TileFactory kitForSize = kit;
            int layoutWidth = kitForSize.toPx(960);
            TileFactory kitForHeight = kit;
            int layoutHeight = kitForHeight.toPx(540);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(layoutWidth, layoutHeight);
            canvasParentForLayout.addView(layoutView, layoutParams);
        }
    }

    /**
     * Maps a row to its display title; layout items use their own title resource and the fixed
     * rows use fixed strings. Any other row throws.
     */
    public final String getItemTitle(SettingsRow row) {
        String result;
        if (row instanceof LayoutItem) {
            int resId = ((LayoutItem) row).entry.getTitleRes();
            result = getString(resId);
        } else if (Checks.areEqual(row, NoSettingsItem.INSTANCE)) {
            result = getString(R.string.studio_lists_no_settings);
        } else if (Checks.areEqual(row, ResetMode.RESET)) {
            result = getString(R.string.studio_lists_reset_layout);
        } else if (Checks.areEqual(row, ResetMode.LAYOUTS)) {
            result = getString(R.string.studio_picker_title);
        } else {
            throw new UnknownStateException();
        }
        return result;
    }

    /**
     * Fills the info panel for the row whose key equals focusedRow: a title, an optional summary
     * and an optional hint about how to edit it. If no row matches, the panel is left empty.
     */
    public final void updateInfoPanel() {
        TileFactory factory = kit;
        if (factory == null) {
            Checks.uninitialized("kit");
            throw null;
        }

        LinearLayout infoPanel = info;
        if (infoPanel != null) {
            infoPanel.removeAllViews();

            String targetKey = focusedRow;
            Iterator iterator = rows.iterator();

            SettingsRow selectedRow = null;
            while (iterator.hasNext()) {
                Object element = iterator.next();
                SettingsRow row = (SettingsRow) element;
                if (row == null) {
                    throw null;
                }
                String rowKey = row.key();
                boolean equals = Checks.areEqual(rowKey, targetKey);
                if (equals) {
                    selectedRow = row;
                    break;
                }
            }

            if (selectedRow != null) {
                String title = getItemTitle(selectedRow);
                View titleView = TileFactory.createLabel(
                        factory,
                        title,
                        18.0f,
                        factory.primaryTextColor,
                        FontWeight.SEMIBOLD,
                        0,
                        16
                );
                infoPanel.addView(titleView);

                LayoutItem layoutItem = selectedRow instanceof LayoutItem ? (LayoutItem) selectedRow : null;

                // Optional summary line under the title; a summary resource of 0 means none.
                String summary = null;
                if (layoutItem != null) {
                    FeatureItem entry = layoutItem.entry;
                    Integer summaryRes = entry.getSummaryRes();
                    // A summary resource of 0 is treated the same as null, so getString is never
                    // called with 0.
                    if (summaryRes != null && summaryRes == 0) {
                        summaryRes = null;
                    }
                    if (summaryRes != null) {
                        summary = getString(summaryRes);
                    }
                } else if (Checks.areEqual(selectedRow, ResetMode.RESET)) {
                    summary = getString(R.string.studio_lists_reset_note);
                } else if (Checks.areEqual(selectedRow, ResetMode.LAYOUTS)) {
                    Layout2 layout = layoutType;
                    if (layout == null) {
                        Checks.uninitialized("layout");
                        throw null;
                    }
                    // The layouts row shows the current layout's own summary.
                    summary = getString(layout.getSummaryRes());
                } else if (Checks.areEqual(selectedRow, NoSettingsItem.INSTANCE)) {
                    summary = null;
                } else {
                    throw new UnknownStateException();
                }

                if (summary != null) {
                    View summaryView = TileFactory.createLabel(
                            factory,
                            summary,
                            13.0f,
                            factory.secondaryTextColor,
                            null,
                            3,
                            8
                    );
                    infoPanel.addView(summaryView);
                }

                String hint;
                FeatureItem featureEntry = layoutItem != null ? layoutItem.entry : null;
                // The hint depends on the entry kind: list rows and text rows get their own hints,
                // arrow-driven kinds share one, and custom and fixed rows get none.
                if (featureEntry instanceof NoteItem) {
                    hint = getString(R.string.studio_lists_hint_list);
                } else if (featureEntry instanceof TextFieldItem) {
                    hint = getString(R.string.studio_lists_hint_text);
                } else if (featureEntry instanceof Filters || featureEntry instanceof LayoutGroup || featureEntry instanceof LabelledRange) {
                    hint = getString(R.string.personalize_arrows_to_change);
                } else {
                    hint = null;
                }

                if (hint != null) {
                    View hintView = TileFactory.createLabel(
                            factory,
                            hint,
                            12.0f,
                            factory.hintTextColor,
                            null,
                            0,
                            24
                    );
                    infoPanel.addView(hintView);
                }
            }
        } else {
            Checks.uninitialized("info");
            throw null;
        }
    }

    /**
     * Moves focus to the row with the given key, or to a fallback row when the key is null or the
     * focus group cannot find it.
     */
    public final void restoreFocus(String rowKey) {
        SettingsRow firstRow = null;
        // The fallback is the first row that is not the placeholder. For FAMILY, rows are the
        // placeholder, maybe RESET, then LAYOUTS, so the fallback is RESET when shown, otherwise
        // LAYOUTS.
        for (SettingsRow row : rows) {
            if (!(row instanceof NoSettingsItem)) {
                firstRow = row;
                break;
            }
        }
        String fallbackKey;
        // "layouts" is used only when no such row exists or its key is null.
        if (firstRow == null || (fallbackKey = firstRow.key()) == null) {
            fallbackKey = "layouts";
        }
        FocusGroupLayout focusGroup = root;
        if (focusGroup == null) {
            Checks.uninitialized("root");
            throw null;
        }
        focusGroup.restoreFocus("settings:".concat(rowKey == null ? fallbackKey : rowKey),
                "settings:".concat(fallbackKey));
    }

    /**
     * Removes the editing overlay if one is open and gives focus back to the list; calling it with
     * no overlay open does nothing.
     */
    public final void closeOverlay() {
        FrameLayout currentOverlay = this.overlay;
        if (currentOverlay == null) {
            return;
        }
        // The field is cleared before the view is removed, so a second call during removal returns
        // early.
        this.overlay = null;
        ViewGroup rootGroup = root;
        if (rootGroup == null) {
            Checks.uninitialized("root");
            throw null;
        }
        rootGroup.removeView(currentOverlay);
        ViewGroup listGroup = list;
        if (listGroup == null) {
            Checks.uninitialized("list");
            throw null;
        }
        // The list's descendant focusability is reset before focus is requested, so restoreFocus
        // can land on a row again.
        listGroup.setDescendantFocusability(262144);
        restoreFocus(focusedRow);
    }

    // Runs the action directly unless a parental PIN must be entered first.
    public final void runWithPinCheck(Task3 action) {
        if (!pinChecked) {
            boolean locked;
            try {
                // Locked means parental controls are enabled and a PIN is set; an error while
                // reading either one counts as unlocked.
                locked = ParentalControls.INSTANCE.get(this).isEnabled() && ParentalStore.PROVIDER.getParentalStore(this).hasPin();
            } catch (Throwable ignored) {
                locked = false;
            }
            if (locked) {
                Layout2 layout = layoutType;
                if (layout == null) {
                    Checks.uninitialized("layout");
                    throw null;
                }
                // When locked, the action does not run now: the PIN overlay shows a reason naming
                // the layout and gets a task that wraps the action.
                ParentalLockOverlay.show(this,
                        getString(R.string.studio_lists_settings_pin_reason, getString(layout.getTitleRes())),
                        new UiActionTask(26, this, action));
                return;
            }
        }
        action.invoke();
    }

}
