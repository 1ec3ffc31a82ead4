/*
 * Builds and runs a TV launcher home screen in one of two layouts, chosen by the "mode" argument.
 * The sidebar layout has a collapsible navigation panel beside scrolling rows. The spotlight
 * layout has a hero header over rows of apps, quick actions, a "for you" feed rail and channel
 * rows. onCreateView builds the whole view tree in code and keeps the key views in fields. Layout
 * listeners, applyRowsPadding and computeBottomPadding keep the rows clear of the header, and
 * scrollToView and the focus helpers keep the focused row in view. Feed data goes through
 * updateRows into the hero via bindItem, apps go through bindApp, and onDestroyView clears every
 * view field, so those fields are null whenever no view exists.
 */
package app.core;

import com.bumptech.glide.RequestBuilder;

import androidx.fragment.app.Fragment;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextClock;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

public final class SpotlightFragment extends Fragment {
    public SpotlightState spotlightState;
    public LinearLayout sidebarPanel;
    public View dimView;
    public CarouselRecyclerView rowRecycler;
    public LinearLayout firstNavItem;
    /**
     * Preferred target for focusBest. It is used only while it is still attached to a window and
     * shown, and it is cleared in onDestroyView.
     */
    public View lastFocusedNav;
    public View focusAnchor;
    public boolean isAttached;
    /**
     * The running sidebar width animation. setExpanded cancels it before starting a new one, and
     * onDestroyView cancels it so it cannot keep resizing a detached panel.
     */
    public ValueAnimator widthAnimator;
    public ImageView heroImage;
    public TextView titleView;
    public BackgroundView backgroundView;
    public LinearLayout forYouRow;
    public TextView kickerView;
    public TextView badgeView;
    public TextView hintView;
    /**
     * Holder whose first slot is the player frame that onCreateView places over the hero image, at
     * the same size and gravity.
     */
    public BlurHolder playerHolder;
    public TsTheme theme;
    public ContentItem currentItem;
    /**
     * Holder for backdrop loading. The first slot is the image request manager, the second is the
     * target for the newest backdrop, and the third is the previous target. bindItem rotates the
     * second and third slots on every new item.
     */
    public TargetHolder imageTarget;
    public boolean heroPending;
    /** True once the current item's backdrop image has arrived. */
    public boolean hasInitialFocus;
    public LinearLayout contentLayout;
    public ScrollView scroller;
    public LinearLayout rowsLayout;
    public View featuredView;
    public LinearLayout quickLayout;
    public boolean scrollPending;
    public boolean focusPending;
    /** Whether the hero has been scrolled away; ScrollCollapseListener flips it. */
    public boolean collapsed;
    /**
     * When the current focus is exactly this view, updateRows asks for focus again after it swaps
     * the feed list.
     */
    public View focusedView;
    /**
     * Holds up to 64 drawables keyed by package name, filled only by loadAppBanner with successful
     * loads.
     */
    public final LruCache iconCache = new LruCache<>(64);
    /**
     * Final, so the adapter and its items outlive view recreation. Each onCreateView attaches the
     * same instance to a new rail.
     */
    public final OptionsAdapter appsAdapter = new OptionsAdapter(this);
    public final LauncherAppAdapter featuredAdapter = new LauncherAppAdapter(this);
    /**
     * Main-looper handler for hero work. onPause removes every callback and message on it, which
     * also drops a pending autoAdvance.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Posted by bindItem 1500 ms after an item with media is bound, if autoplay is on. bindItem,
     * bindApp and onPause remove it first, so only the latest bind can fire it.
     */
    public final ViewTaskRunnable autoAdvance = new ViewTaskRunnable(this, 2);
    public final ViewTaskRunnable deferredTask = new ViewTaskRunnable(this, 3);
    /**
     * The action a focused feed card posts for 160 ms later (FocusChangeHandler kind 8); a newer
     * focus replaces it, and it clears itself when it runs.
     */
    public Runnable sidebarHost;
    /**
     * Added to the view tree in onViewCreated and removed in onDestroyView. The add and the
     * removal must stay paired.
     */
    public final GlobalFocusListener focusListener = new GlobalFocusListener(4, this);

    // Views we fade independently during the sidebar animation.
    public final ArrayList headerViews = new ArrayList<>();
    /**
     * The compact clock. setExpanded fades it opposite to the header views, so exactly one of the
     * two clocks shows at a time.
     */
    public final ArrayList clockViews = new ArrayList<>();
    /**
     * Sidebar nav labels. They fade together with headerViews, so the collapsed panel shows only
     * the icon text.
     */
    public final ArrayList navLabels = new ArrayList<>();
    /**
     * Starts true. onCreateView also sets it true before calling setExpanded(false, false), so
     * that call sees a change and collapses the panel.
     */
    public boolean isExpanded = true;
    /**
     * Computed on first get by SpotlightLazyInit with selector 0. setExpanded reads this and
     * isBound, and either one being true makes the transition instant.
     */
    public final LazyValue2 instanceMotion;
    public final LazyValue2 isBound;

    /**
     * The lazy values are built here so their initializers receive this instance. Nothing is
     * computed until setExpanded calls get for the first time.
     */
    public SpotlightFragment() {
        SpotlightLazyInit motionInit = new SpotlightLazyInit(this, 0);
        instanceMotion = new LazyValue2(motionInit);
        SpotlightLazyInit boundInit = new SpotlightLazyInit(this, 1);
        isBound = new LazyValue2(boundInit);
    }

    /**
     * Sets the top padding to the header's current height, so the first row starts below the
     * header that overlaps the rows. The bottom padding comes from computeBottomPadding.
     * setPadding requests a new layout, so the early return skips the call when both values
     * already match and avoids a layout pass each time this runs.
     */
    public static final void applyRowsPadding(LinearLayout rows, LinearLayout header, VariantScrollView rowsScroller,
            SpotlightFragment fragment) {
        int bottom = fragment.computeBottomPadding(rowsScroller, rows);
        if (rows.getPaddingTop() == header.getHeight() && rows.getPaddingBottom() == bottom) {
            return;
        }
        rows.setPadding(0, header.getHeight(), 0, bottom);
    }

    // Banner first, app icon as fallback; results are cached per package.
    public static final Drawable loadAppBanner(SpotlightFragment fragment, PackageManager manager, String packageName) {
        // A cache hit returns at once, without touching the PackageManager.
        LruCache cache = fragment.iconCache;
        Drawable drawable = (Drawable) cache.get(packageName);
        if (drawable == null) {
            Object result;
            try {
                // The banner is preferred. The application icon is tried only when the package has
                // no banner.
                result = manager.getApplicationBanner(packageName);
                if (result == null) {
                    result = manager.getApplicationIcon(packageName);
                }
            } catch (Throwable e) {
                // Any throwable, such as an unknown package name, becomes a Failure marker. The
                // method then returns null instead of throwing.
                result = new FailureResult3(e);
            }
            // Only a non-null drawable is cached. A failed or empty lookup returns null and is
            // tried again on the next call for that package.
            boolean failed = result instanceof FailureResult3;
            Drawable loaded = null;
            Drawable banner = (Drawable) (failed ? null : result);
            if (banner != null) {
                cache.put(packageName, banner);
                loaded = banner;
            }
            return loaded;
        }
        return drawable;
    }

