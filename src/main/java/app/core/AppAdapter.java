/*
 * Kind 2 lists the home layout picker's rows (headers, classic modes, studio layouts, options) and
 * kind 3 the studio layout settings rows: each row is a focusable title in the screen's focus
 * group keyed by the row's key, a click goes to the screen's ClickDispatcher code (8 or 18) and
 * left/right steps an option or setting; headers are plain captions.
 * Kind 1 holds one item, the header view given as owner, which the safe home puts above its apps.
 * The grid adapter of the add-apps screen (kind 0): one MediaCardView tile per app in the
 * fragment's apps list, read at each count and bind. A tile shows the app's banner, else its icon,
 * loaded on the fragment's executor and set only while the tile still shows that package; in add
 * mode the check badge marks the apps in the fragment's selected set, and a "check" payload
 * refreshes only that badge. Clicks go to ClickDispatcher's code 0 with the holder.
 * The app manager's list (kind 4): one AppListItemView row per app in the activity's visibleApps,
 * its art from the activity's icon loader; a click opens that app's actions.
 * The theme store grid (kind 8): one card per JSON entry in the store's items, its name over its
 * picture; the picture comes from the store's cache, else ThemeImageLoader loads it for the card.
 * Focus outlines the card (FocusChangeHandler 15) and a click applies the theme (ClickDispatcher 20).
 * The channels manager's rows (kind 5): a section title or note (view type 0), a setting (1) and a
 * channel or fixed row (2), each a card with a title, a caption and an on/off chip. A click goes to
 * ClickDispatcher's code 4, a long press on a channel row starts moving it, left/right steps a
 * setting that has a stepper, and the row being moved shows the highlight background.
 * The Bluetooth row's device list (kind 6): one focusable line per device in items, its name or
 * else its address; a click connects to it (BluetoothDeviceClickListener 0).
 */
package app.core;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import org.json.JSONObject;

import tss.t.tslauncher.personalize.ThemeStoreActivity;
import tss.t.tslauncher.ui.channels.ChannelsManagerActivity;
import tss.t.tslauncher.ui.manager.AppManagerActivity;
import tss.t.tslauncher.ui.studio.HomeLayoutPickerActivity;
import tss.t.tslauncher.ui.studio.StudioLayoutSettingsActivity;

