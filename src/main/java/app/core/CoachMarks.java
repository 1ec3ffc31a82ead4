/*
 * Shows one-time coach-mark overlays on activities and keeps the set of seen marks in a cached
 * state that is saved locally and synced with a server. scheduleShow checks that state and posts a
 * delayed attempt. tryShow then waits for the activity, the parental and unlock gate, an anchor
 * view and sync readiness before it adds a CoachMarkView, and markSeen records the mark. loadState
 * reads coach_marks.json once into the volatile cachedState, and updateState swaps in a mapped
 * copy under LOCK. sync pushes or fetches seen ids and retries failures with growing delays.
 */
package app.core;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import android.os.Handler;
import android.os.Looper;
import android.util.AtomicFile;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

import tss.t.tslauncher.tv.R;
import androidx.core.os.UserManagerCompat;

public final class CoachMarks {
    /**
     * The pending sync task. scheduleSync replaces it under LOCK and cancels the previous one
     * first.
     */
    public static ScheduledFuture scheduledRefresh;

    /**
     * Set in sync's finally block after every attempt, whether it succeeded or failed. tryShow
     * treats it as readiness even when the state was never checked against the server.
     */
    public static volatile boolean syncDone;
    /**
     * Index into RETRY_DELAYS for the next failed sync. Each failure increments it and a success
     * resets it to 0, both under LOCK.
     */
    public static int retryIndex;
    /**
     * Delays after the first, second and third consecutive failures (1, 5 and 30 minutes). A
     * fourth failure schedules nothing.
     */
    public static final long[] RETRY_DELAYS = {60_000L, 5 * 60_000L, 30 * 60_000L};
    public static final Object LOCK = new Object();
    /**
     * It has a single thread, so tasks queued by updateState and scheduleSync run one after
     * another in the order they were submitted.
     */
    public static final ScheduledExecutorService scheduler =
            Executors.newSingleThreadScheduledExecutor(new NamedThreadFactory2(0));
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    // Per-activity bookkeeping: the overlay on screen, whether a mark was shown, whether an observer is registered.
    public static final WeakHashMap<FragmentActivity, CoachMarkView> overlays = new WeakHashMap<>();
    public static final WeakHashMap<FragmentActivity, Boolean> shownInActivity = new WeakHashMap<>();
    /**
     * Records activities that already have an OverlayLifecycleObserver, so scheduleShow adds the
     * observer only once.
     */
    public static final WeakHashMap<FragmentActivity, Boolean> pendingActivities = new WeakHashMap<>();

    /**
     * loadState reads this without the lock on its fast path. It stays null until the file has
     * been read, and remains null while the user is locked.
     */
    public static volatile CoachMarkState cachedState;

