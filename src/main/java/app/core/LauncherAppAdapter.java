/*
 * One adapter class serves three different list screens, and the constructor that is called picks
 * which one by setting kind and storing the owning screen in source. Every overridden method
 * switches on kind and casts source and the elements of items to the types that belong to that
 * screen. Kind 0 shows app tiles whose icons come from the fragment's cache or load in the
 * background. Kind 1 wraps FeedCard views and uses stable ids. Kind 2 mixes four marker types in
 * one list, and the view type numbers from getItemViewType must match the branches in
 * onCreateViewHolder.
 */
package app.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import tss.t.tslauncher.tv.R;

public final class LauncherAppAdapter extends RecyclerBaseAdapter {

    // Selects the list this adapter serves: 0 app grid, 1 feed cards, 2 phone home list
    public final int kind;
    /**
     * Owning screen, kept as Object and cast back according to kind; create and bind read its
     * theme, size helpers, icon cache, search state and click targets.
     */
    public final Object source;

    /**
     * Kept untyped and cast to List at each use; its elements are AppEntry6 for kind 0,
     * ContentItem for kind 1 and MarkerType for kind 2. It starts as the shared empty list, so
     * getItemCount is 0 until a caller assigns real data.
     */
    public Object items;

    /**
     * App grid adapter; it keeps default item ids.
     */
    public LauncherAppAdapter(HomeFragment4 homeFragment4) {
        super();
        this.kind = 0;
        this.source = homeFragment4;
        this.items = EmptyListHolder.INSTANCE;
    }

    /**
     * Feed adapter; stable ids are turned on, so getItemId must give each feed item a lasting id,
     * which it takes from ContentItem.id.
     */
    public LauncherAppAdapter(SpotlightFragment spotlightFragment) {
        super();
        this.kind = 1;
        this.source = spotlightFragment;
        this.items = EmptyListHolder.INSTANCE;
        setHasStableIds(true);
    }

    /**
     * Phone home list adapter; it is the only kind with several view types.
     */
    public LauncherAppAdapter(AccountSearchController accountSearchController) {
        super();
        kind = 2;
        source = accountSearchController;
        items = EmptyListHolder.INSTANCE;
    }

    @Override // app.core.RecyclerBaseAdapter
    public int getItemViewType(int i) {
        // For kind 2 the marker maps to a view type: SECOND to 0 (notice card), SectionCount to 1
        // (header), FIRST to 2 (no apps message), EntryRow to 3 (app tile). Other kinds use the
        // superclass type.
        switch (kind) {
            case 2:
                MarkerType item = (MarkerType) ((List) items).get(i);
                if (Checks.equalsNullSafe(item, Marker.SECOND)) {
                    return 0;
                }
                if (item instanceof SectionCount) {
                    return 1;
                }
                if (Checks.equalsNullSafe(item, Marker.FIRST)) {
                    return 2;
                }
                // Any other marker is a broken list state and throws instead of guessing a layout.
                if (!(item instanceof EntryRow)) {
                    throw new UnknownStateException();
                }
                return 3;
            default:
                return super.getItemViewType(i);
        }
    }

