/*
 * Callback for MainActivity whose accept2 behaviour depends on kind. Kind 1 takes an
 * ActivityResult and logs whether the app is now the default home launcher. Any other kind takes a
 * map of permission names to Booleans and, depending on which are granted, reloads the home list,
 * asks for missing permissions or starts network and device setup. As a focus-search listener, it
 * moves Up focus from the first row of the browse list to the nearest status-bar view. A failure
 * report clears the activity's topic-subscribed flag.
 */
package app.core;

import androidx.leanback.widget.BrowseFrameLayout;
import androidx.fragment.app.Fragment;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import tss.t.tscore.utils.ContextUtilsKt;
import tss.t.tslauncher.tv.R;
import tss.t.tslauncher.ui.main.MainActivity;
import androidx.activity.result.ActivityResult;
import common.BrowseReloadTask;
import common.StatusBarFragment;

public final class PermissionCallback implements CompletionListener2, ValueCallback, BrowseFrameLayout.OnFocusSearchListener
{
    public final MainActivity activity;
    /**
     * Selects the accept2 branch: 1 treats the argument as an ActivityResult, any other value as a
     * permission-result map.
     */
    public final int kind;
    
    public PermissionCallback(final int kind, final MainActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }
    
    @Override
    public void accept2(final Object o) {
        switch (this.kind) {
            default: {
                final MainActivity activity = this.activity;
                final Map map = (Map)o;
                final boolean reloadPending = MainActivity.needsRestart;
                // A granted BLUETOOTH_CONNECT takes precedence: it only reloads the home list and
                // ignores every other entry. An absent key counts as not granted through the FALSE
                // default.
                if ((boolean)map.getOrDefault("android.permission.BLUETOOTH_CONNECT", Boolean.FALSE)) {
                    // Looks up the fragment in the main browse container. Anything other than a
                    // HomeFragment, including no fragment, means no reload happens.
                    Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.main_browse_fragment);
                    if (!(fragment instanceof HomeFragment)) {
                        fragment = null;
                    }
                    final HomeFragment homeFragment;
                    if (fragment instanceof HomeFragment) {
                        homeFragment = (HomeFragment)fragment;
                    }
                    else {
                        homeFragment = null;
                    }
                    if (homeFragment != null) {
                        // Runs BrowseReloadTask in the scope Coroutines.scopeOf returns for that
                        // fragment.
                        Coroutines.launch(Coroutines.scopeOf(homeFragment), null, 0, new BrowseReloadTask(homeFragment, null), 3);
                    }
                    return;
                }
                else {
                    final Boolean granted = Boolean.TRUE;
                    // Checked in order, and the first match wins. Both location permissions
                    // granted, or network state granted, asks for the remaining permissions. Wi-Fi
                    // state alone starts network and device setup. An absent or false entry fails
                    // its check because TRUE.equals returns false for it.
                    if (granted.equals(map.get("android.permission.ACCESS_COARSE_LOCATION")) && granted.equals(map.get("android.permission.ACCESS_FINE_LOCATION"))) {
                        activity.requestMissingPermissions();
                        return;
                    }
                    if (granted.equals(map.get("android.permission.ACCESS_NETWORK_STATE"))) {
                        activity.requestMissingPermissions();
                        return;
                    }
                    if (granted.equals(map.get("android.permission.ACCESS_WIFI_STATE"))) {
                        MainActivity.initNetworkAndDevice();
                        return;
                    }
                    return;
                }
            }
            case 1: {
                // Builds three key/value pairs for the funnel event: method, success and source.
                final Pair2[] array = new Pair2[3];
                final MainActivity activity2 = this.activity;
                final ActivityResult activityResult = (ActivityResult)o;
                final boolean reloadPending2 = MainActivity.needsRestart;
                array[0] = new Pair2("method", "role_request");
                // Success is whatever isDefaultHomeLauncher reports at this moment. The
                // ActivityResult's own result code is not consulted.
                final Boolean isDefault = ContextUtilsKt.isDefaultHomeLauncher(activity2);
                array[1] = new Pair2("success", isDefault);
                array[2] = new Pair2("source", "startup");
                AppUtils6.logFunnelEvent(activity2, "set_default_result", array);
            }
        }
    }
    
    @Override
    public View onFocusSearch(final View view, final int direction) {
        final MainActivity activity = this.activity;
        // 33 is View.FOCUS_UP. For any other direction the listener offers no target and returns
        // null.
        if (direction != 33) {
            final boolean reloadPending = MainActivity.needsRestart;
            return null;
        }
        final Fragment browseFragment = activity.getBrowseFragment();
        View browseRoot;
        final View focused;
        // Overrides only when the view searching is the one currently focused inside the browse
        // fragment; otherwise it returns null.
        if (browseFragment != null && (browseRoot = browseFragment.getView()) != null) {
            focused = browseRoot.findFocus();
        }
        else {
            focused = null;
        }
        if (!AppHelpers2.equalsNullSafe(focused, view)) {
            return null;
        }
        final HomeFragment focusState = activity.getBrowseFragment();
        // Up leaves the list only from the first row, position 0. From any lower row, or with no
        // browse fragment, the result is null.
        if (focusState != null && focusState.getSelectedPosition() == 0) {
            final Fragment statusBarFragment = activity.getStatusBarFragment();
            View statusRoot;
            final View target;
            if (statusBarFragment != null && (statusRoot = statusBarFragment.getView()) != null && view != null) {
                final ArrayList<View> focusables = new ArrayList<View>();
                // Collects the status bar's focusable views for an upward move.
                statusRoot.addFocusables(focusables, 33);
                final int[] location = new int[2];
                view.getLocationOnScreen(location);
                final int left = location[0];
                // Screen x of the current view's centre; for example, left 100 and width 200 give
                // 200.
                final int centerX = view.getWidth() / 2 + left;
                final ArrayList<View> visible = new ArrayList<View>();
                for (final View candidate : focusables) {
                    // Skips hidden views and zero-width ones, which have no usable centre.
                    if (candidate.isShown() && candidate.getWidth() > 0) {
                        visible.add(candidate);
                    }
                }
                // Picks the visible view whose horizontal center is closest to the focused one.
                final Iterator<View> iterator = visible.iterator();
                View closest;
                if (!iterator.hasNext()) {
                    closest = null;
                }
                else {
                    closest = iterator.next();
                    // A lone candidate is returned without measuring. Only a strictly smaller
                    // distance replaces the current pick, so ties keep the earlier view. For
                    // example, with centre 200, views centred at 150 and 250 both measure 50, and
                    // the first stays.
                    if (iterator.hasNext()) {
                        // Reuses the location array for each candidate; only its x entry is read.
                        closest.getLocationOnScreen(location);
                        final int closestLeft = location[0];
                        int closestDistance = Math.abs(closest.getWidth() / 2 + closestLeft - centerX);
                        do {
                            final View candidate = iterator.next();
                            candidate.getLocationOnScreen(location);
                            final int candidateLeft = location[0];
                            final int distance = Math.abs(candidate.getWidth() / 2 + candidateLeft - centerX);
                            if (closestDistance > distance) {
                                closest = candidate;
                                closestDistance = distance;
                            }
                        } while (iterator.hasNext());
                    }
                }
                target = closest;
            }
            else {
                target = null;
            }
            // With no usable focusable, it falls back to the status bar fragment's root view. That
            // is null if the fragment or its view is absent.
            if (target != null) {
                return target;
            }
            final StatusBarFragment padState = activity.getStatusBarFragment();
            if (padState != null) {
                return padState.getView();
            }
        }
        return null;
    }
    
    @Override
    public void onFailure(final Exception ex) {
        // Any reported failure sets the activity's topic-subscribed flag to false.
        this.activity.setTopicSubscribed(false);
    }
}