    /**
     * Depth-first search for the first view whose ts_coach_anchor tag equals tag and that is shown
     * with a non-zero size. A view that is not VISIBLE returns null at once, so its whole subtree
     * is skipped. A tagged view with zero size does not match, and the search continues into its
     * children.
     */
    public static View findTaggedView(View root, String tag) {
        if (root == null || root.getVisibility() != View.VISIBLE) return null;
        if (AppHelpers2.equalsNullSafe(root.getTag(R.id.ts_coach_anchor), tag)
                && root.isShown() && root.getWidth() > 0 && root.getHeight() > 0) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0, count = group.getChildCount(); i < count; i++) {
                View found = findTaggedView(group.getChildAt(i), tag);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Bit 4 of flags selects a 1200 ms delay instead of 2500 ms. remove is always true on this
     * path.
     */
    public static void show(final FragmentActivity activity, final Screen descriptor, final Task3 anchor, int flags) {
        scheduleShow((flags & 4) != 0 ? 1200L : 2500L, descriptor, activity, anchor, true);
    }

    /**
     * Every early return leaves the mark unseen. While the anchor is missing or sync is not ready,
     * the attempt reposts itself through RetryShow every 400 ms until delay reaches a limit: 8000
     * ms when not ready, and 2000 ms when ready but without an anchor.
     */
    public static void tryShow(long delay, Screen descriptor, FragmentActivity activity,
            Task3 anchor, boolean remove) {
        if (activity.isFinishing() || activity.isDestroyed()) return;
        // Only a resumed activity that has no overlay and has not yet shown a mark may continue.
        if (!activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED) || AppHelpers2.equalsNullSafe(shownInActivity.get(activity), Boolean.TRUE) || overlays.get(activity) != null) return;
        CoachMarkState state = loadState(activity);
        if (state == null) return;
        String id = descriptor.getId();
        if (state.seen.contains(id)) return;
        boolean gated;
        // The mark is suppressed when the user is locked, on a kids profile, when ParentalControls
        // reports blocked, or when any of these checks throws.
        try {
            Handler mainThread = DirectBootTasks.mainHandler;
            if (!UserManagerCompat.isUserUnlocked(activity)) {
                gated = true;
            } else {
                ParentalControls controls = ParentalControls.lruCache.getInstance(activity);
                gated = controls.isKidsProfile() || ParentalControls.statusFor(controls, null).locked;
            }
        } catch (Throwable t) { gated = true; }
        if (gated) return;
        if (!activity.hasWindowFocus()) return;

        // An anchor that is not shown or has no size counts as missing.
        View view = (View) anchor.invoke();
        if (view == null || !view.isShown() || view.getWidth() <= 0 || view.getHeight() <= 0) {
            view = null;
        }
        // Ready means either the stored state was checked against the server or some sync attempt
        // has finished.
        CoachMarkState current = loadState(activity);
        boolean ready = current != null && current.serverChecked || syncDone;
        // Once the limit is reached, a not-ready state gives up. A ready state with no anchor
        // gives up when remove is true. Otherwise the overlay is shown with a null anchor.
        // Example: ready, anchor missing, delay 2400, remove false, so the overlay is shown
        // without an anchor.
        if (!ready || view == null) {
            long waited = ready ? 2000L : 8000L;
            if (delay < waited) {
                mainHandler.postDelayed(new RetryShow(delay, descriptor, activity, anchor, remove), 400L);
                return;
            }
            if (!ready || remove) return;
        }
        ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
        if (root == null) return;
        String title = activity.getString(descriptor.getTitleRes());
        String body = activity.getString(descriptor.getBodyRes());
        CoachMarkView overlay = new CoachMarkView(activity, title, body, view, new UnlockCallback(7, activity));
        // Both maps are filled before markSeen and addView, so any later scheduleShow or retry for
        // this activity returns early.
        overlays.put(activity, overlay);
        shownInActivity.put(activity, Boolean.TRUE);
        markSeen(activity, descriptor);
        // Focus is recorded before the overlay is added and takes focus itself.
        overlay.previousFocus = overlay.host.getCurrentFocus();
        root.addView(overlay, new FrameLayout.LayoutParams(-1, -1));
        overlay.bringToFront();
        overlay.requestFocus();
        // The overlay starts transparent with its content 16 dp lower. It then fades in over 220
        // ms while the content slides up over 260 ms.
        overlay.setAlpha(0f);
        overlay.contentLayout.setTranslationY(overlay.dp(16f));
        overlay.animate().alpha(1f).setDuration(220L).start();
        overlay.contentLayout.animate().translationY(0f).setDuration(260L).start();
        overlay.announceForAccessibility(overlay.getContentDescription());
        // The overlay dismisses itself after 20 seconds unless it is closed first.
        overlay.postDelayed(overlay.dismissAction, 20_000L);
    }

