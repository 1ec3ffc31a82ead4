/*
 * Bundles many small deferred jobs into one Runnable: kind picks the branch that run executes, and
 * target is the object that branch casts and acts on. A caller creates the task with a kind and a
 * target, and each run performs that one job and returns. The jobs include restoring focus in
 * lists, resetting a bandwidth meter after a network type change, resetting window bar appearance,
 * dispatching pause and stop lifecycle events, saving preferences, releasing a video surface,
 * sorting active notifications and finishing a timed-out service request. Branches share no state
 * except what lives in their target.
 */
package app.core;

import android.app.Notification;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.SurfaceTexture;
import android.net.wifi.WifiManager;
import android.os.BaseBundle;
import android.os.Build;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.customview.widget.ViewDragHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

import tss.t.tslauncher.notifications.TsNotificationListener;
import tss.t.tslauncher.ui.studio.NightShortcutsActivity;
import kotlin.sequences.SequencesKt;

/**
 * kind and target are final, so an instance always repeats the same job. target must be of the
 * class that the kind's branch casts to, or run throws ClassCastException.
 */
public final class RunnableTask
implements Runnable {
    public final int kind;
    public final Object target;

    /**
     * General constructor. n must match a branch of run, and object must suit that branch.
     */
    public RunnableTask(int n, Object object) {
        this.kind = n;
        this.target = object;
    }

    /**
     * Fixes kind to 21, the Wi-Fi reconnect branch, with the manager as target.
     */
    public RunnableTask(WifiManager wifiManager, ConnectivityMonitor watcher) {
        this.kind = 21;
        this.target = wifiManager;
    }

    /**
     * Fixes kind to 6, with the window as target, so run resets the bar appearance of that window.
     */
    public RunnableTask(AccountSearchController accountSearchController, Window window) {
        this.kind = 6;
        this.target = window;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        View view = null;
        Map map = null;
        // Every branch returns at its end. Kinds that are negative or above 22 fall to the default
        // branch.
        switch (kind) {
            case 0:
                {
                    FocusRecyclerView recyclerView = (FocusRecyclerView) this.target;
                    // Restores focus only when the list has none and restoration is enabled. Focus
                    // in the window must also be nowhere or on the list itself, so focus held by
                    // another view is never taken.
                    if (!recyclerView.hasFocus() && recyclerView.focusRestoreEnabled) {
                        View focused = recyclerView.getRootView().findFocus();
                        if (focused == null || focused == recyclerView) {
                            int position = recyclerView.focusedPosition;
                            View itemView;
                            RecyclerView.ViewHolder holder;
                            // The first choice is the item view at the remembered position. It is
                            // used only if it is focusable and attached.
                            if (position != -1 && (holder = recyclerView.l0l(position)) != null) {
                                itemView = holder.itemView;
                            } else {
                                itemView = null;
                            }
                            if (itemView != null && itemView.isFocusable() && itemView.isAttachedToWindow()) {
                                itemView.requestFocus();
                            } else {
                                int childCount = recyclerView.getChildCount();
                                int bestScore = Integer.MAX_VALUE;
                                // Otherwise the loop scans visible, focusable children for the one
                                // nearest the remembered position. Children whose adapter position is -1
                                // are skipped.
                                for (int index = 0; index < childCount; index++) {
                                    View child = recyclerView.getChildAt(index);
                                    if (child.isFocusable() && child.getVisibility() == 0) {
                                        int distance = recyclerView.getChildAdapterPosition(child);
                                        if (distance != -1) {
                                            if (position != -1) {
                                                distance -= position;
                                            }
                                            // on equal distance, prefer the child lying in the last focus direction
                                            int inDirection = (recyclerView.lastFocusDirection == 130 ? distance >= 0 : distance <= 0) ? 1 : 0;
                                            // The score doubles the distance and adds 1 when the
                                            // child lies against the last direction, so ties go to
                                            // the child in that direction. With position 5 and
                                            // last direction 130 (View.FOCUS_DOWN), position 7 gives
                                            // distance 2 and score 4. Position 3 gives distance -2 and
                                            // score 5, so the child after the position wins.
                                            int score = Math.abs(distance) * 2 + (inDirection ^ 1);
                                            // The strict comparison keeps the earliest child when
                                            // scores are equal.
                                            if (score < bestScore) {
                                                view = child;
                                                bestScore = score;
                                            }
                                        }
                                    }
                                }
                                if (view != null) {
                                    view.requestFocus();
                                } else if (position != -1) {
                                    recyclerView.scrollToPosition(position);
                                    recyclerView.post(new ListFocusTask(recyclerView, position, 2));
                                }
                            }
                        }
                    }
                    return;
                }
            case 1:
                {
                    // Focuses the item at adapter position 0 only if its holder and view exist;
                    // otherwise nothing happens.
                    RecyclerView.ViewHolder holder = ((CarouselRecyclerView) this.target).l0l(0);
                    if (holder != null) {
                        View itemView = holder.itemView;
                        if (itemView != null) {
                            itemView.requestFocus();
                        }
                    }
                    return;
                }
            case 2:
                {
                    NetworkListenerEntry entry = (NetworkListenerEntry) this.target;
                    // The listener is read through get() and may be absent, in which case the
                    // branch does nothing.
                    BandwidthListener listener = (BandwidthListener) entry.listener.get();
                    if (listener != null) {
                        int networkType = entry.observer.getNetworkType();
                        TransferStats meter = listener.meter;
                        // Every meter field in this branch is read and written while holding the
                        // meter's lock.
                        synchronized (meter) {
                            int previousType = meter.networkType;
                            // A reset happens only when no type was known yet or the meter allows
                            // resets on change. It also needs either a different type or no stored
                            // country code. The new type is stored even for the types that skip
                            // the rest.
                            if ((previousType == 0 || meter.resetOnNetworkTypeChange)
                                    && (previousType != networkType || meter.lastCountryCode == null)) {
                                meter.networkType = networkType;
                                // Types 1, 0 and 8 keep the current estimate and counters; every
                                // other type reseeds them.
                                if (networkType != 1 && networkType != 0 && networkType != 8) {
                                    if (meter.lastCountryCode == null) {
                                        Context context = meter.context;
                                        String countryCode;
                                        TelephonyManager telephonyManager;
                                        String networkCountryIso;
                                        // The country code comes from the telephony network
                                        // country, or from the default locale if that is
                                        // unavailable or empty, and is uppercased. It is looked up
                                        // once and then kept.
                                        if (context != null
                                                && (telephonyManager = (TelephonyManager) context.getSystemService("phone"))
                                                != null
                                                && !TextUtils.isEmpty(networkCountryIso = telephonyManager.getNetworkCountryIso())) {
                                            countryCode = com.google.common.base.Ascii.toUpperCase(networkCountryIso);
                                        } else {
                                            countryCode = com.google.common.base.Ascii.toUpperCase(Locale.getDefault().getCountry());
                                        }
                                        meter.lastCountryCode = countryCode;
                                    }
                                    meter.bitrateEstimate = meter.initialBitrateFor(networkType);
                                    long elapsedRealtime = SystemClock.elapsedRealtime();
                                    // The finished sample is reported before the counters reset.
                                    // Its time is the time since sampleStartTimeMs when streams
                                    // are active, else 0, and it carries the bytes counted so far
                                    // and the new estimate.
                                    meter.reportSample(
                                            meter.activeTransfers > 0 ? (int) (elapsedRealtime - meter.transferStartMs) : 0,
                                            meter.pendingBytes, meter.bitrateEstimate);
                                    // Starts a fresh sample and clears the totals and the
                                    // percentile window, so measurements taken on the old network
                                    // no longer count.
                                    meter.transferStartMs = elapsedRealtime;
                                    meter.pendingBytes = 0L;
                                    meter.totalElapsedMs = 0L;
                                    meter.totalBytes = 0L;
                                    SlidingPercentileTracker percentile = meter.throughputSamples;
                                    percentile.reset();
                                }
                            }
                        }
                    }
                    return;
                }
            case 3:
                {
                    NightShortcutsActivity activity = (NightShortcutsActivity) this.target;
                    activity.buildPreview();
                    return;
                }
            case 4:
                PendingMapWriter.write((LinkedHashMap) this.target);
                return;
            case 5:
                {
                    ParentalDecision request = (ParentalDecision) this.target;
                    Context appContext = AppForegroundMonitor.appContext;
                    // appContext must be set before this runs. Otherwise throwUninitialized
                    // reports it, and throw null ends the branch if that call returns.
                    if (appContext == null) {
                        AppHelpers2.throwUninitialized("appContext");
                        throw null;
                    }
                    ParentalLockOverlay.showLock(appContext, request);
                    return;
                }
            case 6:
                {
                    Window window = (Window) this.target;
                    try {
                        View decorView = window.getDecorView();
                        LockObject rug = new LockObject(decorView);
                        int sdk = Build.VERSION.SDK_INT;
                        InsetsControllerImpl controller;
                        InsetsControllerApi30 modernController;
                        // On API 35 and 30 the controller wraps the window's insets controller and
                        // keeps the window. Below 30 the legacy controller works from the window
                        // directly.
                        if (sdk >= 35) {
                            modernController = new InsetsControllerApi35(window.getInsetsController(), rug);
                            controller = modernController;
                            modernController.window = window;
                        } else if (sdk >= 30) {
                            modernController = new InsetsControllerApi30(window.getInsetsController(), rug);
                            controller = modernController;
                            modernController.window = window;
                        } else {
                            controller = new InsetsControllerLegacy(window, rug);
                        }
                        // Passing false to both turns off light bar styling on the status and
                        // navigation bars.
                        controller.setLightStatusBars(false);
                        controller.setLightNavigationBars(false);
                    } catch (Throwable throwable) {
                        // bar appearance is best effort
                    }
                    return;
                }
            case 7:
                ((DpadFocusHelper) this.target).layoutManager.requestLayout();
                return;
            case 8:
                ((PopupAnchor) this.target).updatePosition();
                return;
            case 9:
                ((BitmapHandler) this.target).invalidate();
                return;
            case 10:
                {
                    ProcessLifecycleTracker tracker = (ProcessLifecycleTracker) this.target;
                    Lifecycle3 registry = tracker.registry;
                    // Pause is sent only when nothing is resumed. Stop is sent only when nothing
                    // is started and a pause has already been sent, so stop never comes before
                    // pause.
                    if (tracker.resumedCount == 0) {
                        tracker.pauseSent = true;
                        registry.handleEvent(LifecycleEvent.ON_PAUSE);
                    }
                    if (tracker.startedCount == 0 && tracker.pauseSent) {
                        registry.handleEvent(LifecycleEvent.ON_STOP);
                        tracker.stopSent = true;
                    }
                    return;
                }
            case 11:
                ((DeferredAction) this.target).execute();
                return;
            case 12:
                {
                    ParentalControls controls = (ParentalControls) this.target;
                    ParentalStore store = (ParentalStore) controls.settings;
                    // Clears the unlock deadline and sets a manual lock, each with a synchronous
                    // commit, before refreshStatus(true) reads the new state.
                    SharedPreferences.Editor editor = store.prefs.edit();
                    editor.putLong("unlocked_until", 0L);
                    editor.commit();
                    SharedPreferences.Editor lockEditor = store.prefs.edit();
                    lockEditor.putBoolean("manual_lock", true);
                    lockEditor.commit();
                    controls.refreshStatus(true);
                    return;
                }
            case 13:
                {
                    PreferenceQueue preferenceQueue = (PreferenceQueue) this.target;
                    // Locking the deque keeps other users of that lock from changing it during
                    // iteration.
                    synchronized ((ArrayDeque) preferenceQueue.items) {
                        SharedPreferences.Editor editor = ((SharedPreferences) preferenceQueue.prefs).edit();
                        String key = (String) preferenceQueue.key;
                        StringBuilder builder = new StringBuilder();
                        // Every item is followed by the separator, so items a and b with separator
                        // ; are stored as a;b; with a trailing separator.
                        for (String item : (ArrayDeque<String>) preferenceQueue.items) {
                            builder.append(item);
                            builder.append((String) preferenceQueue.separator);
                        }
                        editor.putString(key, builder.toString()).commit();
                    }
                    return;
                }
            case 14:
                {
                    View imageView = (ImageView) this.target;
                    // Cancels any running animation first, so it cannot change the alpha again
                    // after it is set to 0.
                    imageView.animate().cancel();
                    imageView.setAlpha(0.0F);
                    return;
                }
            case 15:
                {
                    SettleTask tracker = (SettleTask) this.target;
                    // posted is cleared on every run, whichever branch follows.
                    tracker.posted = false;
                    SideSheetBehavior behavior = (SideSheetBehavior) tracker.behavior;
                    // The behaviour's drag helper and internal state setter are not public: while
                    // it is settling (state 2), setState goes on settling toward targetState or
                    // sets it.
                    if (behavior.getState() == 2) {
                        behavior.setState(tracker.targetState);
                    }
                    return;
                }
            case 16:
                {
                    TextureHolder host = (TextureHolder) this.target;
                    Surface surface = host.surface;
                    // Every player drops the surface before it is released, so no player is left
                    // holding a released surface.
                    if (surface != null) {
                        for (PlayerHolder listener : (CopyOnWriteArrayList<PlayerHolder>) host.players) {
                            listener.player.setVideoSurface(null);
                        }
                    }
                    SurfaceTexture texture = host.surfaceTexture;
                    if (texture != null) {
                        texture.release();
                    }
                    if (surface != null) {
                        surface.release();
                    }
                    // Both fields are nulled, so a later run finds nothing to release or detach.
                    host.surfaceTexture = null;
                    host.surface = null;
                    return;
                }
            case 17:
                ((ContentCanvas) this.target).invalidate();
                return;
            case 18:
                ((TextInputLayout) this.target).getEditText().requestLayout();
                return;
            case 19:
                {
                    TsNotificationListener listener = (TsNotificationListener) this.target;
                    Object activeNotifications;
                    // A failing getActiveNotifications becomes an empty array, and the branch then
                    // runs on no notifications.
                    try {
                        activeNotifications = listener.getActiveNotifications();
                    } catch (Throwable throwable) {
                        activeNotifications = new FailureResult3(throwable);
                    }
                    Object[] array = (Object[]) (activeNotifications instanceof FailureResult3 ? null : activeNotifications);
                    StatusBarNotification[] notifications = (StatusBarNotification[]) (array == null
                            ? new StatusBarNotification[0] : array);
                    ArrayList recommendations = new ArrayList<>();
                    ArrayList others = new ArrayList<>();
                    for (StatusBarNotification notification : notifications) {
                        // Notifications from this app's own package, and those with no
                        // Notification object, always go to others. The rest count as
                        // recommendations when their category is recommendation or their extras
                        // hold android.contentType.
                        if (!AppHelpers2.areEqual(notification.getPackageName(), listener.getPackageName())) {
                            Notification content = notification.getNotification();
                            if (content != null) {
                                if (AppHelpers2.areEqual(content.category, "recommendation")) {
                                    recommendations.add(notification);
                                    continue;
                                }
                                BaseBundle extras = content.extras;
                                if (extras != null && extras.containsKey("android.contentType")) {
                                    recommendations.add(notification);
                                    continue;
                                }
                            }
                        }
                        others.add(notification);
                    }
                    // The other notifications are mapped and handed to the main thread before
                    // MainThreadTask(3) is posted. Recommendations are parsed afterwards on the
                    // current thread.
                    List mapped = SequencesKt.toList(SequencesKt.map(new ListSequence(1, others), new NotificationMapper(3, listener)));
                    NotificationUtils.runOnMainThread(new NotificationListTask(0, mapped));
                    NotificationUtils.mainHandler.post(new MainThreadTask(3));
                    ArrayList parsed = new ArrayList<>();
                    int size = recommendations.size();
                    int index = 0;
                    while (index < size) {
                        Object element = recommendations.get(index);
                        index++;
                        StatusBarNotification notification = (StatusBarNotification) element;
                        Object parseResult;
                        // Each recommendation is parsed separately, so a throw or a null result
                        // drops only that one.
                        try {
                            parseResult = NotificationHelper.parseNotification(listener, notification);
                        } catch (Throwable throwable) {
                            parseResult = new FailureResult3(throwable);
                        }
                        if (parseResult instanceof FailureResult3) {
                            parseResult = null;
                        }
                        AppRecommendation recommendation = (AppRecommendation) parseResult;
                        if (recommendation != null) {
                            parsed.add(recommendation);
                        }
                    }
                    // The parsed list is handed to the main thread even when it is empty.
                    NotificationHelper.runOnMainThread(new RecommendationListTask(0, parsed));
                    return;
                }
            case 20:
                {
                    UpdateManager manager = (UpdateManager) this.target;
                    ((AtomicReference) manager.cache).set(null);
                    synchronized (manager) {
                        // The mark flags unsaved changes. Entries are copied under the store's
                        // lock into an unmodifiable map, and the mark is cleared while the
                        // manager's lock is still held, so one marked change set is written once.
                        if (((AtomicMarkableReference) manager.owner).isMarked()) {
                            KeyValueStore reference;
                            KeyValueStore store = reference = (KeyValueStore) ((AtomicMarkableReference) manager.owner).getReference();
                            synchronized (reference) {
                                map = Collections.unmodifiableMap(new HashMap<>(store.entries));
                            }
                            AtomicMarkableReference keysRef = (AtomicMarkableReference) manager.owner;
                            keysRef.set((KeyValueStore) keysRef.getReference(), false);
                        }
                    }
                    // The write happens outside both locks. map stays null, and nothing is
                    // written, when no change was marked.
                    if (map != null) {
                        PreferenceEditor editor = (PreferenceEditor) manager.host;
                        ((MetadataWriter) editor.writer).writeKeys((String) editor.sessionId, map, manager.initialized);
                    }
                    return;
                }
            case 21:
                {
                    WifiManager wifiManager = (WifiManager) this.target;
                    // Reconnect is tried only while Wi-Fi is enabled, and any throw from it is
                    // caught.
                    if (wifiManager.isWifiEnabled()) {
                        Object result;
                        try {
                            result = wifiManager.reconnect();
                        } catch (Throwable throwable) {
                            result = new FailureResult3(throwable);
                        }
                        Boolean fallback = Boolean.FALSE;
                        Boolean reconnected = (Boolean) (result instanceof FailureResult3 ? fallback : result);
                    }
                    return;
                }
            case 22:
                {
                    ServiceIntentRequest request = (ServiceIntentRequest) this.target;
                    // Logs the timeout and then completes the request's completion with a null
                    // result.
                    Log.w("FirebaseMessaging",
                            "Service took too long to process intent: " + request.intent.getAction() + " finishing.");
                    request.completion.trySetResult(null);
                    return;
                }
            default:
                {
                    // Any other kind treats target as a ScheduledCallback and enqueues a
                    // CallbackTask of kind 25, built from it, on the callback's task.
                    ScheduledCallback callback = (ScheduledCallback) this.target;
                    TaskBase task = callback.task;
                    CallbackTask callbackTask = new CallbackTask(25, callback);
                    task.enqueue(callbackTask);
                    return;
                }
        }
    }
}
