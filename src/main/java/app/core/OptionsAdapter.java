/*
 * A RecyclerView adapter with two fixed modes chosen by the constructor. Mode 0 shows a List of
 * AppInfo3 as landscape app cards for a SpotlightFragment, with stable ids and icons taken from
 * the fragment's cache or loaded in a coroutine. Mode 1 shows a String array as a checkable option
 * list for a PopupAnchor. Every override switches on type and casts data and owner to match, so
 * those two fields must always agree with the constructor that was used.
 */
package app.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import tss.t.tslauncher.tv.R;

public final class OptionsAdapter extends RecyclerBaseAdapter {
    /**
     * 0 means the app-card mode and 1 means the option-list mode; the value is fixed for the
     * adapter's lifetime.
     */
    public final int type;
    public final Object owner;
    public Object data;
    /**
     * In mode 0 this is not an index but the card width in dp; in mode 1 it is the row drawn as
     * checked.
     */
    public int selectedIndex;
    public Object floatValues;
    /** Mode 0: told of the app card that takes focus. */
    public Mapper onItemFocused;

    public OptionsAdapter(SpotlightFragment fragment) {
        super();
        this.type = 0;
        this.owner = fragment;
        // Starts empty, so getItemCount returns 0 until a list is assigned.
        this.data = EmptyListHolder.INSTANCE;
        this.selectedIndex = 240;
        // Stable ids come from getItemId, which hashes each package name in this mode.
        setHasStableIds(true);
    }

    public OptionsAdapter(PopupAnchor anchor, String[] strArr, float[] fArr) {
        super();
        this.type = 1;
        this.owner = anchor;
        this.data = strArr;
        this.floatValues = fArr;
    }

    /**
     * Treats a drawable as wide when its width is more than 1.3 times its height. For example,
     * 320x180 is wide because 320 > 234, so the image is cropped to fill and the title is hidden;
     * 96x96 is not wide, so it is fitted inside and the title is shown. A null drawable counts as
     * not wide.
     */
    public static void bindPoster(ViewHolder3 viewHolder, Drawable drawable) {
        ImageView imageView = viewHolder.icon;
        imageView.setImageDrawable(drawable);
        boolean wide = false;
        if (drawable != null && drawable.getIntrinsicWidth() > ((double) drawable.getIntrinsicHeight()) * 1.3d) {
            wide = true;
        }
        imageView.setScaleType(wide ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.CENTER_INSIDE);
        viewHolder.title.setVisibility(wide ? 8 : 0);
    }

    @Override // RecyclerBaseAdapter
    public final void onBindViewHolder(ViewHolder holder, int i) {
        switch (this.type) {
            case 0:
                ViewHolder3 viewHolder = (ViewHolder3) holder;
                AppInfo3 appInfo = (AppInfo3) ((List) this.data).get(i);
                viewHolder.title.setText(appInfo.label);
                ImageView imageView = viewHolder.icon;
                // The tag records which package this recycled view now shows.
                imageView.setTag(appInfo.packageName);
                SpotlightFragment fragment = (SpotlightFragment) this.owner;
                Drawable bitmap = (Drawable) fragment.iconCache.get(appInfo.packageName);
                if (bitmap != null) {
                    bindPoster(viewHolder, bitmap);
                } else {
                    // Clearing the image keeps a recycled card from showing the previous app's
                    // icon while the new one loads.
                    imageView.setImageDrawable(null);
                    PackageManager packageManager = viewHolder.root.getContext().getPackageManager();
                    // On a cache miss, the icon loads in the fragment's coroutine scope with the
                    // holder, item and package manager.
                    Coroutines.launchDefault(Coroutines.scopeOf(fragment), null, 0, new AppIconLoader9(viewHolder, appInfo, this, fragment, packageManager, null), 3);
                }
                // Stores the bound item on the holder for later use by its listeners.
                viewHolder.actions = appInfo;
                return;
            default:
                SubtitleOptionHolder settingsHolder = (SubtitleOptionHolder) holder;
                View view = settingsHolder.checkIcon;
                View itemView = settingsHolder.itemView;
                String[] strArr = (String[]) this.data;
                // A guard for a position past the array's end; the label is then left unchanged.
                if (i < strArr.length) {
                    settingsHolder.label.setText(strArr[i]);
                }
                if (i == this.selectedIndex) {
                    itemView.setSelected(true);
                    view.setVisibility(0);
                } else {
                    itemView.setSelected(false);
                    // INVISIBLE rather than GONE keeps the check's space, so labels stay aligned.
                    view.setVisibility(4);
                }
                // Each bind installs a new listener carrying this row's position.
                itemView.setOnClickListener(new ClickHandler2(i, 3, this));
                return;
        }
    }