    /**
     * Double-checked lazy load. A non-null cache is returned without locking. Otherwise, and only
     * when the user is unlocked, the first caller under LOCK reads the file and caches the parsed
     * result. While the user is locked it returns null, and every caller treats null as "do
     * nothing".
     */
    public static CoachMarkState loadState(Context ctx) {
        CoachMarkState state = cachedState;
        if (state != null) return state;
        Handler mainThread = DirectBootTasks.mainHandler;
        boolean unlocked = UserManagerCompat.isUserUnlocked(ctx);
        if (!unlocked) return null;
        CoachMarkState cur;
        synchronized (LOCK) {
            cur = cachedState;
            if (cur == null) {
                ctx.getApplicationContext();
                Object raw;
                // A missing or unreadable file does not throw here. The failure becomes a null
                // JSON string that is passed to CoachMarkState.fromJson.
                try {
                    Context app = ctx.getApplicationContext();
                    byte[] bytes = new AtomicFile(new File(app.getNoBackupFilesDir(), "coach_marks.json"))
                            .readFully();
                    Charset charset = java.nio.charset.StandardCharsets.UTF_8;
                    raw = new String(bytes, charset);
                }
                catch (Throwable t) { raw = new FailureResult3(t); }
                String json = (String) (raw instanceof FailureResult3 ? null : raw);
                RegexPattern pat = CoachMarkState.ID_PATTERN;
                cur = CoachMarkState.fromJson(json);
                cachedState = cur;
                return cur;
            }
        }
        return cur;
    }

    /**
     * One sync pass. A pending reset is sent first as a DELETE, and the pass stops if the state is
     * still reset-pending afterwards. Next, up to 64 unsynced ids are POSTed. When there are none
     * and the server was never checked, the server's list is fetched with GET instead. Any
     * exception goes to the retry path.
     */
    public static void sync(Context ctx) {
        try {
            ApiClient client = ApiClient.errorMatcher.getInstance(ctx);
            CoachMarkState state = loadState(ctx);
            if (state == null) return;

            if (state.resetPending) {
                ApiResponse resp = ApiClient.requestDefaults(client, "DELETE", "/v1/device/coachmarks", null, null, 10000, 12);
                if (!resp.isSuccessful()) {
                    String msg = resp.getErrorMessage();
                    throw new IOException("DELETE " + resp.status + " " + (msg != null ? msg : ""));
                }
                updateState(ctx, new ActionDispatcher3(8, state));
            }

            state = loadState(ctx);
            if (state == null) return;
            if (state.resetPending) return;

            // Only the last 64 unsynced ids are sent in one pass, and duplicates collapse in the
            // set.
            Set sent = ListUtils.toSet(ListUtils.takeLast(state.unsynced, 64));

            // With nothing to send and the server already checked, no request is made at all.
            if (sent.isEmpty() && state.serverChecked) return;

            // Push unsynced marks if there are any, otherwise fetch the server's list.
            ApiResponse resp = sent.isEmpty()
                    ? ApiClient.requestDefaults(client, "GET", "/v1/device/coachmarks", null, null, 10000, 12)
                    : ApiClient.requestDefaults(client, "POST", "/v1/device/coachmarks",
                            new JSONObject().put("seen", new JSONArray(ListUtils.toList(sent))), null, 10000, 8);
            if (!resp.isSuccessful()) {
                String msg = resp.getErrorMessage();
                throw new IOException(resp.status + " " + (msg != null ? msg : ""));
            }

            // A missing seen array counts as empty, and empty strings from optString are dropped.
            JSONArray arr = resp.json.optJSONArray("seen");
            if (arr == null) arr = new JSONArray();
            IndexRange indices = PlayerUtils.createIntRange(0, arr.length());
            ArrayList dl = new ArrayList();
            Iterator iterator = indices.iterator();
            while (((IntRangeIterator) iterator).hasNext) {
                String it = arr.optString(((IntRangeIterator) iterator).nextInt());
                AppHelpers2.requireNonNull(it);
                String r = it.length() > 0 ? it : null;
                if (r != null) dl.add(r);
            }

            // SwitchTask builds the new state from the server list, the ids just sent, and the
            // state read before the request.
            updateState(ctx, new SwitchTask(dl, sent, state, 2));
            synchronized (LOCK) {
                retryIndex = 0;
            }
            CoachMarkState latest = loadState(ctx);
            if (latest == null) return;
            // If unsynced ids remain or a reset is pending, another pass is scheduled in 4 s.
            if (!latest.unsynced.isEmpty() || latest.resetPending) {
                scheduleSync(ctx, 4000L);
            }
            return;
        } catch (Exception e) {
            e.getMessage();
            Long delay = null;
            synchronized (LOCK) {
                // Backoff: consecutive failure n, counted from 0 since the last success, waits
                // RETRY_DELAYS[n]. For example, the third failure has index 2 and waits 30
                // minutes, while the fourth has index 3 and schedules nothing.
                int index = retryIndex;
                retryIndex = index + 1;
                if (index >= 0 && index < 3) {
                    delay = RETRY_DELAYS[index];
                }
            }
            if (delay != null) scheduleSync(ctx, delay);
            return;
        } finally {
            // This also runs after early returns, so a skipped or failed sync still stops tryShow
            // from waiting.
            syncDone = true;
        }
    }