    @Override // app.core.RecyclerBaseAdapter
    public final void onBindViewHolder(ViewHolder viewHolder, int i) {
        switch (kind) {
            case 0:
                // The package name is set as the icon's tag before the cache lookup, so the tag
                // always names the item that was bound last.
                AppViewHolder appViewHolder = (AppViewHolder) viewHolder;
                AppEntry6 item = (AppEntry6) ((List) items).get(i);
                appViewHolder.label.setText(item.label);
                ImageView icon = appViewHolder.icon;
                String packageName = item.packageName;
                icon.setTag(packageName);
                HomeFragment4 source = (HomeFragment4) this.source;
                // The cache is keyed by package name; a hit draws the icon at once with no
                // background work.
                Drawable drawable = (Drawable) source.getIconCache().get(packageName);
                if (drawable != null) {
                    icon.setImageDrawable(drawable);
                } else {
                    // A recycled holder may still show the previous app's icon, so it is cleared
                    // before the load starts.
                    icon.setImageDrawable(null);
                    PackageManager packageManager = appViewHolder.container.getContext().getPackageManager();
                    // On a cache miss, AppIconLoadTask runs in the fragment's coroutine scope with
                    // the fragment, item, holder, this adapter and the PackageManager from the
                    // row's context.
                    Coroutines.launch(Coroutines.getScope((androidx.lifecycle.LifecycleOwner) source), null, 0, new AppIconLoadTask(source, item, appViewHolder, this, packageManager, null), 3);
                }
                // The holder keeps the item it now shows, so later code on the holder can read it.
                appViewHolder.item = item;
                return;
            case 1:
                FeedCard delegate = ((DelegateWrapper) viewHolder).delegate;
                // Feed cards bind through a Glide request tied to the card view.
                delegate.bind(Glide.with(delegate), (ContentItem) ((List) items).get(i));
                return;
            default:
                AccountSearchController accountSearchController = (AccountSearchController) this.source;
                MarkerType markerType = (MarkerType) ((List) items).get(i);
                // App rows get icon, label and a matching content description, plus click and
                // long-click listeners that carry the controller and the entry.
                if (markerType instanceof EntryRow) {
                    final AppRowHolder appRowHolder = (AppRowHolder) viewHolder;
                    final AppEntry7 appEntry7 = ((EntryRow) markerType).entry;
                    appRowHolder.icon.setImageDrawable(appEntry7.icon);
                    String str = appEntry7.label;
                    appRowHolder.label.setText(str);
                    appRowHolder.row.setContentDescription(str);
                    appRowHolder.row.setOnClickListener(new ClickListener(14, accountSearchController, appEntry7));
                    appRowHolder.row.setOnLongClickListener(new ItemLongClickListener(1, accountSearchController, appEntry7));
                    return;
                }
                // Headers show the section count as text. The notice card hides its button (8,
                // GONE) while searchActive is true and shows it (0, VISIBLE) otherwise.
                if (markerType instanceof SectionCount) {
                    ((HeaderHolder) viewHolder).countView.setText(String.valueOf(((SectionCount) markerType).count));
                    return;
                } else if (Checks.equalsNullSafe(markerType, Marker.SECOND)) {
                    ((NoticeHolder) viewHolder).button.setVisibility(accountSearchController.searchActive ? 8 : 0);
                    return;
                } else {
                    // FIRST needs no binding because its message text is fixed when the view is
                    // created.
                    if (!Checks.equalsNullSafe(markerType, Marker.FIRST)) {
                        throw new UnknownStateException();
                    }
                    return;
                }
        }
    }

    @Override // app.core.RecyclerBaseAdapter
    public long getItemId(int i) {
        switch (kind) {
            case 1:
                // The id is the hash of the content id, so items with equal ids get equal item
                // ids.
                return ((ContentItem) ((List) items).get(i)).id.hashCode();
            default:
                return super.getItemId(i);
        }
    }

    @Override // app.core.RecyclerBaseAdapter
    public final int getItemCount() {
        // Every kind reports the size of items.
        switch (kind) {
            case 0:
                return ((List) items).size();
            default:
                return ((List) items).size();
        }
    }

    @Override // app.core.RecyclerBaseAdapter
    public void onViewRecycled(ViewHolder viewHolder) {
        switch (kind) {
            case 1:
                // For feed cards, recycling clears any Glide load on the card image and drops the
                // card's item reference; other kinds do nothing.
                FeedCard feedCard = ((DelegateWrapper) viewHolder).delegate;
                Glide.with(feedCard.getContext().getApplicationContext()).clear(feedCard.image);
                feedCard.item = null;
                return;
            default:
                return;
        }
    }