public final class AppAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final int kind;
    public final Object owner;
    /** Kind 6's devices; the Bluetooth row replaces them on each bind and then calls refresh. */
    public final ArrayList<Object> items = new ArrayList<>();

    public AppAdapter() {
        this(6, null);
    }

    public AppAdapter(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    public AppAdapter(AppManagerActivity activity) {
        this(4, activity);
    }

    public AppAdapter(HomeLayoutPickerActivity picker) {
        this(2, picker);
    }

    public AppAdapter(StudioLayoutSettingsActivity settings) {
        this(3, settings);
    }

    public AppAdapter(ChannelsManagerActivity channels) {
        this(5, channels);
        // The rows are rebuilt whole on each change: their ids keep the focused row across it.
        setHasStableIds(true);
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    /** The rows of a settings screen (kinds 2 and 3). */
    private List<?> rows() {
        return kind == 2 ? ((HomeLayoutPickerActivity) owner).items : ((StudioLayoutSettingsActivity) owner).rows;
    }

    @Override
    public int getItemCount() {
        if (kind == 1) {
            return 1;
        }
        if (kind == 6) {
            return items.size();
        }
        if (kind == 4) {
            return ((AppManagerActivity) owner).visibleApps.size();
        }
        if (kind == 8) {
            return ((ThemeStoreActivity) owner).items.size();
        }
        if (kind == 5) {
            return ((ChannelsManagerActivity) owner).rows.size();
        }
        if (kind == 2 || kind == 3) {
            return rows().size();
        }
        return ((AddAppsFragment) owner).apps.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (kind == 5) {
            return ((ChannelsManagerActivity) owner).rows.get(position).viewType;
        }
        return kind == 2 && rows().get(position) instanceof HeaderRow ? 1 : 0;
    }

    @Override
    public long getItemId(int position) {
        if (kind == 5) {
            return ((ChannelsManagerActivity) owner).rows.get(position).id;
        }
        if (kind == 4) {
            return ((AppManagerActivity) owner).visibleApps.get(position).packageName.hashCode();
        }
        if (kind == 8) {
            return ((JSONObject) ((ThemeStoreActivity) owner).items.get(position)).optString("id").hashCode();
        }
        if (kind == 2 || kind == 3) {
            Object row = rows().get(position);
            return (row instanceof Labeled ? ((Labeled) row).key() : ((SettingsRow) row).key()).hashCode();
        }
        // One entry per package, so the package name is a stable id.
        return ((AppInfo3) ((AddAppsFragment) owner).apps.get(position)).packageName.hashCode();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (kind == 1) {
            return new RecyclerView.ViewHolder((View) owner) {
            };
        }
        if (kind == 6) {
            TextView line = new TextView(parent.getContext());
            line.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
            int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
            line.setPadding(pad, pad, pad, pad);
            line.setFocusable(true);
            return new RecyclerView.ViewHolder(line) {
            };
        }
        if (kind == 4) {
            AppManagerActivity activity = (AppManagerActivity) owner;
            AppListItemView row = new AppListItemView(parent.getContext(), activity.theme);
            row.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
            BaseAdapterHolder holder = new BaseAdapterHolder(row);
            row.setOnClickListener(new AppManagerClickListener(holder, activity, row));
            return holder;
        }
        if (kind == 8) {
            ThemeStoreActivity store = (ThemeStoreActivity) owner;
            FrameLayout card = new FrameLayout(parent.getContext());
            card.setLayoutParams(new RecyclerView.LayoutParams(-1, store.dpToPx(120)));
            int margin = store.dpToPx(6);
            ((RecyclerView.LayoutParams) card.getLayoutParams()).setMargins(margin, margin, margin, margin);
            card.setFocusable(true);
            card.setBackground(store.theme.createSurfaceDrawable(store.dpToPx(10)));
            ImageView image = new ImageView(parent.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            card.addView(image, new FrameLayout.LayoutParams(-1, -1));
            TextView name = new TextView(parent.getContext());
            name.setTextColor(store.theme.text);
            name.setTextSize(14.0F);
            name.setPadding(store.dpToPx(8), 0, store.dpToPx(8), store.dpToPx(6));
            card.addView(name, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
            card.setOnFocusChangeListener(new FocusChangeHandler(15, store.theme, store));
            return new ThemeHolder(card, image);
        }
        if (kind == 5) {
            return createManagerHolder(parent, viewType);
        }
        if (kind == 2 || kind == 3) {
            TileFactory kit = kind == 2 ? ((HomeLayoutPickerActivity) owner).uiKit : ((StudioLayoutSettingsActivity) owner).kit;
            FrameLayout row = new FrameLayout(parent.getContext());
            row.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
            TextView title = viewType == 1
                    ? TileFactory.createCapsLabel(kit, null)
                    : kit.createLabel(null, 16.0F, kit.primaryTextColor, null, 1);
            row.setPadding(kit.toPx(16), kit.toPx(viewType == 1 ? 14 : 10), kit.toPx(16), kit.toPx(10));
            if (viewType == 0) {
                row.setBackground(kit.createRoundedDrawable(0x14FFFFFF, 10.0F, 0, 0.0F));
            }
            row.addView(title);
            return new RecyclerView.ViewHolder(row) {
            };
        }
        AddAppsFragment fragment = (AddAppsFragment) owner;
        TsTheme theme = fragment.theme != null ? fragment.theme : ThemeProvider.current(parent.getContext());
        MediaCardView tile = new MediaCardView(parent.getContext(), theme, fragment.tileRatio);
        tile.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        tile.getCard().setLongClickable(false);
        AppHolder holder = new AppHolder(tile);
        tile.getCard().setOnClickListener(new ClickDispatcher(0, fragment, holder));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (kind != 0) {
            onBindViewHolder(holder, position);
            return;
        }
        if (payloads.contains("check")) {
            AddAppsFragment fragment = (AddAppsFragment) owner;
            AppInfo3 app = (AppInfo3) fragment.apps.get(position);
            ((MediaCardView) holder.itemView).setBadgeVisible(fragment.isAddMode() && fragment.selected.contains(app.packageName), true);
            return;
        }
        onBindViewHolder(holder, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (kind == 1) {
            return;
        }
        if (kind == 6) {
            BluetoothDevice device = (BluetoothDevice) items.get(position);
            String name;
            try {
                name = device.getName();
            } catch (SecurityException e) {
                name = null;
            }
            ((TextView) holder.itemView).setText(name != null ? name : device.getAddress());
            holder.itemView.setOnClickListener(new BluetoothDeviceClickListener(device, 0));
            return;
        }
        if (kind == 4) {
            AppManagerActivity activity = (AppManagerActivity) owner;
            AppEntry9 entry = activity.visibleApps.get(position);
            BaseAdapterHolder row = (BaseAdapterHolder) holder;
            row.listener = entry;
            row.adapter.bind(entry, activity.iconLoader.loadAppIcon(entry));
            return;
        }
        if (kind == 8) {
            bindTheme((ThemeHolder) holder, position);
            return;
        }
        if (kind == 5) {
            bindManagerRow((ChannelViewHolder) holder, position);
            return;
        }
        if (kind == 2 || kind == 3) {
            bindRow(holder.itemView, position);
            return;
        }
        AddAppsFragment fragment = (AddAppsFragment) owner;
        AppInfo3 app = (AppInfo3) fragment.apps.get(position);
        MediaCardView tile = (MediaCardView) holder.itemView;
        tile.bind(app.label, true);
        tile.setBoundPkg(app.packageName);
        tile.setBadgeVisible(fragment.isAddMode() && fragment.selected.contains(app.packageName), false);
        tile.setArt(null);
        ExecutorService executor = fragment.executor;
        if (executor == null) {
            return;
        }
        Context context = tile.getContext().getApplicationContext();
        String packageName = app.packageName;
        executor.execute(() -> {
            PackageManager pm = context.getPackageManager();
            Drawable banner = AppHelper.loadBanner(pm, packageName);
            Drawable art = banner != null ? banner : AppHelper.loadIcon(pm, packageName);
            tile.post(() -> {
                // A tile rebound to another app meanwhile keeps its own art.
                if (packageName.equals(tile.getBoundPkg())) {
                    tile.setArt(art);
                }
            });
        });
    }

    /** Shows one store theme's name and picture and wires its click to ClickDispatcher 20. */
    private void bindTheme(ThemeHolder holder, int position) {
        ThemeStoreActivity store = (ThemeStoreActivity) owner;
        JSONObject item = (JSONObject) store.items.get(position);
        ((TextView) ((ViewGroup) holder.itemView).getChildAt(1)).setText(item.optString("name"));
        holder.itemView.setOnClickListener(new ClickDispatcher(20, store, item));
        String key = item.optString("id");
        // The tag tells a loader whose picture arrives later whether this card still shows its theme.
        holder.imageView.setTag(key);
        Bitmap cached = (Bitmap) store.cache.get(key);
        holder.imageView.setImageBitmap(cached);
        if (cached == null) {
            Coroutines.launch(Coroutines.scopeOf(store), null, 0, new ThemeImageLoader(store, key, holder, item), 3);
        }
    }

    /** A channels manager row: a plain caption for type 0, else a card of title, caption and chip. */
    private ChannelViewHolder createManagerHolder(ViewGroup parent, int viewType) {
        ChannelsManagerActivity activity = (ChannelsManagerActivity) owner;
        Context context = parent.getContext();
        int pad = UiHelper.dpToPxRounded(context, 12);
        if (viewType == 0) {
            TextView caption = new TextView(context);
            caption.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
            caption.setTextColor(UiHelper.withAlpha(activity.theme.text, 176));
            caption.setTextSize(13.0F);
            caption.setPadding(pad, pad, pad, UiHelper.dpToPxRounded(context, 4));
            return new ChannelViewHolder(caption);
        }
        android.widget.LinearLayout card = new android.widget.LinearLayout(context);
        card.setOrientation(android.widget.LinearLayout.HORIZONTAL);
        card.setGravity(Gravity.CENTER_VERTICAL);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(-1, -2);
        lp.setMargins(0, UiHelper.dpToPxRounded(context, 4), 0, UiHelper.dpToPxRounded(context, 4));
        card.setLayoutParams(lp);
        card.setPadding(pad, pad, pad, pad);
        card.setFocusable(true);
        android.widget.LinearLayout texts = new android.widget.LinearLayout(context);
        texts.setOrientation(android.widget.LinearLayout.VERTICAL);
        TextView title = new TextView(context);
        title.setTextColor(activity.theme.text);
        title.setTextSize(16.0F);
        TextView caption = new TextView(context);
        caption.setTextColor(UiHelper.withAlpha(activity.theme.text, 176));
        caption.setTextSize(13.0F);
        texts.addView(title);
        texts.addView(caption);
        card.addView(texts, new android.widget.LinearLayout.LayoutParams(0, -2, 1.0F));
        TextView chip = new TextView(context);
        chip.setTextSize(13.0F);
        chip.setPadding(pad, UiHelper.dpToPxRounded(context, 4), pad, UiHelper.dpToPxRounded(context, 4));
        card.addView(chip);
        ChannelViewHolder holder = new ChannelViewHolder(card);
        RowContainer container = new RowContainer();
        card.setTag(container);
        card.setOnClickListener(new ClickDispatcher(4, holder, activity));
        card.setOnLongClickListener(new ItemLongClickListener(0, holder, activity));
        card.setOnKeyListener(new KeyHandler(2, container));
        card.setOnFocusChangeListener((v, hasFocus) -> {
            int position = holder.getBindingAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                bindManagerRow(holder, position);
            }
        });
        return holder;
    }

    /** Shows one channels manager row: its texts, its on/off chip or action label, and the move state. */
    private void bindManagerRow(ChannelViewHolder holder, int position) {
        ChannelsManagerActivity activity = (ChannelsManagerActivity) owner;
        ManagerRow row = activity.rows.get(position);
        holder.row = row;
        if (row.viewType == 0) {
            TextView caption = (TextView) holder.itemView;
            caption.setText(row instanceof NamedDelay ? ((NamedDelay) row).name : ((NoteRow) row).text);
            return;
        }
        ViewGroup card = (ViewGroup) holder.itemView;
        ((RowContainer) card.getTag()).holder = row;
        ViewGroup texts = (ViewGroup) card.getChildAt(0);
        TextView title = (TextView) texts.getChildAt(0);
        TextView caption = (TextView) texts.getChildAt(1);
        TextView chip = (TextView) card.getChildAt(1);
        boolean focused = card.isFocused();
        Boolean on;
        String label;
        if (row instanceof ScheduledRequest) {
            ScheduledRequest setting = (ScheduledRequest) row;
            title.setText(setting.watchNext);
            caption.setText(setting.detail);
            on = setting.ommitAd;
            label = setting.actionLabel;
        } else {
            ChannelRow channel = (ChannelRow) row;
            title.setText(channel.title);
            caption.setText(channel.caption);
            on = activity.isChannelShown(channel);
            label = null;
        }
        caption.setVisibility(TextUtils.isEmpty(caption.getText()) ? View.GONE : View.VISIBLE);
        if (on != null) {
            chip.setVisibility(View.VISIBLE);
            ChannelsManagerActivity.styleToggle(activity, chip, on, focused);
        } else if (label != null) {
            chip.setVisibility(View.VISIBLE);
            chip.setText(label);
            chip.setBackground(null);
            chip.setTextColor(activity.theme.accent);
        } else {
            chip.setVisibility(View.GONE);
        }
        boolean moving = activity.movingId != null && activity.movingId == row.id;
        card.setBackground(moving || focused
                ? ChannelsManagerActivity.highlightCardBackground(activity, activity)
                : ChannelsManagerActivity.neutralCardBackground(activity, activity));
    }

    /** Shows one settings row's title and wires focus, click and left/right to its screen. */
    private void bindRow(View view, int position) {
        Object row = rows().get(position);
        TextView title = (TextView) ((ViewGroup) view).getChildAt(0);
        String key;
        ClickDispatcher click;
        if (kind == 2) {
            HomeLayoutPickerActivity picker = (HomeLayoutPickerActivity) owner;
            Labeled item = (Labeled) row;
            key = item.key();
            if (item instanceof HeaderRow) {
                title.setText(picker.getString(((HeaderRow) item).titleRes));
                return;
            } else if (item instanceof ModeKey) {
                title.setText(picker.getString(((ModeKey) item).mode.titleRes()));
            } else if (item instanceof StudioLayoutRow) {
                title.setText(picker.getString(((StudioLayoutRow) item).layout.titleRes));
            } else {
                title.setText(picker.titleFor(((OptionRow) item).option));
            }
            click = new ClickDispatcher(8, picker, item);
            picker.uiKit.setupInteraction(view, "layouts", key, position, 6.0F, 1.02F, () -> {
                click.onClick(view);
                return Unit.instance;
            });
        } else {
            StudioLayoutSettingsActivity settings = (StudioLayoutSettingsActivity) owner;
            SettingsRow item = (SettingsRow) row;
            key = item.key();
            title.setText(settings.getItemTitle(item));
            click = new ClickDispatcher(18, settings, item);
            settings.kit.setupInteraction(view, "settings", key, position, 6.0F, 1.02F, () -> {
                click.onClick(view);
                return Unit.instance;
            });
        }
        view.setOnKeyListener((v, keyCode, event) -> {
            int direction = keyCode == KeyEvent.KEYCODE_DPAD_LEFT ? -1 : keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ? 1 : 0;
            if (direction == 0 || event.getAction() != KeyEvent.ACTION_DOWN) {
                return false;
            }
            if (kind == 2) {
                if (!(row instanceof OptionRow)) {
                    return false;
                }
                ((HomeLayoutPickerActivity) owner).applyOption(((OptionRow) row).option, direction);
            } else {
                StudioLayoutSettingsActivity.handleRowAction((StudioLayoutSettingsActivity) owner, (SettingsRow) row, direction, false);
            }
            return true;
        });
    }
}