    @Override // RecyclerBaseAdapter
    public long getItemId(int i) {
        switch (this.type) {
            case 0:
                return ((AppInfo3) ((List) this.data).get(i)).packageName.hashCode();
            default:
                return super.getItemId(i);
        }
    }

    @Override // RecyclerBaseAdapter
    public final int getItemCount() {
        switch (this.type) {
            case 0:
                return ((List) this.data).size();
            default:
                // The item count in mode 1 is the array length, so floatValues is never consulted
                // here.
                return ((String[]) this.data).length;
        }
    }

    @Override // RecyclerBaseAdapter
    public final ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (this.type) {
            case 0:
                Context context = viewGroup.getContext();
                SpotlightFragment fragment = (SpotlightFragment) this.owner;
                // With the default 240, the card is dp(240) wide and dp(135) tall, since 240*9/16
                // = 135.
                int dp = fragment.dp(this.selectedIndex);
                int dp2 = fragment.dp((this.selectedIndex * 9) / 16);
                FrameLayout frameLayout = new FrameLayout(context);
                frameLayout.setFocusable(true);
                frameLayout.setClickable(true);
                frameLayout.setClipToOutline(true);
                GradientDrawable gradientDrawable = new GradientDrawable();
                float f = dp2;
                AppHelpers2.requireNonNull(context);
                // The corner radius comes from the card height in pixels, converted back to dp by
                // the display density.
                gradientDrawable.setCornerRadius(fragment.dp((int) CursorColumnFormatter.scaleFor(context, f / frameLayout.getResources().getDisplayMetrics().density)));
                TsTheme tsTheme = fragment.theme;
                // The theme must be set before cards are created; otherwise throwUninitialized is
                // called.
                if (tsTheme == null) {
                    AppHelpers2.throwUninitialized("theme");
                    throw null;
                }
                gradientDrawable.setColor(tsTheme.surface);
                frameLayout.setBackground(gradientDrawable);
                ChildLayoutParams layoutParams = new ChildLayoutParams(dp, dp2);
                layoutParams.setMargins(fragment.dp(10), fragment.dp(10), fragment.dp(10), fragment.dp(10));
                frameLayout.setLayoutParams(layoutParams);
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                frameLayout.addView(imageView, new FrameLayout.LayoutParams(-1, -1));
                TextView textView = new TextView(context);
                textView.setTextColor(-1);
                textView.setTextSize(14.0f);
                textView.setMaxLines(1);
                textView.setPadding(fragment.dp(10), fragment.dp(4), fragment.dp(10), fragment.dp(6));
                // A bottom-to-top gradient behind the label keeps the text readable over the
                // image.
                textView.setBackground(new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[]{-1291845632, 0}));
                textView.setGravity(80);
                // The label sits in a 40dp strip pinned to the bottom of the card.
                frameLayout.addView(textView, new FrameLayout.LayoutParams(-1, fragment.dp(40), 80));
                CursorColumnFormatter.applyCornerRadius(frameLayout, f / fragment.getResources().getDisplayMetrics().density);
                FocusSheen focusSheen = FocusSheen.INSTANCE;
                FocusSheen.applyWithDefaults(frameLayout, CursorColumnFormatter.scaleFor(context, f / fragment.getResources().getDisplayMetrics().density), 0, 0.0f, false, false, 124);
                ViewHolder3 viewHolder = new ViewHolder3(frameLayout, imageView, textView);
                frameLayout.setOnClickListener(new ClickDispatcher3(this, viewHolder, 21));
                // The frame's current focus listener is read after applyWithDefaults and passed to
                // FocusStyler2.
                frameLayout.setOnFocusChangeListener(new FocusStyler2(frameLayout.getOnFocusChangeListener(), viewHolder, this, 4));
                return viewHolder;
            default:
                // Mode 1 rows are inflated from a layout resource with the anchor's context.
                View inflate = LayoutInflater.from(((PopupAnchor) this.owner).getContext()).inflate(R.layout.exo_styled_sub_settings_list_item, viewGroup, false);
                return new SubtitleOptionHolder(inflate);
        }
    }
}
