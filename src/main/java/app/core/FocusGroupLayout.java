/*
 * A FrameLayout that steers D-pad focus among tagged descendant views grouped by key. Focusable
 * items carry a studio_focus_key tag shaped group:item and may carry a studio_focus_index tag.
 * Lookups read these tags either by scanning the subtree or by walking up the parent chain.
 * focusSearch overrides the platform's choice when focus would leave a group, using the routes
 * table and the per-group memory. restoreFocus rebuilds focus through a chain of fallbacks that
 * ends at any navigable view. Back and menu keys go to the onBack and onMenu callbacks, and a
 * global focus listener is registered only while the layout is attached.
 */
package app.core;

import android.content.Context;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import tss.t.tslauncher.tv.R;

public final class FocusGroupLayout extends FrameLayout {
    /**
     * Maps a group key to a focus index; restoreFocus passes it to findClosest and uses 0 when the
     * group is absent. Nothing in this class writes it.
     */
    public final HashMap<String, Integer> indices;
    public String lastKey = null;
    /**
     * Maps a group key to the item part of its remembered key; findMemorized rebuilds group:item
     * from it.
     */
    public final HashMap<String, String> memory;
    public Task3 onBack;
    public PairMapper onFocusKey;
    public Mapper onItemMenu;
    public Task3 onMenu;
    /**
     * Maps a group key to a pair whose first is the RecyclerView and whose second is a Task3
     * returning the group's item keys; restoreFocus treats an item's index in that list as its
     * adapter position.
     */
    public final HashMap<String, Pair2> recyclerGroups;
    /**
     * Keys have the form fromGroup>direction, as built by addRoute; values are target group keys.
     */
    public final HashMap<String, String> routes;
    /**
     * Added to the view tree's global focus listeners in onAttachedToWindow and removed in
     * onDetachedFromWindow, so it only hears changes while attached.
     */
    public final CallbackDispatcher focusListener = new CallbackDispatcher(5, this);

    public FocusGroupLayout(Context ctx) {
        super(ctx);

        this.memory = new HashMap<>();
        this.indices = new HashMap<>();
        this.routes = new HashMap<>();
        this.recyclerGroups = new HashMap<>();
        this.setClipChildren(false);
        this.setClipToPadding(false);
        // 262144 is ViewGroup.FOCUS_AFTER_DESCENDANTS: the layout takes focus itself only when no
        // descendant accepts it.
        this.setDescendantFocusability(262144);
    }

    /**
     * A view is a focus target only when it is shown (it and every ancestor visible and attached),
     * focusable and enabled.
     */
    public static boolean isNavigable(View view) {
        return view.isShown() && view.isFocusable() && view.isEnabled();
    }

