/*
 * Builds and runs a TV home screen. It stacks a preview image, a scrim, the rendered layout and an
 * overlay host inside one focus-managing root, then renders the chosen studio layout from a
 * snapshot of app data. Fresh data comes through refreshLayouts, which starts a load job;
 * renderLayout then rebuilds the content and moves focus back to a remembered key. Modal dialogs
 * such as item menus, group grids and photo details go through showOverlay, which records the
 * focused key and blocks the layout beneath, and handleBack undoes both. Per-layout focus memory
 * is written to the "ts_home_layouts" preferences on pause and before another activity starts, and
 * onCreateView reads it back.
 */
package app.core;

import common.PerformanceClass;

import androidx.fragment.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import core.FocusKeys;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import tss.t.tslauncher.tv.R;
import tss.t.tslauncher.ui.all_apps.AllAppsActivity;
import tss.t.tslauncher.ui.studio.StudioLayoutSettingsActivity;
import kotlinx.coroutines.Job;

public final class FocusController extends Fragment implements StudioListener {
    public View scrim;
    public FrameLayout content;
    public ImageView previewLayer;
    public FrameLayout overlayHost;
    /**
     * Chosen in onCreateView from the stored "layout_id", or a default that depends on the device
     * tier; its id also prefixes the persisted focus keys.
     */
    public Layout2 layout;
    public TileFactory kit;
    /**
     * Cache key of the snapshot last rendered; renderLayout skips the rebuild while it matches,
     * unless the call is forced or carries a focus key.
     */
    public String lastLayoutKey;
    /**
     * Set after the first render; onResume reloads data only once this is true.
     */
    public boolean rendered;
    public boolean lowEndDevice;
    public FocusGroupLayout root;
    /**
     * One-shot key to focus on the next render, taken from saved instance state or the persisted
     * "_last" entry; renderLayout clears it after reading it.
     */
    public String focusKey;
    /**
     * Key that had focus when an overlay opened; handleBack returns focus there.
     */
    public String savedKey;
    /**
     * Load in progress; refreshLayouts cancels it before starting another, so an older load does
     * not race a newer one.
     */
    public Job loadJob;
    public final TabState tabState = new TabState();
    public StudioSnapshot layoutData;
    /**
     * Set on pause and on resume, so the next resume reloads the layouts.
     */
    public boolean pendingRefresh;

    /**
     * Starts from the empty snapshot so that anything reading layoutData before the first load
     * sees empty data rather than null.
     */
    public FocusController() {
        this.layoutData = StudioSnapshot.EMPTY;
    }

    /** The host's context, or null while the fragment is detached. */
    public final Context hostContext() {
        return getContext();
    }

    public final Context requireHostContext() {
        return requireContext();
    }

    /** The owner whose scope the fragment's loads run in: its view's lifecycle. */
    public final androidx.lifecycle.LifecycleOwner lifecycleOwner() {
        return getViewLifecycleOwner();
    }

    public final String localizedString(int resId, Object... args) {
        return getString(resId, args);
    }

    /**
     * Rebuilds the list's package order from the current snapshot, drops this item's package, and
     * saves what is left under the list id and type, then shows a toast and reloads. Only the
     * first matching package is removed; if the package is not in the list, the same order is
     * saved again.
     */
    public static final void removeFromList(FocusController fragment, StudioList list, Context context, AppItem item) {
        AppInfo3 info = item.info;
        Iterable<AppItem> apps = fragment.layoutData.resolveList(list);
        ArrayList<String> packages = new ArrayList<>();
        for (AppItem app : apps) {
            packages.add(app.info.packageName);
        }
        ArrayList<String> remaining = new ArrayList<>(packages);
        remaining.remove(info.packageName);
        AppUtils.saveStudioList(context, list.name, remaining, list.pageSize);
        fragment.showToast(fragment.localizedString(R.string.studio_lists_removed, info.label, fragment.localizedString(list.sortOrder)));
        fragment.refreshLayouts();
    }