    // First visible carousel (depth-first) whose adapter has at least one item.
    public static final CarouselRecyclerView findVisibleRecycler(View view) {
        // Visibility 0 is VISIBLE. An invisible or gone subtree is skipped as a whole, including
        // every carousel inside it.
        if (view.getVisibility() == 0) {
            if (view instanceof CarouselRecyclerView) {
                // A carousel with no adapter counts as empty. An empty carousel ends this branch
                // with null, its children are not searched, and the caller moves on to the next
                // sibling.
                androidx.recyclerview.widget.RecyclerView.Adapter adapter = ((CarouselRecyclerView) view).getAdapter();
                int count = adapter != null ? adapter.getItemCount() : 0;
                return count > 0 ? (CarouselRecyclerView) view : null;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                int childCount = group.getChildCount();
                // Children are searched in index order, so the first non-empty visible carousel in
                // layout order wins.
                for (int i = 0; i < childCount; i++) {
                    CarouselRecyclerView recycler = findVisibleRecycler(group.getChildAt(i));
                    if (recycler != null) {
                        return recycler;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Swaps the feed list into the featured adapter, shows or hides the "for you" row, restores
     * focus if needed, and can push the first item into the hero.
     */
    public static final void updateRows(SpotlightFragment fragment, FeedSnapshot snapshot, boolean updateHero) {
        List items;
        if (snapshot != null) {
            items = snapshot.items;
        } else {
            items = null;
        }
        // A null snapshot and a snapshot with null items are both treated as the empty list, so
        // the code below never sees null.
        if (items == null) {
            items = EmptyListHolder.INSTANCE;
        }
        LauncherAppAdapter adapter = fragment.featuredAdapter;
        // Lists are compared by equality first. An unchanged feed does not call
        // notifyDataSetChanged, which would rebind every tile and could drop focus inside the
        // rail.
        if (!items.equals((List) adapter.items)) {
            adapter.items = items;
            adapter.notifyDataSetChanged();
        }
        View row = fragment.forYouRow;
        if (row != null) {
            // The row is GONE when there are no items and VISIBLE otherwise. It was created GONE
            // in onCreateView.
            row.setVisibility(items.isEmpty() ? 8 : 0);
        }
        if (!items.isEmpty() && fragment.focusedView != null) {
            View root = fragment.getView();
            // Focus is restored only when the root's current focus is focusedView. postFocus(10)
            // posts with no delay, while any other attempt value waits 50 ms.
            if ((root != null ? root.findFocus() : null) == fragment.focusedView) {
                fragment.postFocus(10);
            }
        }
        if (updateHero) {
            // Binds the first feed item into the hero. bindItem ignores an item whose id equals
            // the one already shown, so the same feed arriving twice does not reload images.
            ContentItem first = (ContentItem) CollectionUtils.firstOrNull(items);
            if (first != null) {
                fragment.bindItem(first);
            }
        }
    }

    /**
     * Walks up the parent chain starting at view itself, so a view counts as its own descendant.
     * The walk ends with false when a parent is not a View, such as the view root, or when it is
     * null.
     */
    public static boolean isDescendant(View view, View ancestor) {
        while (view != null) {
            if (view == ancestor) {
                return true;
            }
            ViewParent parent = view.getParent();
            if (parent instanceof View) {
                view = (View) parent;
                continue;
            }
            view = null;
        }
        return false;
    }

    /**
     * The rail of the first shown row that has cards; each row is a header over its rail. Null
     * when no row shows any card.
     */
    public static ViewGroup findVisibleRow(LinearLayout rows) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (row.getVisibility() != View.VISIBLE || !(row instanceof ViewGroup)) {
                continue;
            }
            ViewGroup group = (ViewGroup) row;
            for (int j = 0; j < group.getChildCount(); j++) {
                View rail = group.getChildAt(j);
                if (rail instanceof ViewGroup && rail.getVisibility() == View.VISIBLE && ((ViewGroup) rail).getChildCount() > 0) {
                    return (ViewGroup) rail;
                }
            }
        }
        return null;
    }

    // Launchable apps (TV launcher category first), excluding this package, sorted.
    public static final List loadLauncherApps(SpotlightFragment fragment, Context context) {
        PackageManager packageManager = context.getPackageManager();
        LinkedHashMap map = new LinkedHashMap<>();
        for (String category : ArrayUtils.listOf(new String[]{"android.intent.category.LEANBACK_LAUNCHER",
                "android.intent.category.LAUNCHER"})) {
            Object result;
            try {
                result = packageManager.queryIntentActivities(new Intent("android.intent.action.MAIN").addCategory(category), 0);
            } catch (Throwable e) {
                result = new FailureResult3(e);
            }
            if (result instanceof FailureResult3) {
                result = EmptyListHolder.INSTANCE;
            }
            for (ResolveInfo info : (List<ResolveInfo>) result) {
                String packageName = info.activityInfo.packageName;
                // Besides skipping this app, the containsKey check keeps only the first activity
                // per package. A package with several launcher activities gets one entry, pointing
                // at the first one returned.
                if (!Checks.areEqual(packageName, context.getPackageName()) && !map.containsKey(packageName)) {
                    Intent intent = new Intent("android.intent.action.MAIN").addCategory(category)
                            .setClassName(packageName, info.activityInfo.name).addFlags(270532608);
                    String label = info.loadLabel(packageManager).toString();
                    Checks.checkNotNull(packageName);
                    map.put(packageName, new AppInfo3(label, packageName, intent, false));
                }
            }
        }
        // The map values are returned as a new list sorted by label, ignoring case.
        return CollectionUtils.sortedWith(map.values(), new ComparatorFactory(4));
    }

    /**
     * The pattern comes from the launcher's own clock_24h setting. TextClock picks format24Hour or
     * format12Hour from the system setting, so setting both to the same pattern makes the launcher
     * setting always win.
     */
    public final TextClock createClock(float textSizeSp) {
        TextClock clock = new TextClock(requireContext());
        Object settings = HomeSettings.SETTING_DEFAULTS;
        String format;
        if (HomeSettings.getBooleanSetting(clock.getContext(), "clock_24h")) {
            format = "HH:mm";
        } else {
            format = "h:mm a";
        }
        clock.setFormat24Hour(format);
        clock.setFormat12Hour(format);
        clock.setTextSize(textSizeSp);
        clock.setTextColor(-1);
        clock.setShadowLayer(6.0F, 0.0F, 1.0F, -1728053248);
        return clock;
    }

    // Bottom padding that lets the last visible row scroll up to the top of the viewport.
    public final int computeBottomPadding(ScrollView viewport, LinearLayout content) {
        // Indices run from the last child down to 0, so the first match in the scan below is the
        // last visible child with a positive height.
        IndexRange range = new IndexRange(content.getChildCount() - 1, 0, -1);
        ArrayList children = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(range, 10));
        Iterator iterator = range.iterator();
        while (((IntRangeIterator) iterator).hasNext) {
            children.add(content.getChildAt(((IntRangeIterator) iterator).nextInt()));
        }
        int size = children.size();
        int index = 0;
        Object lastVisible = null;
        while (index < size) {
            Object candidate = children.get(index);
            index++;
            View child = (View) candidate;
            // A child that is visible but not laid out yet (height 0) is skipped. If no child
            // qualifies, the method returns 0.
            if (child.getVisibility() == 0 && child.getHeight() > 0) {
                lastVisible = candidate;
                break;
            }
        }
        View last = (View) lastVisible;
        if (last != null) {
            ViewGroup.LayoutParams layoutParams = last.getLayoutParams();
            ViewGroup.MarginLayoutParams params;
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                params = (ViewGroup.MarginLayoutParams) layoutParams;
            } else {
                params = null;
            }
            int bottomMargin = params != null ? params.bottomMargin : 0;
            int height;
            // For the channel rows view, only the part from its last visible label to its bottom
            // is counted. For example, a group 900 px tall whose last label starts at 600 px
            // counts as 300 px, so just the final channel row needs room to reach the top.
            if (last == featuredView && last instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) last;
                IndexRange groupRange = new IndexRange(group.getChildCount() - 1, 0, -1);
                ArrayList groupChildren = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(groupRange, 10));
                Iterator groupIterator = groupRange.iterator();
                while (((IntRangeIterator) groupIterator).hasNext) {
                    groupChildren.add(group.getChildAt(((IntRangeIterator) groupIterator).nextInt()));
                }
                int groupSize = groupChildren.size();
                int groupIndex = 0;
                Object lastLabel = null;
                while (groupIndex < groupSize) {
                    Object candidate = groupChildren.get(groupIndex);
                    groupIndex++;
                    View child = (View) candidate;
                    // The group's children are scanned from the last one back, so this finds the
                    // lowest visible TextView, taken to be the header of the last channel row.
                    if (child instanceof TextView && ((TextView) child).getVisibility() == 0) {
                        lastLabel = candidate;
                        break;
                    }
                }
                View label = (View) lastLabel;
                height = group.getHeight();
                if (label != null) {
                    height -= label.getTop();
                }
            } else {
                height = last.getHeight();
            }
            // Example: viewport 1080 px, row height 300 px, no bottom margin, and dp(28) equal to
            // 28 at density 1 give 1080 - 300 - 0 - 28 = 752. A negative result, when the row is
            // taller than the space, falls through to 0.
            int padding = viewport.getHeight() - height - bottomMargin - dp(28);
            if (padding >= 0) {
                return padding;
            }
        }
        return 0;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        view.getViewTreeObserver().addOnGlobalFocusChangeListener(focusListener);
    }

    /**
     * Tags the nav entry or quick button whose label equals the localized assistant string with
     * "mic", and the home-screen one with "settings". The whole label must match, so the sidebar
     * passes the untrimmed label. Any other label is left without a tag.
     */
    public final void tagCoachAnchor(View view, String label) {
        if (Checks.areEqual(label, getString(tss.t.tslauncher.tv.R.string.spotlight_nav_assistant))) {
            long[] delays = CoachMarks.RETRY_DELAYS;
            view.setTag(tss.t.tslauncher.tv.R.id.ts_coach_anchor, "mic");
            return;
        }
        if (Checks.areEqual(label, getString(tss.t.tslauncher.tv.R.string.spotlight_nav_home_screen))) {
            long[] delays = CoachMarks.RETRY_DELAYS;
            view.setTag(tss.t.tslauncher.tv.R.id.ts_coach_anchor, "settings");
        }
    }

    /**
     * Unit 1 is density-independent pixels, and the float result is truncated. For example, at
     * density 1.5, dp(28) is 42 and dp(88) is 132.
     */
    public final int dp(int value) {
        return (int) TypedValue.applyDimension(1, value, getResources().getDisplayMetrics());
    }

    /**
     * Tries to focus the apps rail's first tile directly. If that holder is not laid out, or it
     * refuses focus, the rail scrolls to position 0 and posts a RunnableTask on its own queue, so
     * the follow-up runs after that scroll is handled.
     */
    public final void focusFirstRow() {
        CarouselRecyclerView rail = rowRecycler;
        if (rail != null) {
            androidx.recyclerview.widget.RecyclerView.ViewHolder holder = rail.findViewHolderForAdapterPosition(0);
            if (holder != null) {
                View child = holder.itemView;
                if (child != null && child.requestFocus()) {
                    return;
                }
            }
            rail.scrollToPosition(0);
            rail.post(new RunnableTask(1, rail));
        }
    }

    /**
     * Does nothing without a root view. Attempt 10 posts a FocusRequestTask with no delay, and
     * every other attempt value waits 50 ms. The attempt is passed on to the task.
     */
    public final void postFocus(int attempt) {
        View view = getView();
        if (view == null) {
            return;
        }
        view.postDelayed(new FocusRequestTask(attempt, 5, this), attempt == 10 ? 0L : 50L);
    }

    /**
     * Prefers the last focused nav item while it is still attached and shown, then the first nav
     * item. With neither available, focus is left unchanged.
     */
    public final void focusBest() {
        View focusTarget = lastFocusedNav;
        if (focusTarget != null) {
            if (!focusTarget.isAttachedToWindow() || !focusTarget.isShown()) {
                focusTarget = null;
            }
            if (focusTarget == null) {
                focusTarget = firstNavItem;
            }
        } else {
            focusTarget = firstNavItem;
        }
        if (focusTarget != null) {
            focusTarget.requestFocus();
        }
    }

    /**
     * Reads the "mode" argument as a DesktopScreenId name. A missing argument, a missing key or an
     * unknown name makes valueOf throw, and that is caught as a Failure, so the result is always a
     * DesktopScreenId and falls back to SPOTLIGHT.
     */
    public final DesktopScreenId readMode() {
        Object mode;
        try {
            BaseBundle arguments = getArguments();
            String name;
            if (arguments == null || (name = arguments.getString("mode")) == null) {
                name = "";
            }
            mode = DesktopScreenId.valueOf(name);
        } catch (Throwable e) {
            mode = new FailureResult3(e);
        }
        DesktopScreenId fallback = DesktopScreenId.SPOTLIGHT;
        return (DesktopScreenId) (mode instanceof FailureResult3 ? fallback : mode);
    }

    // Scrolls the rows so the focused row (or its header label) sits near the top.
    public final void scrollToView(View target, boolean smooth) {
        ScrollView scroller = this.scroller;
        if (scroller == null) {
            return;
        }
        LinearLayout rows = this.rowsLayout;
        if (rows == null) {
            return;
        }
        LinearLayout header = this.contentLayout;
        int scrollY;
        // Focus inside the header resets the scroll to 0. Focus outside both the header and the
        // rows leaves the scroll position as it is.
        if (header == null || !isDescendant(target, header)) {
            if (!isDescendant(target, rows)) {
                return;
            }
            // Climbs from the target to its ancestor that is a direct child of the rows layout.
            // Inside the channel rows view it stops one level lower, at the single channel row,
            // and uses the TextView just before it (its header) when there is one, so the label
            // scrolls into view as well.
            while (true) {
                ViewParent parent = target.getParent();
                ViewGroup group;
                if (parent instanceof ViewGroup) {
                    group = (ViewGroup) parent;
                } else {
                    group = null;
                }
                if (group == null) {
                    // A parent chain that ends before reaching the rows layout gives no anchor,
                    // and the method returns without scrolling.
                    target = null;
                    break;
                }
                if (group == rows) {
                    break;
                }
                if (group != featuredView) {
                    target = group;
                    continue;
                }
                int index = group.indexOfChild(target);
                View previous;
                if (index > 0) {
                    previous = group.getChildAt(index - 1);
                } else {
                    previous = null;
                }
                if (previous instanceof TextView) {
                    target = previous;
                }
                break;
            }
            if (target == null) {
                return;
            }
            Rect rect = new Rect();
            target.getDrawingRect(rect);
            rows.offsetDescendantRectToMyCoords(target, rect);
            int top = rect.top;
            // Rows are scanned from the start for the first visible row with a positive height.
            // When that row is the channel rows view, its first child is used, so the top is
            // measured at the first channel header.
            IndexRange range = PlayerUtils.createIntRange(0, rows.getChildCount());
            ArrayList children = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(range, 10));
            Iterator iterator = range.iterator();
            while (((IntRangeIterator) iterator).hasNext) {
                children.add(rows.getChildAt(((IntRangeIterator) iterator).nextInt()));
            }
            int size = children.size();
            int index = 0;
            Object firstVisible = null;
            while (index < size) {
                Object candidate = children.get(index);
                index++;
                View child = (View) candidate;
                if (child.getVisibility() == 0 && child.getHeight() > 0) {
                    firstVisible = candidate;
                    break;
                }
            }
            View first = (View) firstVisible;
            int firstTop;
            if (first != null) {
                if (first == featuredView && first instanceof ViewGroup) {
                    ViewGroup group = (ViewGroup) first;
                    if (group.getChildCount() > 0) {
                        first = group.getChildAt(0);
                    }
                }
                Rect firstRect = new Rect();
                first.getDrawingRect(firstRect);
                rows.offsetDescendantRectToMyCoords(first, firstRect);
                firstTop = firstRect.top;
            } else {
                firstTop = top;
            }
            // A target at or above the first visible row scrolls to 0, so the top row never gets a
            // gap above it.
            if (top <= firstTop) {
                scrollY = 0;
            } else if (target == quickLayout) {
                Rect quickRect = new Rect();
                target.getDrawingRect(quickRect);
                rows.offsetDescendantRectToMyCoords(target, quickRect);
                int quickTop = quickRect.top;
                int quickBottom = target.getHeight() + quickTop;
                // The quick-actions row scrolls only far enough to show its bottom plus 16dp. The
                // result is clamped between 0 and the normal position. Example at density 1:
                // quickTop 500, height 120, scroller height 540 give 16 + 620 - 540 = 96, within
                // [0, 472], so scrollY is 96.
                scrollY = PlayerUtils.clampInt(dp(16) + quickBottom - scroller.getHeight(), 0, top - dp(28));
            } else {
                // Other rows line up 28dp below the viewport top. For example, a top of 400 at
                // density 1 gives a scrollY of 372.
                scrollY = top - dp(28);
            }
        } else {
            scrollY = 0;
        }
        if (smooth) {
            scroller.smoothScrollTo(0, scrollY);
            return;
        }
        scroller.scrollTo(0, scrollY);
    }

    /**
     * Builds the whole view tree in code. The sidebar branch returns early, and the code after it
     * builds the spotlight layout. Both branches set scroller and rowsLayout, which scrollToView
     * needs.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        List themes = ThemeProvider.THEMES;
        this.theme = ThemeProvider.current(requireContext());
        DesktopScreenId mode = readMode();
        DesktopScreenId sidebar = DesktopScreenId.SIDEBAR;
        OptionsAdapter appsAdapter = this.appsAdapter;
        if (mode == sidebar) {
            Context context = requireContext();
            ViewGroup root = new SidebarRootLayout(context, this, 3);
            Integer noOutset = 0;
            root.setClipChildren(false);
            // The scroller itself is not focusable, and its focusability mode is set, so D-pad
            // focus lands on tiles and buttons inside the rows, not on the scroller.
            VariantScrollView rowsScroller = new VariantScrollView(context, 1);
            rowsScroller.setVerticalScrollBarEnabled(false);
            rowsScroller.setVerticalFadingEdgeEnabled(false);
            rowsScroller.setClipToPadding(false);
            rowsScroller.setClipChildren(false);
            rowsScroller.setOverScrollMode(2);
            rowsScroller.setFocusable(false);
            rowsScroller.setDescendantFocusability(262144);
            LinearLayout rows = new LinearLayout(context);
            rows.setOrientation(1);
            rows.setClipChildren(false);
            rows.setClipToPadding(false);
            rowsScroller.addView(rows, new FrameLayout.LayoutParams(-1, -2));
            int tileWidth = TileMetrics.scaledWidth(context, 224);
            CarouselRecyclerView appsRail = new CarouselRecyclerView(context);
            appsRail.setAdapter(appsAdapter);
            appsRail.setPadding(dp(40), dp(18), dp(40), dp(18));
            appsRail.setHasFixedSize(true);
            appsRail.setClipHorizontalOutsetPx(noOutset);
            rowRecycler = appsRail;
            LinearLayout appsRow = new LinearLayout(context);
            appsRow.setOrientation(1);
            appsRow.setClipChildren(false);
            appsRow.addView(createHeaderText(50, getString(tss.t.tslauncher.tv.R.string.spotlight_row_apps)));
            // tileWidth is used as a dp value. The row height is a 16:9 tile plus 50dp for the
            // label and padding, with integer division. For example, a width of 224 gives 224 * 9
            // / 16 = 126, plus 50, so dp(176).
            int appsRowHeight = dp(tileWidth * 9 / 16 + 50);
            appsRow.addView(appsRail, new LinearLayout.LayoutParams(-1, appsRowHeight));
            rows.addView(appsRow, new LinearLayout.LayoutParams(-1, -2));
            FocusableView preview = new FocusableView(0.0F, 6, context);
            LinearLayout previewRow = new LinearLayout(context);
            previewRow.setClipChildren(false);
            // The preview row starts GONE. The preview's availability callback is given this row,
            // so any change to its visibility happens there.
            previewRow.setVisibility(View.GONE);
            previewRow.setPadding(dp(50), dp(12), 0, dp(12));
            int previewWidth = dp(320);
            int previewHeight = dp(180);
            previewRow.addView(preview, new LinearLayout.LayoutParams(previewWidth, previewHeight));
            preview.setOnAvailable(new ActionDispatcher3(21, previewRow));
            rows.addView(previewRow, new LinearLayout.LayoutParams(-1, -2));
            preview.loadItems(this);
            // featuredView holds the channel rows view created here. computeBottomPadding and
            // scrollToView both treat it differently from ordinary rows.
            featuredView = ChannelHelper.attachChannelRows(rows, this, new RowOptions(224, 40, 0, null, 3, 0.0F, 520952)).root;
            ViewGroup.MarginLayoutParams scrollerParams = new FrameLayout.LayoutParams(-1, -1);
            // The 88dp start margin equals the collapsed panel width, so the rows sit beside the
            // collapsed sidebar. When the panel widens, it overlaps the rows instead of pushing
            // them aside.
            scrollerParams.setMarginStart(dp(88));
            root.addView(rowsScroller, scrollerParams);
            rowsScroller.addOnLayoutChangeListener(new SidebarLayoutListener(this, rowsScroller, rows));
            rows.addOnLayoutChangeListener(new SidebarLayoutListener(rowsScroller, this, rows));
            this.scroller = rowsScroller;
            this.rowsLayout = rows;
            LinearLayout panel = new LinearLayout(context);
            panel.setOrientation(1);
            panel.setPadding(dp(16), dp(32), dp(16), dp(24));
            GradientDrawable.Orientation orientation = GradientDrawable.Orientation.LEFT_RIGHT;
            int[] panelColors = {-351992052, -653981940, -1727723764};
            panel.setBackground(new GradientDrawable(orientation, panelColors));
            View dim = new View(context);
            dim.setBackgroundColor(-16777216);
            dim.setAlpha(0.0F);
            dim.setFocusable(false);
            dim.setImportantForAccessibility(2);
            // The dim layer is added after the rows and before the panel, so it darkens the rows
            // but never the panel. It is kept out of focus and accessibility, and setExpanded
            // fades it to 0.5 alpha when the panel opens.
            root.addView(dim, new FrameLayout.LayoutParams(-1, -1));
            dimView = dim;
            TextView appTitle = new TextView(context);
            appTitle.setText(getString(tss.t.tslauncher.tv.R.string.app_name));
            appTitle.setTextSize(22.0F);
            appTitle.setMaxLines(1);
            appTitle.setTextColor(-1);
            appTitle.setPadding(dp(12), 0, 0, dp(20));
            int titleWidth = dp(268);
            panel.addView(appTitle, new LinearLayout.LayoutParams(titleWidth, -2));
            // The app title and, further down, the status row are collected in headerViews, so
            // setExpanded fades them with the panel.
            ArrayList headers = headerViews;
            headers.add(appTitle);
            LinearLayout navList = new LinearLayout(context);
            navList.setOrientation(1);
            String appsLabel = getString(tss.t.tslauncher.tv.R.string.spotlight_nav_apps);
            SpotlightCallback appsAction = new SpotlightCallback(this, 0);
            LabeledAction appsEntry = new LabeledAction(appsLabel, appsAction);
            String assistantLabel = getString(tss.t.tslauncher.tv.R.string.spotlight_nav_assistant);
            ActionRouter assistantAction = new ActionRouter(20);
            LabeledAction assistantEntry = new LabeledAction(assistantLabel, assistantAction);
            String homeLabel = getString(tss.t.tslauncher.tv.R.string.spotlight_nav_home_screen);
            ActionRouter homeAction = new ActionRouter(21);
            LabeledAction homeEntry = new LabeledAction(homeLabel, homeAction);
            String themeLabel = getString(tss.t.tslauncher.tv.R.string.spotlight_nav_theme);
            ActionRouter themeAction = new ActionRouter(22);
            LabeledAction themeEntry = new LabeledAction(themeLabel, themeAction);
            String managerLabel = getString(tss.t.tslauncher.tv.R.string.entry_nav_app_manager);
            ActionRouter managerAction = new ActionRouter(23);
            LabeledAction managerEntry = new LabeledAction(managerLabel, managerAction);
            // Signed-in account: launcher account first, Google account as fallback.
            SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences("ts_account", 0);
            String email = sharedPreferences.getString("ts_email", null);
            AccountInfo2 account;
            if (email != null) {
                String name = sharedPreferences.getString("ts_name", null);
                ProviderType type = ProviderType.TS;
                String plan = sharedPreferences.getString("ts_plan", null);
                account = new AccountInfo2(email, name, type, plan);
            } else {
                String googleEmail = sharedPreferences.getString("google_email", null);
                if (googleEmail != null) {
                    ProviderType type = ProviderType.GOOGLE;
                    account = new AccountInfo2(googleEmail, null, type, null);
                } else {
                    account = null;
                }
            }
            String accountName = account != null ? account.displayLabel() : getString(tss.t.tslauncher.tv.R.string.spotlight_account);
            // The array order sets the nav order: apps, assistant, home screen, theme, app
            // manager, account, settings. The first entry becomes firstNavItem.
            LabeledAction[] entries = new LabeledAction[7];
            entries[0] = appsEntry;
            entries[1] = assistantEntry;
            String accountLabel = getString(tss.t.tslauncher.tv.R.string.spotlight_nav_account, accountName);
            ActionRouter accountAction = new ActionRouter(24);
            LabeledAction accountEntry = new LabeledAction(accountLabel, accountAction);
            String settingsLabel = getString(tss.t.tslauncher.tv.R.string.spotlight_nav_settings);
            ActionRouter settingsAction = new ActionRouter(25);
            LabeledAction settingsEntry = new LabeledAction(settingsLabel, settingsAction);
            entries[2] = homeEntry;
            entries[3] = themeEntry;
            entries[4] = managerEntry;
            entries[5] = accountEntry;
            entries[6] = settingsEntry;
            for (LabeledAction entry : ArrayUtils.listOf(entries)) {
                String label = (String) entry.label;
                Mapper action = (Mapper) entry.action;
                FunctionClickListener clickAction = new FunctionClickListener(2, action);
                Context itemContext = requireContext();
                // A short leading token (1-4 chars before a space) is the collapsed icon; otherwise the first code point.
                int space = label.indexOf(' ', 0);
                Number prefixLength = space;
                // Only a space at index 1 to 4 counts. A space at 0, at 5 or later, or no space at
                // all (a negative index) drops the prefix.
                if (1 > space || space >= 5) {
                    prefixLength = null;
                }
                String iconText = prefixLength != null ? label.substring(0, prefixLength.intValue())
                        : label.substring(0, label.offsetByCodePoints(0, Math.min(1, label.codePointCount(0, label.length()))));
                String labelText;
                // The remaining text after the prefix is trimmed and becomes the visible label and
                // the content description. Without a prefix the full label is used.
                if (prefixLength == null || (labelText = StringUtils.trim(label.substring(prefixLength.intValue())).toString()) == null) {
                    labelText = label;
                }
                TextView iconView = new TextView(itemContext);
                iconView.setText(iconText);
                iconView.setTextSize(18.0F);
                iconView.setGravity(17);
                iconView.setMaxLines(1);
                iconView.setTextColor(-1);
                TextView labelView = new TextView(itemContext);
                labelView.setText(labelText);
                labelView.setTextSize(18.0F);
                labelView.setMaxLines(1);
                labelView.setEllipsize(TextUtils.TruncateAt.END);
                labelView.setTextColor(-1);
                // Only the label text fades on collapse. The icon view stays visible in the 88dp
                // panel.
                navLabels.add(labelView);
                LinearLayout navItem = new LinearLayout(itemContext);
                navItem.setGravity(16);
                navItem.setFocusable(true);
                navItem.setClickable(true);
                navItem.setContentDescription(labelText);
                navItem.setPadding(dp(12), dp(12), dp(12), dp(12));
                int iconWidth = dp(32);
                navItem.addView(iconView, new LinearLayout.LayoutParams(iconWidth, -2));
                int labelWidth = dp(200);
                ViewGroup.MarginLayoutParams labelParams = new LinearLayout.LayoutParams(labelWidth, -2);
                labelParams.setMarginStart(dp(12));
                navItem.addView(labelView, labelParams);
                navItem.setOnFocusChangeListener(new NavFocusListener(iconView, labelView, this, 3));
                navItem.setOnClickListener(new DispatchClickListener(20, clickAction));
                tagCoachAnchor(navItem, label);
                LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(-1, -2);
                itemParams.bottomMargin = dp(8);
                navList.addView(navItem, itemParams);
                // The first item built (apps) becomes the fallback focus target for focusBest.
                if (firstNavItem == null) {
                    firstNavItem = navItem;
                }
            }
            ScrollView navScroller = new ScrollView(context);
            navScroller.setVerticalScrollBarEnabled(false);
            navScroller.setFocusable(false);
            navScroller.setDescendantFocusability(262144);
            navScroller.setOverScrollMode(2);
            navScroller.setVerticalFadingEdgeEnabled(true);
            navScroller.setFadingEdgeLength(dp(24));
            navScroller.addView(navList, new FrameLayout.LayoutParams(-1, -2));
            // Zero height with weight 1 lets the nav scroller fill the space between the title and
            // the footer, so a long nav list scrolls and the footer stays put.
            panel.addView(navScroller, new LinearLayout.LayoutParams(-1, 0, 1.0F));
            ViewGroup footer = new FrameLayout(context);
            footer.setClipChildren(false);
            footer.setClipToPadding(false);
            panel.setClipToPadding(false);
            LinearLayout statusRow = new LinearLayout(context);
            statusRow.setGravity(16);
            statusRow.setPadding(0, dp(12), 0, 0);
            statusRow.setClipChildren(false);
            statusRow.setClipToPadding(false);
            // The full clock sits in the status row, which fades with the headers. The compact
            // clock below shares the footer's bottom-start corner, and setExpanded shows one or
            // the other.
            statusRow.addView(createClock(36.0F), new LinearLayout.LayoutParams(0, -2, 1.0F));
            FrameLayout catalogIcon = LauncherHelper.createPermissionsButton(context, new ColorArg(872415231));
            ViewGroup.MarginLayoutParams catalogParams = new LinearLayout.LayoutParams(-2, -2);
            catalogParams.setMarginEnd(dp(8));
            statusRow.addView(catalogIcon, catalogParams);
            statusRow.addView(LauncherHelper.createNotificationsButton(context, new ColorArg(872415231)), new LinearLayout.LayoutParams(-2, -2));
            int statusWidth = dp(268);
            footer.addView(statusRow, new FrameLayout.LayoutParams(statusWidth, -2, 8388691));
            TextClock compactClock = new TextClock(context);
            Object settings = HomeSettings.SETTING_DEFAULTS;
            String format;
            if (HomeSettings.getBooleanSetting(compactClock.getContext(), "clock_24h")) {
                format = "HH:mm";
            } else {
                // The compact 12-hour format leaves out the AM/PM marker, so the text fits in
                // 56dp.
                format = "h:mm";
            }
            compactClock.setFormat24Hour(format);
            compactClock.setFormat12Hour(format);
            compactClock.setTextSize(16.0F);
            compactClock.setGravity(17);
            compactClock.setTextColor(-1);
            int compactWidth = dp(56);
            footer.addView(compactClock, new FrameLayout.LayoutParams(compactWidth, -2, 8388691));
            headers.add(statusRow);
            clockViews.add(compactClock);
            panel.addView(footer, new LinearLayout.LayoutParams(-1, -2));
            int panelWidth = dp(88);
            root.addView(panel, new FrameLayout.LayoutParams(panelWidth, -1, 8388611));
            sidebarPanel = panel;
            // isExpanded is forced to true so the next call sees a change. With animate false it
            // applies at once: an 88dp width, headers and labels at alpha 0, the compact clock at
            // 1 and the dim at 0.
            isExpanded = true;
            setExpanded(false, false);
            appsAdapter.selectedIndex = tileWidth;
            return root;
        }
        Context context = requireContext();
        ViewGroup root = new FrameLayout(context);
        Context backgroundContext = requireContext();
        TsTheme theme = this.theme;
        if (theme == null) {
            // throwUninitialized is followed by throw null, so this branch never goes on without a
            // theme. The same guard appears before each later theme read.
            Checks.throwUninitialized("theme");
            throw null;
        }
        int backgroundColor = theme.backgroundStart;
        BackgroundView background = this.backgroundView = new BackgroundView(backgroundContext, backgroundColor);
        // The background covers 62% of the screen height, truncated. For example, 1080 px gives
        // 669.
        int backgroundHeight = (int) (getResources().getDisplayMetrics().heightPixels * 0.62F);
        root.addView(background, new FrameLayout.LayoutParams(-1, backgroundHeight));
        Context heroContext = requireContext();
        com.bumptech.glide.RequestManager glide = com.bumptech.glide.Glide.with(this);
        // The request manager is stored in the holder's first slot. bindItem uses it for backdrop
        // requests and to clear old targets.
        this.imageTarget = new TargetHolder(glide);
        LinearLayout header = new LinearLayout(heroContext);
        header.setOrientation(1);
        header.setClipChildren(false);
        header.setClipToPadding(false);
        Context topBarContext = requireContext();
        LinearLayout topBar = new LinearLayout(topBarContext);
        topBar.setGravity(16);
        topBar.setPadding(dp(56), dp(28), dp(56), 0);
        // A zero-width spacer with weight 1 pushes the status icons and the clock to the end of
        // the top bar.
        topBar.addView(new View(topBarContext), new LinearLayout.LayoutParams(0, 1, 1.0F));
        topBar.setClipChildren(false);
        topBar.setClipToPadding(false);
        FrameLayout catalogIcon = LauncherHelper.createPermissionsButton(topBarContext, new ColorArg(Integer.MIN_VALUE));
        ViewGroup.MarginLayoutParams catalogParams = new LinearLayout.LayoutParams(-2, -2);
        catalogParams.setMarginEnd(dp(12));
        topBar.addView(catalogIcon, catalogParams);
        FrameLayout launcherIcon = LauncherHelper.createNotificationsButton(topBarContext, new ColorArg(Integer.MIN_VALUE));
        ViewGroup.MarginLayoutParams launcherParams = new LinearLayout.LayoutParams(-2, -2);
        launcherParams.setMarginEnd(dp(20));
        topBar.addView(launcherIcon, launcherParams);
        topBar.addView(createClock(30.0F));
        header.addView(topBar, new LinearLayout.LayoutParams(-1, -2));
        ViewGroup hero = new FrameLayout(heroContext);
        hero.setClipChildren(false);
        ImageView image = new ImageView(heroContext);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Clipping to the outline of the rounded background drawable gives the hero image 18dp
        // rounded corners.
        image.setClipToOutline(true);
        GradientDrawable imageBackground = new GradientDrawable();
        imageBackground.setCornerRadius(dp(18));
        TsTheme surfaceTheme = this.theme;
        if (surfaceTheme == null) {
            Checks.throwUninitialized("theme");
            throw null;
        }
        imageBackground.setColor(surfaceTheme.surface);
        image.setBackground(imageBackground);
        image.setElevation(dp(10));
        heroImage = image;
        int imageWidth = dp(256);
        int imageHeight = dp(144);
        ViewGroup.MarginLayoutParams imageParams = new FrameLayout.LayoutParams(imageWidth, imageHeight, 8388629);
        imageParams.setMarginEnd(dp(72));
        hero.addView(image, imageParams);
        BlurHolder player = PlayerUtils.createPlayerView(heroContext);
        View playerView = (FrameLayout) player.container;
        // The player uses the image's size, gravity and end margin, with elevation 11 against the
        // image's 10, so it draws exactly over the image.
        playerView.setElevation(dp(11));
        int playerWidth = dp(256);
        int playerHeight = dp(144);
        ViewGroup.MarginLayoutParams playerParams = new FrameLayout.LayoutParams(playerWidth, playerHeight, 8388629);
        playerParams.setMarginEnd(dp(72));
        hero.addView(playerView, playerParams);
        playerHolder = player;
        TextView heroTitle = new TextView(heroContext);
        heroTitle.setTextSize(40.0F);
        heroTitle.setMaxLines(2);
        TextUtils.TruncateAt end = TextUtils.TruncateAt.END;
        heroTitle.setEllipsize(end);
        heroTitle.setTextColor(-1);
        heroTitle.setShadowLayer(12.0F, 0.0F, 2.0F, -872415232);
        this.titleView = heroTitle;
        TextView kicker = new TextView(heroContext);
        kicker.setTextSize(13.0F);
        kicker.setLetterSpacing(0.08F);
        TsTheme accentTheme = this.theme;
        if (accentTheme == null) {
            Checks.throwUninitialized("theme");
            throw null;
        }
        kicker.setTextColor(accentTheme.accent);
        kicker.setMaxLines(1);
        kickerView = kicker;
        this.badgeView = BadgeFactory.createSponsoredBadge(heroContext, false);
        TextView hint = new TextView(heroContext);
        hint.setText(getString(tss.t.tslauncher.tv.R.string.spotlight_hint_open));
        hint.setTextSize(18.0F);
        hint.setMaxLines(1);
        hint.setEllipsize(end);
        hint.setTextColor(-855638017);
        this.hintView = hint;
        LinearLayout textColumn = new LinearLayout(heroContext);
        textColumn.setOrientation(1);
        // The 360dp end padding keeps the title clear of the hero image, which takes 256dp plus a
        // 72dp margin (328dp), leaving a 32dp gap.
        textColumn.setPadding(dp(64), 0, dp(360), 0);
        textColumn.setGravity(16);
        LinearLayout kickerRow = new LinearLayout(heroContext);
        kickerRow.setGravity(16);
        // The kicker row starts GONE. bindItem finds it as kickerView's parent and shows it, and
        // bindApp hides it again.
        kickerRow.setVisibility(View.GONE);
        kickerRow.addView(kickerView);
        TextView badge = this.badgeView;
        ViewGroup.MarginLayoutParams badgeParams = new LinearLayout.LayoutParams(-2, -2);
        badgeParams.setMarginStart(dp(10));
        kickerRow.addView(badge, badgeParams);
        textColumn.addView(kickerRow);
        textColumn.addView(this.titleView, new LinearLayout.LayoutParams(-1, -2));
        textColumn.addView(this.hintView, new LinearLayout.LayoutParams(-1, -2));
        hero.addView(textColumn, new FrameLayout.LayoutParams(-1, -1));
        int heroHeight = dp(176);
        header.addView(hero, new LinearLayout.LayoutParams(-1, heroHeight));
        VariantScrollView rowsScroller = new VariantScrollView(heroContext, 2);
        rowsScroller.setVerticalScrollBarEnabled(false);
        rowsScroller.setVerticalFadingEdgeEnabled(false);
        rowsScroller.setClipToPadding(false);
        rowsScroller.setClipChildren(false);
        rowsScroller.setOverScrollMode(2);
        rowsScroller.setFocusable(false);
        rowsScroller.setDescendantFocusability(262144);
        LinearLayout rows = new LinearLayout(heroContext);
        rows.setOrientation(1);
        rows.setClipChildren(false);
        rows.setClipToPadding(false);
        rowsScroller.addView(rows, new FrameLayout.LayoutParams(-1, -2));
        CarouselRecyclerView featuredRail = new CarouselRecyclerView(heroContext);
        featuredRail.setAdapter(featuredAdapter);
        featuredRail.setPadding(dp(56), dp(18), dp(56), dp(18));
        LinearLayout forYou = new LinearLayout(heroContext);
        forYou.setOrientation(1);
        forYou.setClipChildren(false);
        // The "for you" row starts GONE until updateRows sees a non-empty feed.
        forYou.setVisibility(View.GONE);
        forYou.addView(createHeaderText(64, getString(tss.t.tslauncher.tv.R.string.spotlight_row_for_you)));
        int featuredHeight = dp(182);
        forYou.addView(featuredRail, new LinearLayout.LayoutParams(-1, featuredHeight));
        forYouRow = forYou;
        CarouselRecyclerView appsRail = new CarouselRecyclerView(heroContext);
        appsRail.setAdapter(appsAdapter);
        appsRail.setPadding(dp(56), dp(18), dp(56), dp(18));
        appsRail.setHasFixedSize(true);
        LinearLayout appsRow = new LinearLayout(heroContext);
        appsRow.setOrientation(1);
        appsRow.setClipChildren(false);
        appsRow.addView(createHeaderText(64, getString(tss.t.tslauncher.tv.R.string.spotlight_row_apps)));
        // Same height formula as the sidebar apps row: a 16:9 tile plus 50dp, converted with dp.
        int appsRowHeight = dp(TileMetrics.scaledWidth(requireContext(), 224) * 9 / 16 + 50);
        appsRow.addView(appsRail, new LinearLayout.LayoutParams(-1, appsRowHeight));
        rows.addView(appsRow, new LinearLayout.LayoutParams(-1, -2));
        LinearLayout quickRow = new LinearLayout(heroContext);
        quickRow.setOrientation(1);
        quickRow.setClipChildren(false);
        quickRow.addView(createHeaderText(64, getString(tss.t.tslauncher.tv.R.string.spotlight_row_quick)));
        LabeledAction[] quickActions = new LabeledAction[5];
        Context quickContext = requireContext();
        LinearLayout quickButtons = new LinearLayout(quickContext);
        quickButtons.setPadding(dp(56), dp(12), dp(56), dp(12));
        quickButtons.setClipChildren(false);
        quickButtons.setClipToPadding(false);
        String assistantLabel = getString(tss.t.tslauncher.tv.R.string.spotlight_nav_assistant);
        QuickAction assistantAction = new QuickAction(quickContext, 8);
        quickActions[0] = new LabeledAction(assistantLabel, assistantAction);
        String homeLabel = getString(tss.t.tslauncher.tv.R.string.spotlight_nav_home_screen);
        QuickAction homeAction = new QuickAction(quickContext, 9);
        quickActions[1] = new LabeledAction(homeLabel, homeAction);
        String themeLabel = getString(tss.t.tslauncher.tv.R.string.spotlight_nav_theme);
        QuickAction themeAction = new QuickAction(quickContext, 10);
        quickActions[2] = new LabeledAction(themeLabel, themeAction);
        String managerLabel = getString(tss.t.tslauncher.tv.R.string.entry_nav_app_manager);
        QuickAction managerAction = new QuickAction(quickContext, 11);
        quickActions[3] = new LabeledAction(managerLabel, managerAction);
        String settingsLabel = getString(tss.t.tslauncher.tv.R.string.spotlight_nav_settings);
        QuickAction settingsAction = new QuickAction(quickContext, 12);
        quickActions[4] = new LabeledAction(settingsLabel, settingsAction);
        for (LabeledAction entry : ArrayUtils.listOf(quickActions)) {
            String label = (String) entry.label;
            Task3 action = (Task3) entry.action;
            TextView button = new TextView(quickContext);
            button.setText(label);
            button.setTextSize(17.0F);
            button.setGravity(17);
            button.setFocusable(true);
            button.setClickable(true);
            button.setMaxLines(1);
            button.setTextColor(-1);
            button.setPadding(dp(24), dp(12), dp(24), dp(12));
            button.setOnClickListener(new ActionClickListener(11, action));
            tagCoachAnchor(button, label);
            // Each quick button gets a focus outline and a focus scale of 1.06, so it shows focus
            // without a background.
            FocusStyles.applyOutline(button, 24.0F, OutlineStyle.DEFAULT, 2.0F);
            ViewGroup.MarginLayoutParams buttonParams = new LinearLayout.LayoutParams(-2, -2);
            buttonParams.setMarginEnd(dp(16));
            quickButtons.addView(button, buttonParams);
            FocusScaler.applyWithDefaults(button, 24.0F, 0, 1.06F, false, false, 100);
        }
        ViewGroup quickScroller = new QuickActionsScroller(quickContext);
        quickScroller.addView(quickButtons);
        quickRow.addView(quickScroller, new LinearLayout.LayoutParams(-1, -2));
        // quickLayout is the row that scrollToView scrolls only far enough to reveal, not to the
        // top.
        this.quickLayout = quickRow;
        rows.addView(quickRow, new LinearLayout.LayoutParams(-1, -2));
        // Row order is apps, quick actions, "for you", then the channel rows added next.
        // computeBottomPadding and scrollToView rely on this child order.
        rows.addView(forYouRow, new LinearLayout.LayoutParams(-1, -2));
        featuredView = ChannelHelper.attachChannelRows(rows, this, new RowOptions(224, 56, 0, null, 0, 0.0F, 1048572)).root;
        root.addView(rowsScroller, new FrameLayout.LayoutParams(-1, -1));
        // The header is added after the scroller, so it draws over the rows. The rows' top
        // padding, set by applyRowsPadding, keeps the first row out from under it.
        root.addView(header, new FrameLayout.LayoutParams(-1, -2, 48));
        // Listeners on the header, the scroller and the rows all rerun the padding logic, so a
        // change in any of their sizes updates the rows' padding.
        header.addOnLayoutChangeListener(new SpotlightLayoutListener(this, rowsScroller, rows, header, 0));
        rowsScroller.addOnLayoutChangeListener(new SpotlightLayoutListener(this, rowsScroller, rows, header, 1));
        rows.addOnLayoutChangeListener(new SpotlightLayoutListener(rows, header, rowsScroller, this));
        rowsScroller.setOnScrollChangeListener(new ScrollCollapseListener(this));
        contentLayout = header;
        this.scroller = rowsScroller;
        this.rowsLayout = rows;
        // The spotlight branch also sets an item-focus callback on the apps adapter, which the
        // sidebar branch does not.
        appsAdapter.selectedIndex = TileMetrics.scaledWidth(requireContext(), 224);
        appsAdapter.onItemFocused = new SpotlightCallback(this, 1);
        return root;
    }

    @Override
    public final void onPause() {
        // Removing every callback and message drops a pending autoAdvance before the player is
        // released, so playback cannot start while paused.
        mainHandler.removeCallbacksAndMessages(null);
        PlayerUtils.release();
        super.onPause();
    }

    @Override
    public final void onDestroyView() {
        View root = getView();
        if (root != null) {
            // A ViewTreeObserver can go dead once the view is detached, and calling remove on a
            // dead one throws. The listener is removed only through a live observer.
            ViewTreeObserver observer = root.getViewTreeObserver();
            if (observer != null) {
                if (!observer.isAlive()) {
                    observer = null;
                }
                if (observer != null) {
                    observer.removeOnGlobalFocusChangeListener(focusListener);
                }
            }
        }
        contentLayout = null;
        heroImage = null;
        titleView = null;
        kickerView = null;
        badgeView = null;
        hintView = null;
        backgroundView = null;
        playerHolder = null;
        forYouRow = null;
        focusedView = null;
        currentItem = null;
        scroller = null;
        rowsLayout = null;
        featuredView = null;
        quickLayout = null;
        ValueAnimator animator = widthAnimator;
        if (animator != null) {
            animator.cancel();
        }
        widthAnimator = null;
        sidebarPanel = null;
        dimView = null;
        rowRecycler = null;
        firstNavItem = null;
        lastFocusedNav = null;
        focusAnchor = null;
        // The lists are cleared because onCreateView appends to them again. Leftover views would
        // otherwise build up and keep being animated by setExpanded.
        headerViews.clear();
        clockViews.clear();
        navLabels.clear();
        super.onDestroyView();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PackageChangeNotifier notifier = PackageChangeNotifier.instance;
        // Package-change observation is set up once per fragment instance in onCreate, not per
        // view, so it is not repeated when the view is recreated.
        PackageChangeNotifier.observe(this, new SpotlightCallback(this, 2));
    }

    /**
     * Row header label with a start padding in dp, matching the horizontal padding of the rail
     * under it.
     */
    public final TextView createHeaderText(int startPadDp, String text) {
        TextView view = new TextView(requireContext());
        view.setText(text);
        view.setTextSize(18.0F);
        view.setTextColor(-419430401);
        view.setPadding(dp(startPadDp), dp(8), 0, 0);
        return view;
    }

    // Sidebar collapse / expand; jumps without animation when not animated or when motion is reduced.
    public final void setExpanded(boolean expanded, boolean animate) {
        // A call with the current state does nothing. Without a panel, as in spotlight mode, only
        // isExpanded changes.
        if (expanded != isExpanded) {
            isExpanded = expanded;
            View panel = sidebarPanel;
            if (panel != null) {
                ValueAnimator running = widthAnimator;
                if (running != null) {
                    running.cancel();
                }
                // The target width is 300dp expanded and 88dp collapsed. For example, at density 2
                // these are 600 px and 176 px.
                int targetWidth = dp(expanded ? 300 : 88);
                ArrayList fadeViews = CollectionUtils.plus(headerViews, navLabels);
                boolean instant;
                if (animate && !(Boolean) isBound.get() && !(Boolean) instanceMotion.get()) {
                    instant = false;
                } else {
                    instant = true;
                }
                for (Object item : fadeViews) {
                    View view = (View) item;
                    view.animate().cancel();
                    if (instant) {
                        view.setAlpha(expanded ? 1.0F : 0.0F);
                        continue;
                    }
                    if (expanded) {
                        // On expand, the labels fade in after a 73 ms delay over 220 ms, so the
                        // text shows once the panel has started to widen. On collapse they fade
                        // out at once in 110 ms, before the panel narrows.
                        view.animate().alpha(1.0F).setStartDelay(73L).setDuration(220L).start();
                        continue;
                    }
                    view.animate().alpha(0.0F).setStartDelay(0L).setDuration(110L).start();
                }
                for (Object item : clockViews) {
                    View view = (View) item;
                    view.animate().cancel();
                    if (instant) {
                        view.setAlpha(expanded ? 0.0F : 1.0F);
                        continue;
                    }
                    // Clocks run opposite to the labels, so the compact clock shows only when the
                    // panel is collapsed.
                    view.animate().alpha(expanded ? 0.0F : 1.0F).setDuration(110L).start();
                }
                View dim = dimView;
                if (dim != null) {
                    dim.animate().cancel();
                    float finalDim = expanded ? 0.5F : 0.0F;
                    if (instant) {
                        dim.setAlpha(finalDim);
                    } else {
                        dim.animate().alpha(finalDim).setDuration(220L).start();
                    }
                }
                // The instant path sets the final width directly and leaves widthAnimator unset.
                if (instant) {
                    ViewGroup.LayoutParams layoutParams = panel.getLayoutParams();
                    layoutParams.width = targetWidth;
                    panel.setLayoutParams(layoutParams);
                    return;
                }
                // The animation starts from the current layout width. If an earlier animation was
                // cancelled halfway, the new one continues from that width and does not jump.
                ValueAnimator animator = ValueAnimator.ofInt(panel.getLayoutParams().width, targetWidth);
                animator.setDuration(220L);
                animator.setInterpolator(new PathInterpolator(0.2F, 0.0F, 0.0F, 1.0F));
                animator.addUpdateListener(new AnimatorUpdateDispatcher(3, panel));
                animator.start();
                widthAnimator = animator;
            }
        }
    }

    /**
     * Puts a feed item into the hero: the kicker, badge, title, hint, image and backdrop, plus
     * optional autoplay. It needs a context and a hero image, and returns at once without them, as
     * in sidebar mode.
     */
    public final void bindItem(ContentItem item) {
        String imageUrl = item.thumbnail;
        Media media = item.media;
        Context context = getContext();
        if (context != null) {
            ImageView image = this.heroImage;
            if (image != null) {
                ContentItem current = this.currentItem;
                String currentId = current != null ? current.id : null;
                String id = item.id;
                FeedItemType type = item.type;
                // Binding the item that is already shown (same id) does nothing, so repeated focus
                // or feed refreshes do not reload images or restart the timer.
                if (!Checks.areEqual(currentId, id)) {
                    this.currentItem = item;
                    Handler handler = this.mainHandler;
                    ViewTaskRunnable advance = this.autoAdvance;
                    // Any pending autoplay from the previous item is cancelled and playback stops
                    // before the new item's content appears.
                    handler.removeCallbacks(advance);
                    PlayerUtils.stopPlayback();
                    View kicker = this.kickerView;
                    ViewParent parent;
                    if (kicker != null) {
                        parent = kicker.getParent();
                    } else {
                        parent = null;
                    }
                    View kickerRow;
                    if (parent instanceof View) {
                        kickerRow = (View) parent;
                    } else {
                        kickerRow = null;
                    }
                    if (kickerRow != null) {
                        kickerRow.setVisibility(View.VISIBLE);
                    }
                    TextView kickerText = this.kickerView;
                    if (kickerText != null) {
                        String text;
                        // Kicker priority: sponsored (with the sponsor name in upper case when
                        // known), then LIVE, then featured for everything else.
                        if (item.isAd()) {
                            String sponsor = item.sponsor;
                            if (sponsor != null) {
                                text = getString(tss.t.tslauncher.tv.R.string.spotlight_kicker_sponsored_by,
                                        sponsor.toUpperCase(Locale.ROOT));
                                if (text == null) {
                                    text = getString(tss.t.tslauncher.tv.R.string.spotlight_kicker_sponsored);
                                }
                            } else {
                                text = getString(tss.t.tslauncher.tv.R.string.spotlight_kicker_sponsored);
                            }
                        } else if (type == FeedItemType.LIVE) {
                            text = getString(tss.t.tslauncher.tv.R.string.spotlight_kicker_live);
                        } else {
                            text = getString(tss.t.tslauncher.tv.R.string.spotlight_kicker_featured);
                        }
                        kickerText.setText(text);
                    }
                    View badge = this.badgeView;
                    if (badge != null) {
                        badge.setVisibility(!item.isAd() ? 8 : 0);
                    }
                    TextView title = this.titleView;
                    if (title != null) {
                        title.setText(item.title);
                    }
                    TextView hint = this.hintView;
                    if (hint != null) {
                        String text;
                        // Items with media get a "watch" hint, naming the provider when there is
                        // one. NEWS items get "read", and anything else gets "open".
                        if (media != null) {
                            String provider = item.sponsor;
                            if (provider != null) {
                                text = getString(tss.t.tslauncher.tv.R.string.spotlight_hint_watch_with, provider);
                                if (text == null) {
                                    text = getString(tss.t.tslauncher.tv.R.string.spotlight_hint_watch);
                                }
                            } else {
                                text = getString(tss.t.tslauncher.tv.R.string.spotlight_hint_watch);
                            }
                        } else if (type == FeedItemType.NEWS) {
                            text = getString(tss.t.tslauncher.tv.R.string.spotlight_hint_read);
                        } else {
                            text = getString(tss.t.tslauncher.tv.R.string.spotlight_hint_open);
                        }
                        hint.setText(text);
                    }
                    // Passes the context and this item to ImpressionReporter.sendImpression. The
                    // id check above limits this to the moment a different sponsored item is
                    // bound, not every repeated bind.
                    if (item.isAd()) {
                        kotlinx.coroutines.CoroutineScope scope = ImpressionReporter.scope;
                        ImpressionReporter.INSTANCE.sendImpression(context, item);
                    }
                    // In low-power mode both hero images decode as RGB_565. Otherwise ARGB_8888 is
                    // preferred.
                    boolean useThumb = AppUtils.isLowPowerMode(context);
                    image.animate().cancel();
                    image.setAlpha(0.0F);
                    image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    com.bumptech.glide.RequestManager glide = com.bumptech.glide.Glide.with(this);
                    int width = dp(224);
                    int height = dp(126);
                    // Request sizes are clamped to at least 1 px before being passed to override.
                    RequestBuilder request = (RequestBuilder) glide.load(imageUrl).override(width < 1 ? 1 : width, height < 1 ? 1 : height);
                    com.bumptech.glide.load.DecodeFormat argb = com.bumptech.glide.load.DecodeFormat.PREFER_ARGB_8888;
                    com.bumptech.glide.load.DecodeFormat rgb = com.bumptech.glide.load.DecodeFormat.PREFER_RGB_565;
                    ((RequestBuilder) ((RequestBuilder) request.format(useThumb ? rgb : argb)).centerCrop()).into(image);
                    // The image was set to alpha 0 above and fades in over 220 ms from the moment
                    // the request is issued, not when it finishes loading.
                    image.animate().alpha(1.0F).setDuration(220L).start();
                    TargetHolder backdrop = this.imageTarget;
                    if (backdrop != null) {
                        com.bumptech.glide.RequestManager manager = (com.bumptech.glide.RequestManager) backdrop.first;
                        String backdropUrl = item.heroImage;
                        if (backdropUrl != null) {
                            // The backdrop prefers backdropUrl and falls back to the hero
                            // imageUrl.
                            imageUrl = backdropUrl;
                        }
                        int backdropWidth = dp(480);
                        int backdropHeight = dp(270);
                        SwitchingCallback callback = new SwitchingCallback(13, this, item);
                        // Release the target from two binds ago; keep the previous one until the new image is ready.
                        SizedTarget stale = (SizedTarget) backdrop.third;
                        if (stale != null) {
                            manager.clear(stale);
                        }
                        // The second slot moves to the third, so the backdrop now on screen stays
                        // loaded while the new one loads. Only the target from two binds ago was
                        // cleared.
                        backdrop.third = (SizedTarget) backdrop.second;
                        backdrop.second = null;
                        int targetWidth = backdropWidth < 1 ? 1 : backdropWidth;
                        int targetHeight = backdropHeight >= 1 ? backdropHeight : 1;
                        SizedTarget target = new SizedTarget(callback, targetWidth, targetHeight);
                        backdrop.second = target;
                        RequestBuilder backdropRequest = (RequestBuilder) ((RequestBuilder) ((RequestBuilder) manager.load(imageUrl)
                                .override(backdropWidth < 1 ? 1 : backdropWidth, backdropHeight < 1 ? 1 : backdropHeight))
                                .format(useThumb ? rgb : argb)).centerCrop();
                        backdropRequest.into(target);
                    }
                    // Autoplay is scheduled only for items with media and only when the hero
                    // autoplay setting is on.
                    if (media != null && AppUtils.isHeroAutoplayEnabled(context)) {
                        handler.postDelayed(advance, 1500L);
                    }
                }
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        Context context = getContext();
        if (context != null) {
            Context applicationContext = context.getApplicationContext();
            if (applicationContext != null) {
                Coroutines.launch(Coroutines.scopeOf(this), null, 0, new FeedUiUpdater(this, applicationContext, null), 3);
            }
        }
    }

    /**
     * Shows an app in the hero instead of a feed item. It returns at once when there is no hero
     * image.
     */
    public final void bindApp(AppInfo3 app) {
        ImageView image = this.heroImage;
        if (image == null) {
            return;
        }
        // currentItem is cleared so the next bindItem always rebinds, even when it is the same
        // feed item shown before this app.
        currentItem = null;
        mainHandler.removeCallbacks(autoAdvance);
        PlayerUtils.stopPlayback();
        View kicker = this.kickerView;
        ViewParent parent;
        if (kicker != null) {
            parent = kicker.getParent();
        } else {
            parent = null;
        }
        View kickerRow;
        if (parent instanceof View) {
            kickerRow = (View) parent;
        } else {
            kickerRow = null;
        }
        if (kickerRow != null) {
            // The kicker row is hidden and the hint is reset to "open", since apps have neither a
            // kicker nor a watch or read action.
            kickerRow.setVisibility(View.GONE);
        }
        TextView hint = this.hintView;
        if (hint != null) {
            hint.setText(getString(tss.t.tslauncher.tv.R.string.spotlight_hint_open));
        }
        TextView title = this.titleView;
        if (title != null) {
            title.setText(app.label);
        }
        PackageManager packageManager = image.getContext().getPackageManager();
        // The icon is loaded by an AppIconLoader coroutine in the fragment's scope, so the
        // PackageManager lookup does not run inline here.
        Coroutines.launch(Coroutines.scopeOf(this), null, 0, new AppIconLoader8(image, packageManager, app), 3);
    }
}