    // Collects every view in the subtree that carries a focus key tag.
    public static void collectKeyed(View view, ArrayList out) {
        if (view.getTag(R.id.studio_focus_key) != null) {
            out.add(view);
        }

        // Recursion goes depth-first in child-index order, so out lists each keyed parent before
        // its keyed children.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            int childCount = group.getChildCount();

            for (int i = 0; i < childCount; ++i) {
                collectKeyed(group.getChildAt(i), out);
            }
        }
    }

    // True when at least half of the view's width and height is on screen.
    public static boolean isMostlyVisible(View view) {
        Rect rect = new Rect();
        // The halves use integer division, so a 201 px wide view needs at least 100 px visible. A
        // view entirely off screen fails because getGlobalVisibleRect returns false.
        return view.getGlobalVisibleRect(rect) && rect.width() >= view.getWidth() / 2
                && rect.height() >= view.getHeight() / 2;
    }

    /**
     * Returns the first keyed descendant in depth-first order whose tag equals key, or null; the
     * subtree is rescanned on every call.
     */
    public final View findByKey(String key) {
        ArrayList keyed = new ArrayList<>();
        collectKeyed(this, keyed);

        for (Object item : keyed) {
            if (AppHelpers2.equalsNullSafe(((View) item).getTag(R.id.studio_focus_key), key)) {
                return (View) item;
            }
        }

        return null;
    }

    /**
     * Walks from v up through its ancestors, stopping before this layout, and returns the first
     * String key tag. A child inside a keyed item therefore resolves to that item's key;
     * non-String tags are skipped.
     */
    public final String findFocusKey(View v) {
        for (View current = v; current != null && current != this; current = current.getParent() instanceof View ? (View) current.getParent() : null) {
            Object tagValue = current.getTag(R.id.studio_focus_key);
            String tag = tagValue instanceof String ? (String) tagValue : null;
            if (tag != null) {
                return tag;
            }
        }
        return null;
    }

    /**
     * The same upward walk as findFocusKey, but for the Integer index tag, which may sit on a
     * different ancestor than the key.
     */
    public final Integer findFocusIndex(View v) {
        for (View current = v; current != null && current != this; current = current.getParent() instanceof View ? (View) current.getParent() : null) {
            Object tagValue = current.getTag(R.id.studio_focus_index);
            Integer tag = tagValue instanceof Integer ? (Integer) tagValue : null;
            if (tag != null) {
                return tag;
            }
        }

        return null;
    }

    /**
     * Returns the remembered item only if it is navigable and at least half visible; an off-screen
     * or disabled item yields null, so callers fall back.
     */
    public final View findMemorized(String groupKey) {
        String memKey = this.memory.get(groupKey);
        if (memKey != null) {
            View v = this.findByKey(groupKey + ":" + memKey);
            if (v != null && isNavigable(v) && isMostlyVisible(v)) {
                return v;
            }
        }
        return null;
    }

    // Picks the navigable view of the group whose focus index is nearest to wantIdx.
    public final View findClosest(int wantIdx, String groupKey) {
        ArrayList keyed = new ArrayList<>();
        collectKeyed(this, keyed);
        ArrayList candidates = new ArrayList<>();

        for (Object element : keyed) {
            View v = (View) element;
            String key = findFocusKey(v);
            String group = null;
            if (key != null) {
                group = StringUtils.substringBefore(':', key);
            }
            if (AppHelpers2.equalsNullSafe(group, groupKey) && isNavigable(v)) {
                candidates.add(element);
            }
        }

        if (candidates.isEmpty()) {
            return null;
        }

        // A view without an index counts as 0. Only a strictly smaller distance replaces the best,
        // so ties go to the earliest view in traversal order. Example: wantIdx 3 with indices 1, 4
        // and 5 gives distances 2, 1 and 2, so the view with index 4 wins.
        Iterator it = candidates.iterator();
        Object bestObj = null;
        if (it.hasNext()) {
            bestObj = it.next();
            if (it.hasNext()) {
                Integer bestIndex = this.findFocusIndex((View) bestObj);
                int bestDist = Math.abs((bestIndex != null ? bestIndex : 0) - wantIdx);

                do {
                    Object elm = it.next();
                    Integer index = this.findFocusIndex((View) elm);
                    int d = Math.abs((index != null ? index : 0) - wantIdx);
                    if (bestDist > d) {
                        bestObj = elm;
                        bestDist = d;
                    }
                }
                while (it.hasNext());
            }
        }

        return (View) bestObj;
    }

    /**
     * Tries these steps in order: the exact key; scrolling the key's recycler group to the item;
     * the view closest to the group's stored index; the exact fallbackKey; scrolling the fallback
     * group's recycler to the fallback's numeric item part; the closest view in the fallback
     * group; then the first navigable focusable. Each step returns once focus is taken or a scroll
     * is scheduled. A null key starts at the fallback steps.
     */
    public final void restoreFocus(String key, String fallbackKey) {
        if (key != null) {
            View direct = findByKey(key);
            if (direct != null) {
                // A view that is found but not navigable does not end the search; control falls
                // through to the recycler and closest-index steps.
                if (!isNavigable(direct)) {
                    direct = null;
                }
                if (direct != null && direct.requestFocus()) {
                    return;
                }
            }

            String groupKey = StringUtils.substringBefore(':', key);
            String itemKey = StringUtils.substringAfter(key, ':', key);
            Pair2 group = this.recyclerGroups.get(groupKey);
            if (group != null) {
                RecyclerView r = (RecyclerView) group.first;
                // A key missing from the current list gives index -1, which skips to the
                // findClosest step.
                int index = ((List) ((Task3) group.second).invoke()).indexOf(itemKey);
                if (index >= 0) {
                    r.scrollToPosition(index);
                    // Focus is requested from a posted runnable, so it runs on a later pass of the
                    // main loop, after scrollToPosition(index) has been issued. The method returns without
                    // knowing whether focus succeeds.
                    r.post(new FocusAtPosition(r, index));
                    return;
                }
            }

            Integer lastIdx = this.indices.get(groupKey);
            View closest = this.findClosest(lastIdx != null ? lastIdx : 0, groupKey);
            if (closest != null && closest.requestFocus()) {
                this.findFocusKey(closest);
                return;
            }
        }

        View fallback = findByKey(fallbackKey);
        if (fallback != null) {
            if (!isNavigable(fallback)) {
                fallback = null;
            }
            if (fallback != null && fallback.requestFocus()) {
                return;
            }
        }

        String fallbackGroup = StringUtils.substringBefore(':', fallbackKey);
        // The fallback's item part is read as a number, so rail:7 gives 7; a non-numeric part
        // gives 0.
        Integer parsedIdx = AndroidUtils.parseIntOrNull(StringUtils.substringAfter(fallbackKey, ':', fallbackKey));
        int wantIdx;
        if (parsedIdx != null) {
            wantIdx = parsedIdx;
        } else {
            wantIdx = 0;
        }

        Pair2 fallbackRecycler = this.recyclerGroups.get(fallbackGroup);
        if (fallbackRecycler != null) {
            RecyclerView r = (RecyclerView) fallbackRecycler.first;
            Task3 nodes = (Task3) fallbackRecycler.second;
            // An empty list skips this step, because clamping into 0..size-1 needs at least one
            // element. Example: wantIdx 7 with five keys clamps to 4.
            if (!((Collection) nodes.invoke()).isEmpty()) {
                int idx = PlayerUtils.clampInt(wantIdx, 0, ((List) nodes.invoke()).size() - 1);
                r.scrollToPosition(idx);
                r.post(new FocusAtPosition(r, idx));
                return;
            }
        }

        View closest = this.findClosest(wantIdx, fallbackGroup);
        if (closest != null && closest.requestFocus()) {
            this.findFocusKey(closest);
            return;
        }

        ArrayList<View> focusables = new ArrayList<>();
        // 130 is View.FOCUS_DOWN. Only the first navigable view in the list is tried, and the loop
        // stops whether or not that view accepts focus.
        this.addFocusables(focusables, 130);
        for (View candidate : focusables) {
            if (isNavigable(candidate)) {
                if (candidate.requestFocus()) {
                    this.findFocusKey(candidate);
                }
                break;
            }
        }
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // Key codes 4, 111 and 82 are KEYCODE_BACK, KEYCODE_ESCAPE and KEYCODE_MENU; actions 0 and
        // 1 are ACTION_DOWN and ACTION_UP.
        int keyCode = event.getKeyCode();
        if (keyCode != 4 && keyCode != 111) {
            // For the menu key: with onMenu null the event goes to super. Otherwise every menu
            // event is consumed, and onMenu runs on key up without its result changing the return
            // value.
            return keyCode != 82 ? super.dispatchKeyEvent(event) : (event.getAction() != 1 || this.onMenu == null || !(Boolean) this.onMenu.invoke()) && this.onMenu == null ? super.dispatchKeyEvent(event) : true;
        } else if (event.getAction() == 0) {
            // While onBack is set, every back or escape event is consumed and children never see
            // it; onBack runs only on an uncanceled key up.
            return this.onBack != null || super.dispatchKeyEvent(event);
        } else if (event.getAction() == 1 && !event.isCanceled() && this.onBack != null && (Boolean) this.onBack.invoke()) {
            return true;
        } else {
            return this.onBack != null || super.dispatchKeyEvent(event);
        }
    }

    @Override
    public final View focusSearch(View focused, int direction) {
        // The platform's choice is computed first and is returned unchanged unless focused lies
        // inside this layout.
        View candidate = super.focusSearch(focused, direction);
        if (focused != null) {
            for (ViewParent parent = focused.getParent(); parent != null; parent = parent.getParent()) {
                if (parent == this) {
                    String fromKey = this.findFocusKey(focused);
                    String fromGroup;
                    if (fromKey == null) {
                        fromGroup = null;
                    } else {
                        fromGroup = StringUtils.substringBefore(':', fromKey);
                    }

                    // Only keep the candidate when it lies inside this layout.
                    View view = null;
                    if (candidate != null) {
                        for (ViewParent candidateParent = candidate.getParent(); candidateParent != null; candidateParent = candidateParent.getParent()) {
                            if (candidateParent == this) {
                                view = candidate;
                                break;
                            }
                        }
                    }

                    String candidateKey;
                    String toGroup;
                    if (view != null && (candidateKey = this.findFocusKey(view)) != null) {
                        toGroup = StringUtils.substringBefore(':', candidateKey);
                    } else {
                        toGroup = null;
                    }

                    // When focus would leave fromGroup, including toward an unkeyed view or no
                    // view, a route for this group and direction takes over. It picks the target
                    // group's memorized view, or else that group's view closest to index 0 if
                    // mostly visible; if neither works the normal candidate is kept.
                    if (fromGroup != null && !AppHelpers2.equalsNullSafe(toGroup, fromGroup)) {
                        String routeKey = fromGroup + ">" + direction;
                        String wantKey = this.routes.get(routeKey);
                        if (wantKey != null) {
                            View v = this.findMemorized(wantKey);
                            if (v == null) {
                                v = this.findClosest(0, wantKey);
                                if (v == null || !isMostlyVisible(v)) {
                                    v = null;
                                }
                            }

                            if (v != null) {
                                return v;
                            }
                        }
                    }

                    // With no candidate inside the layout, left and right (17 and 66) keep focus
                    // where it is, so focus cannot leave sideways; other directions return null.
                    if (view == null) {
                        if (direction != 17 && direction != 66) {
                            return null;
                        }

                        return focused;
                    }

                    // Entering a different group lands on that group's remembered item when it is
                    // usable, rather than on the geometrically nearest view.
                    if (toGroup != null && !toGroup.equals(fromGroup)) {
                        View memorized = this.findMemorized(toGroup);
                        if (memorized != null) {
                            return memorized;
                        }
                    }

                    return view;
                }
            }
        }

        return candidate;
    }

    public final String getLastKey() {
        return this.lastKey;
    }

    public final HashMap<String, String> getMemory() {
        return this.memory;
    }

    public final Task3 getOnBack() {
        return this.onBack;
    }

    public final PairMapper getOnFocusKey() {
        return this.onFocusKey;
    }

    public final Mapper getOnItemMenu() {
        return this.onItemMenu;
    }

    public final Task3 getOnMenu() {
        return this.onMenu;
    }

    public final HashMap<String, String> getRoutes() {
        return this.routes;
    }

    /**
     * Example: addRoute(130, rail, grid) stores rail>130 mapped to grid, the same key focusSearch
     * builds. A later call for the same group and direction replaces the target.
     */
    public final void addRoute(int direction, String fromGroup, String toGroup) {
        String routeKey = fromGroup + ">" + direction;
        this.routes.put(routeKey, toGroup);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.getViewTreeObserver().addOnGlobalFocusChangeListener(this.focusListener);
    }

    @Override
    public final void onDetachedFromWindow() {
        this.getViewTreeObserver().removeOnGlobalFocusChangeListener(this.focusListener);
        super.onDetachedFromWindow();
    }

    public final void setOnBack(Task3 listener) {
        this.onBack = listener;
    }

    public final void setOnFocusKey(PairMapper listener) {
        this.onFocusKey = listener;
    }

    public final void setOnItemMenu(Mapper listener) {
        this.onItemMenu = listener;
    }

    public final void setOnMenu(Task3 listener) {
        this.onMenu = listener;
    }
}