    @Override // app.core.RecyclerBaseAdapter
    public final ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Builds every row in code, with no layout files. The branch comes from kind, and for kind
        // 2 it also depends on the view type i.
        ViewHolder viewHolder;
        int i2 = kind;
        final Object obj = this.source;
        switch (i2) {
            case 0:
                Context context = viewGroup.getContext();
                FrameLayout frameLayout = new FrameLayout(context);
                HomeFragment4 homeFragment4 = (HomeFragment4) obj;
                frameLayout.setFocusable(true);
                frameLayout.setClickable(true);
                Checks.requireNonNull(context);
                // The tile fills the parent width (-1). Its height is 120 passed through
                // StudioLayouts.dpToPxInt and then through the fragment's dpToPx.
                int dpToPx = homeFragment4.dpToPx(StudioLayouts.dpToPxInt(context, 120));
                ChildLayoutParams childLayoutParams = new ChildLayoutParams(-1, dpToPx);
                childLayoutParams.setMargins(homeFragment4.dpToPx(8), homeFragment4.dpToPx(8), homeFragment4.dpToPx(8), homeFragment4.dpToPx(8));
                frameLayout.setLayoutParams(childLayoutParams);
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                TextView textView = new TextView(context);
                TsTheme tsTheme = homeFragment4.theme;
                // The theme must be set before the first tile is created; a null theme throws an
                // uninitialized error.
                if (tsTheme == null) {
                    Checks.throwUninitialized("theme");
                    throw null;
                }
                textView.setTextColor(tsTheme.text);
                textView.setTextSize(13.0f);
                textView.setMaxLines(1);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                // Gravity 17 is CENTER, so the label is centred under the icon.
                textView.setGravity(17);
                textView.setPadding(homeFragment4.dpToPx(8), 0, homeFragment4.dpToPx(8), 0);
                int dpToPx2 = homeFragment4.dpToPx(StudioLayouts.dpToPxInt(context, 56));
                LinearLayout linearLayout = new LinearLayout(context);
                linearLayout.setOrientation(1);
                linearLayout.setGravity(17);
                // The icon is a square whose side is 56 sent through the same two conversions as
                // the height.
                linearLayout.addView(imageView, new LinearLayout.LayoutParams(dpToPx2, dpToPx2));
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
                layoutParams.topMargin = homeFragment4.dpToPx(8);
                linearLayout.addView(textView, layoutParams);
                frameLayout.addView(linearLayout, new FrameLayout.LayoutParams(-1, -1));
                float f = StudioLayouts.dpToPxInt(context, 120);
                // Background radius, elevation and focus scaling all derive from the same value f,
                // so changing f changes all three together.
                frameLayout.setBackground(AppUtils5.createFallbackDrawable(context, homeFragment4.dpToPx((int) UiHelper.dpToPx(context, f))));
                frameLayout.setElevation(f);
                FocusScaler.applyWithDefaults(frameLayout, UiHelper.dpToPx(context, f), 0, 0.0f, false, false, 124);
                AppViewHolder appViewHolder = new AppViewHolder(frameLayout, imageView, textView);
                // The tile's click goes to ClickDispatcher3, which is given this adapter and the
                // new holder.
                frameLayout.setOnClickListener(new ClickDispatcher3(this, appViewHolder, 16));
                return appViewHolder;
            case 1:
                Context context2 = viewGroup.getContext();
                Checks.requireNonNull(context2);
                SpotlightFragment spotlightFragment2 = (SpotlightFragment) obj;
                // Feed cards have a fixed size of 224 by 126 with corner radius 12, all through
                // the fragment's dp helper, and use the theme's surface color.
                int dp = spotlightFragment2.dp(224);
                int dp2 = spotlightFragment2.dp(126);
                float dp3 = spotlightFragment2.dp(12);
                TsTheme tsTheme2 = spotlightFragment2.theme;
                if (tsTheme2 == null) {
                    Checks.throwUninitialized("theme");
                    throw null;
                }
                final FeedCard feedCard = new FeedCard(context2, dp, dp2, dp3, tsTheme2.surface);
                int dp4 = spotlightFragment2.dp(224);
                int dp5 = spotlightFragment2.dp(126);
                ChildLayoutParams childLayoutParams2 = new ChildLayoutParams(dp4, dp5);
                childLayoutParams2.setMargins(spotlightFragment2.dp(10), spotlightFragment2.dp(10), spotlightFragment2.dp(10), spotlightFragment2.dp(10));
                feedCard.setLayoutParams(childLayoutParams2);
                FocusScaler.applyWithDefaults(feedCard, 12.0f, 0, 0.0f, false, false, 124);
                // The focus listener is read after FocusScaler runs and is passed into the new
                // FocusChangeHandler with the fragment. Moving these lines changes which listener
                // the handler receives.
                final View.OnFocusChangeListener onFocusChangeListener = feedCard.getOnFocusChangeListener();
                feedCard.setOnFocusChangeListener(new FocusChangeHandler(8, onFocusChangeListener, spotlightFragment2));
                feedCard.setOnClickListener(new ActionClickListener(16));
                // The wrapper holds the card, which bind and recycling read back through delegate.
                return new DelegateWrapper(feedCard);
            default:
                final AccountSearchController accountSearchController = (AccountSearchController) obj;
                UiFactory uiFactory = accountSearchController.styler;
                Context context3 = accountSearchController.context;
                // View type 0 builds the notice card: an icon and title row, body text, then two
                // full-width 46-unit buttons.
                if (i == 0) {
                    LinearLayout linearLayout2 = new LinearLayout(context3);
                    linearLayout2.setOrientation(1);
                    GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[]{857920494, 866618362});
                    gradientDrawable.setCornerRadius(uiFactory.dpToPx(22));
                    gradientDrawable.setStroke(uiFactory.dpToPx(1), 788529151);
                    linearLayout2.setBackground(gradientDrawable);
                    linearLayout2.setPadding(uiFactory.dpToPx(18), uiFactory.dpToPx(18), uiFactory.dpToPx(18), uiFactory.dpToPx(8));
                    ChildLayoutParams childLayoutParams3 = new ChildLayoutParams(-1, -2);
                    childLayoutParams3.bottomMargin = uiFactory.dpToPx(22);
                    linearLayout2.setLayoutParams(childLayoutParams3);
                    LinearLayout linearLayout3 = new LinearLayout(context3);
                    linearLayout3.setOrientation(0);
                    linearLayout3.setGravity(16);
                    ImageView imageView2 = new ImageView(context3);
                    imageView2.setImageResource(R.drawable.ic_tv_new);
                    imageView2.setImageTintList(ColorStateList.valueOf(-14494738));
                    imageView2.setBackground(uiFactory.createRoundedBackground(639816686, uiFactory.dpToPx(12), null));
                    imageView2.setPadding(uiFactory.dpToPx(8), uiFactory.dpToPx(8), uiFactory.dpToPx(8), uiFactory.dpToPx(8));
                    linearLayout3.addView(imageView2, new LinearLayout.LayoutParams(uiFactory.dpToPx(40), uiFactory.dpToPx(40)));
                    TextView textView2 = new TextView(context3);
                    textView2.setText(context3.getString(R.string.phone_notice_title));
                    textView2.setTextColor(-1);
                    textView2.setTextSize(2, 17.0f);
                    textView2.setTypeface(uiFactory.getDefaultTypeface());
                    LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(0, -2, 1.0f);
                    layoutParams2.setMarginStart(uiFactory.dpToPx(12));
                    linearLayout3.addView(textView2, layoutParams2);
                    linearLayout2.addView(linearLayout3);
                    TextView textView3 = new TextView(context3);
                    textView3.setText(context3.getString(R.string.phone_notice_body));
                    textView3.setTextColor(-1906446);
                    textView3.setTextSize(2, 14.0f);
                    textView3.setTypeface(uiFactory.getBodyTypeface());
                    textView3.setLineSpacing(0.0f, 1.2f);
                    LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(-1, -2);
                    layoutParams3.topMargin = uiFactory.dpToPx(12);
                    linearLayout2.addView(textView3, layoutParams3);
                    TextView textView4 = new TextView(context3);
                    textView4.setText(context3.getString(R.string.phone_set_default_home));
                    textView4.setTextColor(-16052192);
                    textView4.setTextSize(2, 15.0f);
                    textView4.setTypeface(uiFactory.getDefaultTypeface());
                    textView4.setGravity(17);
                    GradientDrawable gradientDrawable2 = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{-14494738, -5796870});
                    gradientDrawable2.setCornerRadius(uiFactory.dpToPx(24));
                    textView4.setBackground(gradientDrawable2);
                    textView4.setPadding(uiFactory.dpToPx(22), 0, uiFactory.dpToPx(22), 0);
                    textView4.setClickable(true);
                    textView4.setFocusable(true);
                    Drawable selectableBackground = uiFactory.getSelectableBackground();
                    if (selectableBackground != null) {
                        textView4.setForeground(selectableBackground);
                    }
                    // The set-default-home button sends action 1 to the controller, and the other
                    // button sends action 2.
                    textView4.setOnClickListener(new ActionButtonListener(accountSearchController, 1));
                    LinearLayout linearLayout4 = new LinearLayout(context3);
                    linearLayout4.setOrientation(1);
                    LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(-1, uiFactory.dpToPx(46));
                    layoutParams4.bottomMargin = uiFactory.dpToPx(10);
                    linearLayout4.addView(textView4, layoutParams4);
                    TextView textView5 = new TextView(context3);
                    textView5.setText(context3.getString(R.string.phone_use_tv));
                    textView5.setTextColor(-1);
                    textView5.setTextSize(2, 15.0f);
                    textView5.setTypeface(uiFactory.getTitleTypeface());
                    textView5.setGravity(17);
                    textView5.setBackground(uiFactory.createRoundedBackground(352321535, uiFactory.dpToPx(24), 1090519039));
                    textView5.setPadding(uiFactory.dpToPx(22), 0, uiFactory.dpToPx(22), 0);
                    textView5.setClickable(true);
                    textView5.setFocusable(true);
                    Drawable selectableBackground2 = uiFactory.getSelectableBackground();
                    if (selectableBackground2 != null) {
                        textView5.setForeground(selectableBackground2);
                    }
                    textView5.setOnClickListener(new ActionButtonListener(accountSearchController, 2));
                    LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(-1, uiFactory.dpToPx(46));
                    layoutParams5.bottomMargin = uiFactory.dpToPx(10);
                    linearLayout4.addView(textView5, layoutParams5);
                    LinearLayout.LayoutParams layoutParams6 = new LinearLayout.LayoutParams(-1, -2);
                    layoutParams6.topMargin = uiFactory.dpToPx(16);
                    linearLayout2.addView(linearLayout4, layoutParams6);
                    // NoticeHolder keeps the set-default-home button so that bind can hide it
                    // during search.
                    viewHolder = new NoticeHolder(linearLayout2, textView4);
                } else if (i != 1) {
                    if (i != 2) {
                        LinearLayout linearLayout5 = new LinearLayout(context3);
                        linearLayout5.setOrientation(1);
                        linearLayout5.setGravity(1);
                        linearLayout5.setPadding(uiFactory.dpToPx(4), uiFactory.dpToPx(12), uiFactory.dpToPx(4), uiFactory.dpToPx(12));
                        linearLayout5.setLayoutParams(new ChildLayoutParams(-1, -2));
                        Drawable selectableBackground3 = uiFactory.getSelectableBackground();
                        if (selectableBackground3 != null) {
                            linearLayout5.setForeground(selectableBackground3);
                        }
                        ImageView imageView3 = new ImageView(context3);
                        TextView textView6 = new TextView(context3);
                        textView6.setTextColor(-1906446);
                        textView6.setTextSize(2, 12.5f);
                        textView6.setTypeface(uiFactory.getBodyTypeface());
                        textView6.setGravity(1);
                        textView6.setSingleLine(true);
                        textView6.setEllipsize(TextUtils.TruncateAt.END);
                        linearLayout5.addView(imageView3, new LinearLayout.LayoutParams(uiFactory.dpToPx(56), uiFactory.dpToPx(56)));
                        LinearLayout.LayoutParams layoutParams7 = new LinearLayout.LayoutParams(-1, -2);
                        layoutParams7.topMargin = uiFactory.dpToPx(8);
                        linearLayout5.addView(textView6, layoutParams7);
                        // AppRowHolder keeps the icon and label views that bind fills.
                        viewHolder = new AppRowHolder(linearLayout5, imageView3, textView6);
                    } else {
                        // View type 2 is the fixed no-apps message, padded 48 units above and
                        // below.
                        TextView textView7 = new TextView(context3);
                        textView7.setText(context3.getString(R.string.phone_no_apps));
                        textView7.setTextColor(-6049338);
                        textView7.setTextSize(2, 15.0f);
                        textView7.setTypeface(uiFactory.getBodyTypeface());
                        textView7.setGravity(17);
                        textView7.setPadding(0, uiFactory.dpToPx(48), 0, uiFactory.dpToPx(48));
                        textView7.setLayoutParams(new ChildLayoutParams(-1, -2));
                        viewHolder = new ViewHolder(textView7) {
                        };
                    }
                } else {
                    // View type 1 is the header: a title plus a rounded count chip that
                    // HeaderHolder keeps for bind.
                    TextView textView8 = new TextView(context3);
                    textView8.setText(context3.getString(R.string.home_your_apps));
                    textView8.setTextColor(-1);
                    textView8.setTextSize(2, 16.0f);
                    textView8.setTypeface(uiFactory.getDefaultTypeface());
                    TextView textView9 = new TextView(context3);
                    textView9.setTextColor(-6049338);
                    textView9.setTextSize(2, 13.0f);
                    textView9.setTypeface(uiFactory.getTitleTypeface());
                    textView9.setBackground(uiFactory.createRoundedBackground(352321535, uiFactory.dpToPx(10), null));
                    textView9.setPadding(uiFactory.dpToPx(8), uiFactory.dpToPx(2), uiFactory.dpToPx(8), uiFactory.dpToPx(2));
                    LinearLayout linearLayout6 = new LinearLayout(context3);
                    linearLayout6.setOrientation(0);
                    linearLayout6.setGravity(16);
                    ChildLayoutParams childLayoutParams4 = new ChildLayoutParams(-1, -2);
                    childLayoutParams4.bottomMargin = uiFactory.dpToPx(6);
                    linearLayout6.setLayoutParams(childLayoutParams4);
                    linearLayout6.setPadding(uiFactory.dpToPx(4), 0, uiFactory.dpToPx(4), 0);
                    linearLayout6.addView(textView8, new LinearLayout.LayoutParams(-2, -2));
                    LinearLayout.LayoutParams layoutParams8 = new LinearLayout.LayoutParams(-2, -2);
                    layoutParams8.setMarginStart(uiFactory.dpToPx(10));
                    linearLayout6.addView(textView9, layoutParams8);
                    viewHolder = new HeaderHolder(linearLayout6, textView9);
                }
                return viewHolder;
        }
    }

    /** Shows these apps (kind 0) in place of the ones shown before. */
    public final void submitList(java.util.List apps) {
        this.items = apps;
        notifyChanged();
    }

    /**
     * The icon of an app's launch activity, else of the app, else null; it runs on the caller's
     * thread, which is a background one.
     */
    public final android.graphics.drawable.Drawable loadActivityIcon(android.content.pm.PackageManager pm, AppEntry6 app) {
        return (android.graphics.drawable.Drawable) new ActivityIconLoader(this, pm, app, null).invokeSuspend(Unit.instance);
    }
}