    /**
     * Adds a full-width chip 34 dp tall. The first item added stores its focus key, "dialog:" plus
     * the key, in the holder, and later calls leave it alone, so the overlay opens on the first
     * entry. With an app selected, for example, "open" comes first and focus lands on
     * "dialog:open".
     */
    public static final void addMenuItem(LinearLayout menu, TileFactory kit, Callback6 focusKeyHolder, FocusController fragment, String focusKey, String label, int icon, Task3 action) {
        LinearLayout chip = TileFactory.createChip(kit, label, "dialog", focusKey, icon, false, new BoundAction(22, fragment, action), 48);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, kit.toPx(34));
        menu.addView((android.view.View) chip, params);
        if (focusKeyHolder.value == null) {
            focusKeyHolder.value = "dialog:".concat(focusKey);
        }
    }

    /**
     * A clear 2 bit in mask means force is true: mask 0 forces a rebuild, mask 2 lets the cache
     * key skip it. The focus key is always null here.
     */
    public static void renderLayout$default(FocusController fragment, StudioSnapshot data, int mask) {
        fragment.renderLayout(data, (mask & 2) == 0, null);
    }

    @Override
    public final void showPhotoDetails(PhotoInfo photo) {
        Counter details = photo.item;
        Context ctx = this.requireHostContext();
        TileFactory kit = this.kit;
        // True when this photo is already the wallpaper source. It then hides the set-wallpaper
        // chip, enables the back chip and sends first focus to it.
        boolean z = WallpaperPrefs.getWallpaperSourceKey(ctx).equals(details.key());
        LinearLayout linearLayout = new LinearLayout(ctx);
        linearLayout.setOrientation(0);
        linearLayout.setPadding(kit.toPx(22), kit.toPx(22), kit.toPx(22), kit.toPx(22));
        linearLayout.setBackground(kit.createRoundedDrawable(-233495520, 13.0f, -1278414372, 1.0f));
        linearLayout.setClipChildren(false);
        linearLayout.setClipToPadding(false);
        Pair2 imageFrame = TileFactory.createImageFrame(kit, null, false, 56);
        FrameLayout frameLayout = (FrameLayout) imageFrame.first;
        // The thumbnail is requested at 480x270 for a frame laid out at 320x180 dp.
        kit.loadThumbnail((ImageView) imageFrame.second, photo, 480, 270);
        linearLayout.addView((View) frameLayout, new LinearLayout.LayoutParams(kit.toPx(320), kit.toPx(180)));
        LinearLayout linearLayout2 = kit.createDividedColumn(0);
        TextView createCapsLabel = TileFactory.createCapsLabel(kit, photo.caption);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
        params.bottomMargin = kit.toPx(6);
        linearLayout2.addView(createCapsLabel, params);
        linearLayout2.addView(kit.createTitleText(photo.title, 26.0f, 2));
        String author = details.author();
        String externalArtist = author == null ? null : localizedString(R.string.studio_photo_author, author);
        String license = details.license();
        // Detail lines in display order: author, license, offline or online state, and a marker
        // that this is the current wallpaper. Entries that do not apply are null.
        String[] candidates = new String[]{externalArtist, license == null ? null : localizedString(R.string.studio_photo_license, license), localizedString(photo.available ? R.string.studio_photo_offline : R.string.studio_photo_online), z ? localizedString(R.string.studio_photo_current) : null};
        // Only the lines that have a value are shown
        ArrayList<String> listOf = new ArrayList<>();
        for (String candidate : candidates) {
            if (candidate != null) {
                listOf.add(candidate);
            }
        }
        // Each line that is kept gets a 6 dp top margin. A photo with no author or license that is
        // not current shows only the offline or online line.
        final int position = listOf.size();
        int i = 0;
        while (i < position) {
            String item = listOf.get(i);
            TextView createLabel = TileFactory.createLabel(kit, item, 12.5f, kit.mutedTextColor, null, 2, 8);
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-2, -2);
            layoutParams2.topMargin = kit.toPx(6);
            linearLayout2.addView(createLabel, layoutParams2);
            i++;
        }
        LinearLayout linearLayout3 = new LinearLayout(ctx);
        linearLayout3.setOrientation(0);
        linearLayout3.setClipChildren(false);
        if (!z) {
            LinearLayout createChip = TileFactory.createChip(kit, localizedString(R.string.studio_set_wallpaper), "dialog", "apply", 0, true, new BoundAction(23, this, photo), 40);
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-2, kit.toPx(32));
            layoutParams2.setMarginEnd(kit.toPx(8));
            linearLayout3.addView(createChip, layoutParams2);
        }
        linearLayout3.addView(TileFactory.createChip(kit, localizedString(R.string.studio_back), "dialog", "close", 0, z, new ViewAction(this, 4), 40), new LinearLayout.LayoutParams(-2, kit.toPx(32)));
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(-2, -2);
        layoutParams3.topMargin = kit.toPx(16);
        linearLayout2.addView(linearLayout3, layoutParams3);
        LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(kit.toPx(330), -2);
        layoutParams4.setMarginStart(kit.toPx(20));
        linearLayout.addView(linearLayout2, layoutParams4);
        // The focus key is the chip group and chip key joined by a colon, so it points at the back
        // chip when the photo is current and at the apply chip otherwise.
        this.showOverlay(linearLayout, 720, z ? "dialog:close" : "dialog:apply");
    }

    @Override
    public final void openLayoutSettings() {
        Context ctx = this.hostContext();
        if (ctx == null) {
            return;
        }
        this.handleBack();
        this.saveFocusState();
        try {
            Intent intent = new Intent(ctx, StudioLayoutSettingsActivity.class).putExtra("extra:studio_layout", this.layout.getId());
            ctx.startActivity(intent);
        } catch (Throwable unused) {
        }
    }

    @Override
    public final void openLayoutPicker() {
        Context ctx = this.hostContext();
        if (ctx == null) {
            return;
        }
        this.saveFocusState();
        try {
            ctx.startActivity(AssistantUtils2.homeLayoutPickerIntent(ctx));
        } catch (Throwable unused) {
        }
    }

    @Override
    public final void showGroupDialog(AppCategory group, String title) {
        this.requireHostContext();
        TileFactory kit = this.kit;
        List<AppItem> findAppsWith = this.layoutData.appsInCategory(group);
        LinearLayout linearLayout = kit.createDividedColumn(0);
        linearLayout.setPadding(kit.toPx(22), kit.toPx(20), kit.toPx(22), kit.toPx(18));
        linearLayout.setBackground(kit.createRoundedDrawable(-233495520, 13.0f, -1278414372, 1.0f));
        TextView createTitleText = kit.createTitleText(title, 28.0f, 1);
        LinearLayout.LayoutParams linearLayout2 = new LinearLayout.LayoutParams(-2, -2);
        linearLayout2.bottomMargin = kit.toPx(12);
        linearLayout.addView(createTitleText, linearLayout2);
        if (findAppsWith.isEmpty()) {
            TextView createPill = kit.createPill(this.localizedString(R.string.studio_group_empty), 13.0f);
            int px = kit.toPx(90);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, px);
            linearLayout.addView(createPill, params);
            LinearLayout createChip = TileFactory.createChip(kit, this.localizedString(R.string.home_all_apps), "dialog", "all", R.drawable.ic_studio_grid, true, new ViewAction(this, 2), 32);
            int py = kit.toPx(32);
            LinearLayout.LayoutParams linearLayout3 = new LinearLayout.LayoutParams(-2, py);
            linearLayout3.topMargin = kit.toPx(14);
            linearLayout.addView(createChip, linearLayout3);
            this.showOverlay(linearLayout, 560, "dialog:all");
            return;
        }
        RailContext holder = new RailContext(kit, this.layoutData, this.root, this, this.tabState, null);
        ArrayList<AppItemWrapper> entries = new ArrayList<>();
        for (AppItem app : findAppsWith) {
            entries.add(new AppItemWrapper(app, null));
        }
        AppGridView hrecyclerView = ChannelHelper.createRowView(holder, "dialog", entries, 4, TileStyle.CARD, 72, 0, false, null, new FocusCallback(this, 0), 448);
        // Four tiles per row, between one and three rows tall
        int rows = Math.max(1, Math.min(3, (findAppsWith.size() + 3) / 4));
        int py2 = kit.toPx(rows * 82 + 16);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-1, py2);
        linearLayout.addView(hrecyclerView, layoutParams2);
        // The early return above means the list is not empty here, so focus goes to the first
        // app's tile.
        this.showOverlay(linearLayout, 640, "dialog:" + findAppsWith.get(0).key());
    }

    @Override
    public final void checkAppAvailable(final AppItem item) {
        AppInfo3 info = item.info;
        String pkg = info.packageName;
        Context ctx = this.hostContext();
        if (ctx == null) {
            return;
        }
        boolean available;
        try {
            ctx.getPackageManager().getApplicationInfo(pkg, 0);
            available = true;
        } catch (Throwable error) {
            available = false;
        }
        if (!available) {
            LruCache apps = AppHelper.iconCache;
            apps.remove("b:".concat(pkg));
            apps.remove("i:".concat(pkg));
            AppHelper.colorCache.remove(pkg);
            this.showToast(this.localizedString(R.string.studio_app_missing, info.label));
            this.refreshLayouts();
            return;
        }
        AppHelper.launch(ctx, info);
    }

    /**
     * Clears the preview key, cancels any Glide load into the preview layer and hides it.
     */
    public final void clearPreview() {
        this.tabState.previewKey = null;
        Glide.with(this.previewLayer).clear(this.previewLayer);
        this.previewLayer.setVisibility(8);
    }

    /**
     * Builds the context menu for the view that asked for it. Two separate upward walks look for
     * the app tag and the list tag, so each can come from a different ancestor. Each walk stops at
     * the FocusGroupLayout root, so tags above the home screen are never used.
     */
    public final void showItemMenu(android.view.View view) {
        AppItem appItem = null;
        for (android.view.View view2 = view; view2 != null; view2 = (android.view.View) (view2.getParent() instanceof android.view.View ? view2.getParent() : null)) {
            Object tag = view2.getTag(R.id.studio_item_app);
            appItem = tag instanceof AppItem ? (AppItem) tag : null;
            if (appItem != null || (view2 instanceof FocusGroupLayout)) {break;}
        }
        StudioList layout = null;
        for (android.view.View view3 = view; view3 != null; view3 = (android.view.View) (view3.getParent() instanceof android.view.View ? view3.getParent() : null)) {
            Object tag2 = view3.getTag(R.id.studio_item_list);
            layout = tag2 instanceof StudioList ? (StudioList) tag2 : null;
            if (layout != null || (view3 instanceof FocusGroupLayout)) {break;}
        }
        Context ctx = hostContext();
        if (ctx == null) {
            return;
        }
        TileFactory kit = this.kit;
        LinearLayout linearLayout = kit.createDividedColumn(6);
        linearLayout.setPadding(kit.toPx(18), kit.toPx(16), kit.toPx(18), kit.toPx(16));
        linearLayout.setBackground(kit.createRoundedDrawable(-233495520, 13.0f, -1278414372, 1.0f));
        // With no app under the view, the menu is titled with the current layout's name.
        TextView createTitleText = kit.createTitleText(appItem != null ? appItem.info.label : localizedString(this.layout.titleResId()), 22.0f, 1);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-2, -2);
        layoutParams2.bottomMargin = kit.toPx(6);
        linearLayout.addView(createTitleText, layoutParams2);
        // The "in list" note and the list actions below need both an app and its list; an app
        // outside any list gets only Open and Customize.
        if (appItem != null && layout != null) {
            TextView createLabel = TileFactory.createLabel(kit, localizedString(R.string.studio_lists_in_list, localizedString(layout.sortOrder)), 12.5f, kit.mutedTextColor, null, 0, 24);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
            params.bottomMargin = kit.toPx(4);
            linearLayout.addView(createLabel, params);
        }
        Callback6 voolean = new Callback6();
        if (appItem != null) {
            addMenuItem(linearLayout, kit, voolean, this, "open", this.localizedString(R.string.studio_lists_open), R.drawable.ic_studio_play, new BoundAction(24, this, appItem));
        }
        if (appItem != null && layout != null) {
            addMenuItem(linearLayout, kit, voolean, this, "move", localizedString(R.string.studio_lists_move), R.drawable.ic_studio_layouts, new ListItemAction(this, layout, appItem));
            addMenuItem(linearLayout, kit, voolean, this, "remove", localizedString(R.string.studio_lists_remove_from, localizedString(layout.sortOrder)), R.drawable.ic_studio_grid, new ListItemAction(this, appItem, layout));
            addMenuItem(linearLayout, kit, voolean, this, "add", localizedString(R.string.studio_lists_add_apps), R.drawable.ic_studio_spark, new BoundAction(21, this, layout));
        }
        addMenuItem(linearLayout, kit, voolean, this, "customize", this.localizedString(R.string.studio_lists_customize), R.drawable.ic_studio_tune, new ViewAction(this, 0));
        // The layout picker entry appears only in the background menu, when no app was found.
        if (appItem == null) {
            addMenuItem(linearLayout, kit, voolean, this, "layouts", localizedString(R.string.studio_picker_title),
                    R.drawable.ic_studio_layouts, new ViewAction(this, 1));
        }
        // Focus starts on the first entry that addMenuItem recorded.
        String str = (String) voolean.value;
        showOverlay(linearLayout, 400, str == null ? "dialog:customize" : str);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        PackageChangeNotifier.observe(this.lifecycleOwner(), new FocusCallback(this, 1));
        Coroutines.launch(Coroutines.lifecycleScope(this.lifecycleOwner()), null, 0, new ObserveStudioJob(this, null), 3);
        this.refreshLayouts();
    }

    public final void renderLayout(StudioSnapshot data, boolean force, String focusKey) {
        // Does nothing while the fragment is detached or has no view, since the views below would
        // not be attached.
        if (!isAdded() || this.root == null) {
            return;
        }
        // Unchanged data with no forced rebuild and no focus request: the new snapshot is stored
        // but the views are kept, which avoids a rebuild and a focus jump.
        if (!force && Objects.equals(this.lastLayoutKey, data.signature()) && focusKey == null) {
            this.layoutData = data;
            return;
        }
        // Focus target, in order of priority: the explicit key, the pending focusKey, then
        // whatever the root last focused.
        String currentKey = focusKey;
        if (focusKey == null) {
            currentKey = this.focusKey;
            if (currentKey == null) {
                currentKey = this.root.getLastKey();
            }
        }
        this.focusKey = null;
        this.layoutData = data;
        this.lastLayoutKey = data.signature();
        // Drops the old views and the root's focus routes and key callback before the rebuild, so
        // no routes to removed views remain.
        this.content.removeAllViews();
        this.root.recyclerGroups.clear();
        this.root.routes.clear();
        this.root.setOnFocusKey(null);
        // The wallpaper source key goes to the chosen layout; the fallback render below passes
        // null.
        RailContext aVar = new RailContext(this.kit, data, this.root, this, this.tabState, WallpaperPrefs.getWallpaperSourceKey(this.requireHostContext()));
        FrameLayout layoutView;
        try {
            layoutView = AppGridLoader.INSTANCE.render(this.layout, aVar);
        } catch (Throwable thr) {
            // A failure is logged and written to the log file, the half-built state is cleared,
            // and the ESSENTIAL layout is rendered instead. An exception from that second render
            // is not caught.
            String message = "layout " + this.layout.getId() + " failed";
            Log.e("Studio", message, thr);
            LogUtils.write("E", "Studio", message + "\n" + Log.getStackTraceString(thr), false);
            this.content.removeAllViews();
            this.root.recyclerGroups.clear();
            this.root.routes.clear();
            // Fall back to the basic layout when the chosen one cannot be built
            layoutView = AppGridLoader.INSTANCE.render(Layout2.ESSENTIAL, new RailContext(this.kit, data, this.root, this, this.tabState, null));
        }
        // Layouts are placed on a fixed 960x540 canvas scaled by toPx; the ad slot rectangles
        // below use the same coordinates.
        int pxWidth = this.kit.toPx(960);
        int pxHeight = this.kit.toPx(540);
        this.content.addView(layoutView, new FrameLayout.LayoutParams(pxWidth, pxHeight));
        Context ctx = this.hostContext();
        // An ad slot needs all of these: studio ads enabled, ads enabled in general, the
        // "feed_ads" home setting on, and the device not ad-free.
        if (ctx != null && AppUtils.getRemoteBoolean("ts_studio_ads_enabled", false) && AppUtils.getRemoteBoolean("ts_ads_enabled", true)
                && HomeSettings.getBooleanSetting(ctx, "feed_ads") && !StudioPrefs.isAdFree(ctx)) {
            Rect slot;
            // Ads appear only on the "overview" tab and only in the layouts listed; any other
            // layout gets no slot.
            if (this.tabState.selected.equals("overview")) {
                // Ad slot bounds in layout coordinates, per layout
                switch (this.layout) {
                    case HORIZON:
                    case GLASS_DOCK:
                    case ESSENTIAL:
                    case GALLERY:
                        slot = new Rect(704, 80, 912, 197);
                        break;
                    case RAIL:
                        slot = new Rect(56, 378, 203, 450);
                        break;
                    case NIGHT:
                        slot = new Rect(48, 393, 256, 510);
                        break;
                    default:
                        slot = null;
                        break;
                }
            } else {
                slot = null;
            }
            if (slot != null) {
                // Slots shorter than 100 get the compact card. RAIL's slot is 450-378 = 72 tall
                // and is compact; the others are 197-80 = 117 or 510-393 = 117 and are not.
                boolean compact = slot.height() < 100;
                FocusableView card = new FocusableView(ctx, 10.0f, compact);
                FocusKeys.assign(card, "ad", "slot", 0);
                this.kit.addPositionedView(layoutView, card, slot.left, slot.top, slot.width(), slot.height());
                card.loadItems(lifecycleOwner());
            }
        }
        this.rendered = true;
        // Focus is not requested while an overlay is showing, so an open dialog keeps focus;
        // handleBack restores it later.
        if (this.overlayHost.getVisibility() != 0) {
            this.root.post(new JobUpdateTask(this, currentKey, 0));
        }
    }

    /**
     * Writes the root's focus memory plus its last key as "_last", each under "focus:<layout
     * id>:". Every existing key with that prefix is removed first, so entries gone from memory do
     * not come back; other layouts' keys are left alone. Removes and puts go through one editor,
     * so a single apply writes both.
     */
    public final void saveFocusState() {
        Context ctx;
        if (this.root != null && (ctx = this.hostContext()) != null) {
            Map<String, String> map2 = new HashMap<String, String>(this.root.getMemory());
            String lastKey = this.root.getLastKey();
            if (lastKey != null) {
                map2.put("_last", lastKey);
            }
            String concat = "focus:" + this.layout.getId() + ":";
            SharedPreferences.Editor edit = StringFormatter.edit(0, ctx, "ts_home_layouts");
            Set<String> keys = ctx.getApplicationContext().getSharedPreferences("ts_home_layouts", 0).getAll().keySet();
            ArrayList<String> stale = new ArrayList<>();
            for (String item : keys) {
                if (item.startsWith(concat)) {
                    stale.add(item);
                }
            }
            for (String item : stale) {
                edit.remove(item);
            }
            for (Map.Entry<String, String> e2 : map2.entrySet()) {
                String key = e2.getKey();
                edit.putString(concat + key, e2.getValue());
            }
            edit.apply();
        }
    }

    /**
     * Replaces any previous overlay, so only one dialog shows at a time. The focused key is stored
     * before the dialog takes focus. The layout is blocked from focus so the D-pad cannot reach it
     * under the dialog. The focus request is posted so it runs after the new content is laid out.
     */
    public final void showOverlay(LinearLayout content, int width, String action) {
        this.savedKey = this.root.getLastKey();
        this.overlayHost.removeAllViews();
        this.overlayHost.setBackgroundColor(-1509223405);
        this.overlayHost.addView(content, new FrameLayout.LayoutParams(this.kit.toPx(width), -2, 17));
        this.overlayHost.setVisibility(0);
        this.content.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        this.overlayHost.post(new JobUpdateTask(this, action, 1));
    }

    public final void showToast(String message) {
        Context ctx = this.hostContext();
        if (ctx != null) {
            Toast.makeText(ctx, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns false when no overlay is showing, which leaves back handling to the caller.
     * Otherwise it hides the overlay, unblocks the layout and refocuses the saved key, or the
     * layout's fallback key.
     */
    public final boolean handleBack() {
        if (this.overlayHost.getVisibility() != 0) {
            return false;
        }
        this.overlayHost.removeAllViews();
        this.overlayHost.setVisibility(8);
        this.content.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        this.root.restoreFocus(this.savedKey, this.layout.fallbackFocusKey());
        return true;
    }

    @Override
    public final void openSettingsItem(Program item) {
        Context ctx = this.hostContext();
        if (ctx == null) {
            return;
        }
        ChannelHelper.launchChannel(ctx, item);
    }

    /**
     * Needs the application context for the load job. Any earlier job is cancelled, so a slow old
     * load cannot overwrite newer data.
     */
    public final void refreshLayouts() {
        Context ctx = this.hostContext();
        if (ctx == null) {
            return;
        }
        Context application = ctx.getApplicationContext();
        if (application == null) {
            return;
        }
        Job animatorHandle = this.loadJob;
        if (animatorHandle != null) {
            animatorHandle.cancel(null);
        }
        this.loadJob = Coroutines.launch(Coroutines.lifecycleScope(this.lifecycleOwner()), null, 0, new LoadStudioJob(application, this, null), 3);
    }

    @Override
    public final void openWallpaperStore() {
        Context ctx = this.hostContext();
        if (ctx == null) {
            return;
        }
        AppUtils7.openWallpaperStore(ctx);
    }

    @Override
    public final void openList(StudioList list, boolean z, String str) {
        Context hostContext = hostContext();
        if (hostContext == null) {
            return;
        }
        saveFocusState();
        Iterable<AppItem> apps = layoutData.resolveList(list);
        ArrayList<String> packages = new ArrayList<>();
        for (AppItem app : apps) {
            packages.add(app.info.packageName);
        }
        try {
            hostContext.startActivity(LauncherUtils2.createListEditorIntent(hostContext, list, packages, z, str));
        } catch (Throwable unused) {
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context ctx = this.requireHostContext();
        boolean width;
        try {
            width = DeviceInfoProvider.INSTANCE.get(ctx).tier == PerformanceClass.LOW;
        } catch (Throwable error) {
            width = false;
        }
        this.lowEndDevice = width;
        // The stored layout id decides the layout; if it does not resolve, low-end devices get
        // their own default.
        Layout2 layout2 = LayoutResolver.resolve(StringFormatter.getPrefString(ctx, "ts_home_layouts", 0, "layout_id", null));
        if (layout2 == null) {
            layout2 = width ? Layout2.lowEndDefault() : Layout2.defaultLayout();
        }
        this.layout = layout2;
        this.kit = new TileFactory(ctx, this.layout, Coroutines.lifecycleScope(this.lifecycleOwner()), this.lowEndDevice, AppUtils2.isReducedMotion(ctx), true);
        this.root = new FocusGroupLayout(ctx);
        ImageView preview = new ImageView(ctx);
        preview.setScaleType(ImageView.ScaleType.CENTER_CROP);
        preview.setVisibility(8);
        this.previewLayer = preview;
        View scrimView = new View(ctx);
        scrimView.setBackground(AppGridLoader.backgroundFor(this.layout));
        this.scrim = scrimView;
        FrameLayout frameLayout = new FrameLayout(ctx);
        frameLayout.setClipChildren(false);
        frameLayout.setClipToPadding(false);
        this.content = frameLayout;
        FrameLayout overlay = new FrameLayout(ctx);
        overlay.setVisibility(8);
        this.overlayHost = overlay;
        // The order of the children sets the drawing order: preview, then scrim, then content,
        // with the overlay last and therefore on top.
        this.root.addView(this.previewLayer, new FrameLayout.LayoutParams(-1, -1));
        this.root.addView(this.scrim, new FrameLayout.LayoutParams(-1, -1));
        this.root.addView(this.content, new FrameLayout.LayoutParams(-1, -1));
        this.root.addView(this.overlayHost, new FrameLayout.LayoutParams(-1, -1));
        this.root.setOnBack(this::handleBack);
        this.root.setOnMenu(new ViewAction(this, 3));
        this.root.setOnItemMenu(new FocusCallback(this, 2));
        // After recreation, the saved tab comes back, or "overview" if none was saved, along with
        // the saved focus key.
        if (savedInstanceState != null) {
            String tab = savedInstanceState.getString("studio_tab");
            this.tabState.selected = tab == null ? "overview" : tab;
            this.focusKey = savedInstanceState.getString("studio_focus");
        }
        // Seeds the root's focus memory from the persisted entries. The persisted "_last" is used
        // only when the instance state gave no focus key.
        HashMap<String, String> map = this.root.getMemory();
        map.putAll(AppUtils2.loadFocusEntries(ctx, this.layout));
        if (this.focusKey == null) {
            this.focusKey = (String) AppUtils2.loadFocusEntries(ctx, this.layout).get("_last");
        }
        return this.root;
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.saveFocusState();
        this.pendingRefresh = true;
    }

    @Override
    public final void openHomeHelp() {
        Context ctx = this.hostContext();
        if (ctx == null) {
            return;
        }
        AssistantLauncher.launchAssistant(ctx, KeyEventSource.HOME_BUTTON);
    }

    @Override
    public final void onSaveInstanceState(Bundle savedInstanceState) {
        savedInstanceState.putString("studio_tab", this.tabState.selected);
        FocusGroupLayout root = this.root;
        if (root != null) {
            savedInstanceState.putString("studio_focus", root.getLastKey());
        }
    }

    /** The rail's voice entry starts the assistant, as the help entry does. */
    @Override
    public final void openVoice() {
        openHomeHelp();
    }

    @Override
    public final void openSettings() {
        Context ctx = this.hostContext();
        if (ctx == null) {
            return;
        }
        LauncherHelper.openSettingsPage(ctx, HomeSettingsTarget.MAIN);
    }

    /** The rail's customize entry opens the layout settings. */
    @Override
    public final void openCustomize() {
        openLayoutSettings();
    }

    /** A program tile opens its program, as a settings item does. */
    @Override
    public final void handle(Program program) {
        openSettingsItem(program);
    }

    /** A photo card with no photo opens the wallpaper store to pick one. */
    @Override
    public final void openDefault() {
        openWallpaperStore();
    }

    @Override
    public final void openShortcut(ContentItem contentItem) {
        Context ctx = this.hostContext();
        if (ctx == null) {
            return;
        }
        LauncherUtils2.openContentItem(ctx, contentItem);
    }

    @Override
    public final void openPersonalize() {
        Context ctx = this.hostContext();
        if (ctx == null) {
            return;
        }
        PersonalizeLauncher.open(ctx, "look");
    }

    @Override
    public final void renderWithFocus(String focusKey) {
        renderLayout(this.layoutData, true, focusKey);
    }

    @Override
    public final void openAllApps() {
        Context ctx = this.hostContext();
        if (ctx == null) {
            return;
        }
        try {
            Intent intent = new Intent(ctx, AllAppsActivity.class).addFlags(268435456);
            ctx.startActivity(intent);
        } catch (Throwable unused) {
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.pendingRefresh = true;
        if (this.rendered) {
            this.refreshLayouts();
        }
    }
}