    /**
     * Debounces syncs: a task already scheduled is cancelled without interrupting one that is
     * running, and a single new task is scheduled after delayMs.
     */
    public static void scheduleSync(Context ctx, long delayMs) {
        synchronized (LOCK) {
            Future f = scheduledRefresh;
            if (f != null) f.cancel(false);
            scheduledRefresh = scheduler.schedule(new MaintenanceTask(ctx, 3), delayMs, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Marks that are already seen stop here. The lifecycle observer is added once per activity
     * even if a mark was already shown, and only then is the attempt posted on the main looper
     * after delay.
     */
    public static void scheduleShow(long delay, Screen d, FragmentActivity a, Task3 anchor, boolean remove) {
        CoachMarkState state = loadState(a);
        if (state == null) return;
        String id = d.getId();
        if (state.seen.contains(id)) return;
        if (!AppHelpers2.equalsNullSafe(pendingActivities.get(a), Boolean.TRUE)) {
            pendingActivities.put(a, Boolean.TRUE);
            a.getLifecycle().addObserver(new OverlayLifecycleObserver(0, a));
        }
        if (AppHelpers2.equalsNullSafe(shownInActivity.get(a), Boolean.TRUE) || overlays.get(a) != null) return;
        mainHandler.postDelayed(new ShowRunnable(a, d, remove, anchor), delay);
    }

    /**
     * Does nothing when the state is unavailable or the id is already seen. Otherwise it records
     * the id through the mapper and schedules a sync 4 s later using the application context.
     */
    public static void markSeen(Context ctx, Screen d) {
        CoachMarkState state = loadState(ctx);
        if (state != null) {
            String id = d.getId();
            if (!state.seen.contains(id)) {
                updateState(ctx, new ActionDispatcher3(7, d));
                scheduleSync(ctx.getApplicationContext(), 4000L);
                return;
            }
        }
    }

    /**
     * Copy-on-write update: fn.map receives the current state and returns its replacement. Loading
     * first ensures the cache exists, and a locked user makes this a no-op. A result equal to
     * current skips both the write and the follow-up task. The follow-up task is queued on the
     * scheduler outside the lock.
     */
    public static void updateState(Context ctx, Mapper fn) {
        Context app = ctx.getApplicationContext();
        AppHelpers2.requireNonNull(app);
        if (loadState(app) == null) return;
        synchronized (LOCK) {
            CoachMarkState current = cachedState;
            if (current == null) return;
            CoachMarkState updated = (CoachMarkState) fn.map(current);
            if (AppHelpers2.equalsNullSafe(updated, current)) return;
            cachedState = updated;
        }
        scheduler.execute(new MaintenanceTask(app, 4));
    }
}
