/*
 * Runs one of many small posted jobs, chosen by the integer tag given at construction, against a
 * target object that run() casts to the type that tag expects. Most cases are self-rescheduling
 * tickers: they update a view or some state and post this same instance again on a handler, so one
 * runnable keeps looping until its owner removes it or a guard stops the repost. Others run once,
 * such as finishing an activity, flushing fragment transactions, dispatching a dismiss callback or
 * showing the keyboard. The invalidation case reads changed table ids inside a transaction through
 * collectInvalidatedTables and then notifies the registered observers with them.
 */
package app.core;

import androidx.fragment.app.Fragment;
import android.animation.ValueAnimator;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.leanback.widget.SearchBar;
import androidx.leanback.widget.SearchEditText;
import androidx.leanback.widget.picker.DatePicker;
import androidx.leanback.widget.picker.PickerColumn;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.perf.metrics.AppStartTrace;

import java.lang.ref.ReferenceQueue;
import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.locks.Lock;

import tss.t.tslauncher.feed.PlayerActivity;
import tss.t.tslauncher.tv.R;

/**
 * Pairing a tag with an untyped target lets a single Runnable class serve every job; a target of
 * the wrong type for its tag only fails with a ClassCastException when run() executes.
 */
public final class TaskRunnable2 implements Runnable {
    /**
     * Selects the branch in run(); any value outside 0 to 28 falls to the default branch, which
     * expects a StaggeredGridLayoutManager.
     */
    public final int taskId;
    public final Object target;
    public TaskRunnable2(int taskId, Object target){
        this.taskId = taskId;
        this.target = target;
    }

    /**
     * Reads the id in the first column of every row of room_table_modification_log whose
     * invalidated flag is 1. Case 19 calls this inside an open write transaction. When at least
     * one id is found, those flags are set back to 0 and the tracker's autoCloser, when set, is
     * released before returning. An empty result skips all of that and returns at once.
     */
    public TableIdSet collectInvalidatedTables() {
        TableChangeTracker tracker = (TableChangeTracker) target;
        TableIdSet ids = new TableIdSet();
        Cursor query = tracker.database.query(new SqlQuery(17, "SELECT * FROM room_table_modification_log WHERE invalidated = 1;", null));
        try {
            while (query.moveToNext()) {
                ids.add(query.getInt(0));
            }
        } catch (Throwable th) {
            // closeWithCause closes the cursor while attaching th, then the original failure is
            // rethrown so the caller sees the query error.
            kotlin.io.CloseableKt.closeFinally(query, th);
            throw th;
        }
        query.close();
        TableIdSet built = ids;
        if (!built.backingMap.isEmpty()) {
            tracker.database.getOpenHelper().getWritableDatabase().execSQL("UPDATE room_table_modification_log SET invalidated = 0 WHERE invalidated = 1;");
            if (((TableChangeTracker) target).autoCloser != null) {
                AutoCloseHandle closeHandle = ((TableChangeTracker) target).autoCloser;
                if (closeHandle != null) {
                    closeHandle.release();
                    return built;
                }
                throw new IllegalArgumentException("Required value was null.");
            }
        }
        return built;
    }

    public final void run() {
        switch (taskId) {
            case 0:
                // Cleaner loop: remove() blocks until a tracked reference is enqueued and cleanUp
                // then handles it. The loop has no normal exit, so whatever thread runs this case
                // is taken over by it. An interruption restores the thread's interrupt flag and
                // ends the loop.
                ReferenceCleaner cleaner = (ReferenceCleaner) target;
                cleaner.getClass();
                while (true) {
                    try {
                        ReferenceQueue referenceQueue = cleaner.queue;
                        cleaner.cleanUp((TrackedReference) referenceQueue.remove());
                    } catch (InterruptedException unused) {
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
            case 1:
                AppStartTrace appStartTrace = (AppStartTrace) target;
                // Sets l0l only while l01 is still null; otherwise nothing changes.
                if (appStartTrace.l01 == null) {
                    appStartTrace.l0l = true;
                }
                return;
            case 2:
                AssistantPanel assistantPanel = (AssistantPanel) target;
                // Rotates examples only while an example is showing and the list is non-empty; on
                // any other path it returns without reposting, which ends the cycle.
                if (assistantPanel.showingExample && !((List) assistantPanel.examples).isEmpty()) {
                    // Wraps to the start: with 3 examples and exampleIndex 2, (2 + 1) % 3 gives 0.
                    assistantPanel.exampleIndex = (assistantPanel.exampleIndex + 1) % ((List) assistantPanel.examples).size();
                    assistantPanel.setTranscript(-6642766, assistantPanel.context.getString(R.string.assistant_ui_try_example, ((List) assistantPanel.examples).get(assistantPanel.exampleIndex)), true);
                    // Reposts itself so the next example appears 3.5 seconds later.
                    assistantPanel.handler.postDelayed(this, 3500);
                    return;
                }
                return;
            case 3:
                EdgeAutoScroller edgeAutoScroller = (EdgeAutoScroller)target;
                // Auto-scroll tick: runs only while active, and clears active to end the chain
                // once the ramp has finished or shouldAnimate() returns false.
                if (edgeAutoScroller.active) {
                    DropDownList view = edgeAutoScroller.boundView;
                    ScrollState ramp = edgeAutoScroller.scrollState;
                    // On the first tick after animating was set, the ramp clock restarts: stopTime
                    // -1 marks that no stop has been requested, and offset is seeded with
                    // the same time so the first delta is close to zero.
                    if (edgeAutoScroller.animating) {
                        edgeAutoScroller.animating = false;
                        long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                        ramp.startTime = currentAnimationTimeMillis;
                        ramp.lastTime = -1L;
                        ramp.offset = currentAnimationTimeMillis;
                        ramp.velocity = 0.5f;
                    }
                    // Scrolling continues while no stop time is recorded, or while the clock is
                    // still inside the ramp-down window that follows it.
                    if (ramp.lastTime <= 0 || (AnimationUtils.currentAnimationTimeMillis() <= ramp.lastTime + ramp.delta)) {
                        if (edgeAutoScroller.canScrollInDirection()) {
                            // A pending touch is cancelled with a synthetic ACTION_CANCEL at
                            // position 0,0, so the list drops the touch it was tracking while it
                            // scrolls; the event is recycled right after dispatch.
                            if (edgeAutoScroller.touchDown) {
                                edgeAutoScroller.touchDown = false;
                                long uptimeMillis = SystemClock.uptimeMillis();
                                MotionEvent obtain = MotionEvent.obtain(uptimeMillis, uptimeMillis, MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0);
                                view.onTouchEvent(obtain);
                                obtain.recycle();
                            }
                            // A offset of 0 means the ramp was never started, so no delta
                            // can be computed.
                            if (ramp.offset == 0) {
                                throw new RuntimeException("Cannot compute scroll delta before calling start()");
                            }
                            long currentAnimationTimeMillis2 = AnimationUtils.currentAnimationTimeMillis();
                            float l = ramp.computeVelocity(currentAnimationTimeMillis2);
                            // Elapsed milliseconds since the previous tick; offset then
                            // advances so each tick scrolls only its own interval.
                            long j = currentAnimationTimeMillis2 - ramp.offset;
                            ramp.offset = currentAnimationTimeMillis2;
                            // Scroll by elapsed time scaled with the ramp curve 4l - 4l^2 and the velocity
                            edgeAutoScroller.listView.scrollListBy((int) (j * (l * 4.0f + -4.0f * l * l) * ramp.y));
                            // The next tick runs on the next animation frame rather than after a
                            // fixed delay.
                            view.postOnAnimation(this);
                            return;
                        }
                    }
                    edgeAutoScroller.active = false;
                    return;
                }
                return;
            case 4:
                ((ImageOutAnimationListener) target).host.finish();
                return;
            case 5:
                SettleTask settleTask = (SettleTask) target;
                // posted is cleared first, marking this task as no longer queued.
                settleTask.posted = false;
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) settleTask.behavior;
                // The behaviour's drag helper and internal state setter are not public: while it is
                // settling (state 2), setState goes on settling toward targetState or sets it.
                if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_SETTLING) {
                    bottomSheetBehavior.setState(settleTask.targetState);
                }
                return;
            case 6:
                ShelfFragment shelfFragment = (ShelfFragment) target;
                // With one item or none there is nothing to rotate, so the ticker only reposts.
                if (shelfFragment.items.size() > 1) {
                    View view2 = shelfFragment.root;
                    if (view2 == null) {
                        AppHelpers2.throwUninitialized("root");
                        throw null;
                    }
                    // When nothing under root has focus, the current item stays and the ticker
                    // reposts.
                    View findFocus = view2.findFocus();
                    if (findFocus != null) {
                        TextView textView = shelfFragment.openButton;
                        if (textView == null) {
                            AppHelpers2.throwUninitialized("openButton");
                            throw null;
                        }
                        // Focus on the open button allows rotation directly; otherwise the parent
                        // chain is walked to see whether focus lies inside the top row.
                        if (findFocus != textView) {
                            LinearLayout linearLayout = shelfFragment.row;
                            if (linearLayout == null) {
                                AppHelpers2.throwUninitialized("topRow");
                                throw null;
                            }
                            boolean z = false;
                            while (true) {
                                if (findFocus != null) {
                                    if (findFocus == linearLayout) {
                                        z = true;
                                        break;
                                    }
                                    ViewParent parent = findFocus.getParent();
                                    findFocus = parent instanceof View ? (View) parent : null;
                                } else {
                                    break;
                                }
                            }
                            // Focus is elsewhere on screen, so rotation is skipped this round and
                            // retried in 6 seconds.
                            if (!z) {
                                shelfFragment.handler.postDelayed(this, 6000L);
                                return;
                            }
                        }
                        // Example: with 4 items and index 3 the next index is 0, and updateContent
                        // redraws with it.
                        shelfFragment.index = (shelfFragment.index + 1) % shelfFragment.items.size();
                        shelfFragment.updateContent();
                    }
                }
                // Every path that gets here reposts, which keeps the 6-second cycle alive.
                shelfFragment.handler.postDelayed(this, 6000L);
                return;
            case 7:
                DockHomeFragment dockHomeFragment = (DockHomeFragment) target;
                int size = dockHomeFragment.heroItems.size();
                // An empty hero list skips the page change but still reposts, so paging resumes
                // once items are present.
                if (size != 0) {
                    int i = dockHomeFragment.pageIndex + 1;
                    // The double modulo keeps the result in 0 to size - 1 even if pageIndex + 1 is
                    // negative; with size 5 and pageIndex 4 the result is 0.
                    dockHomeFragment.pageIndex = ((i % size) + size) % size;
                    dockHomeFragment.bindHero();
                }
                // The delay is asked from currentDelay() on every tick instead of being fixed.
                dockHomeFragment.handler.postDelayed(this, dockHomeFragment.currentDelay());
                return;
            case 8:
                KidsHomeFragment kidsHomeFragment = (KidsHomeFragment) target;
                TextView textView2 = kidsHomeFragment.statusView;
                if (textView2 != null) {
                    // Without a context the label is left unchanged, but the one-minute tick still
                    // reposts.
                    Context fragmentContext = kidsHomeFragment.getContext();
                    if (fragmentContext != null) {
                        Object result;
                        try {
                            // Any failure while reading the remaining minutes is caught as a
                            // FailureResult3 and then treated like a missing value, which hides
                            // the label.
                            result = ParentalControls.lruCache.forContext(fragmentContext).minutesLeft();
                        } catch (Throwable th) {
                            result = new FailureResult3(th);
                        }
                        Integer num = (Integer) (result instanceof FailureResult3 ? null : result);
                        if (num == null) {
                            textView2.setVisibility(View.GONE);
                        } else {
                            int intValue = num.intValue();
                            textView2.setVisibility(View.VISIBLE);
                            // Remaining minutes are formatted as: 0 or less shows the time-up
                            // text, 135 gives 2 hours and 15 minutes, 120 gives 2 hours only, and
                            // 45 stays in minutes.
                            textView2.setText(intValue <= 0 ? kidsHomeFragment.getString(R.string.home_kids_time_up) : intValue >= 60 ? intValue % 60 > 0 ? kidsHomeFragment.getString(R.string.home_kids_time_left_hm, Integer.valueOf(intValue / 60), Integer.valueOf(intValue % 60)) : kidsHomeFragment.getString(R.string.home_kids_time_left_h, Integer.valueOf(intValue / 60)) : kidsHomeFragment.getString(R.string.home_kids_time_left_m, Integer.valueOf(intValue)));
                            // Five minutes or fewer switches to the warning style, with fixed text
                            // and background colours in place of the theme accent at alpha 61.
                            boolean z2 = intValue <= 5;
                            textView2.setTextColor(z2 ? -1 : kidsHomeFragment.getTextColor());
                            GradientDrawable gradientDrawable = new GradientDrawable();
                            gradientDrawable.setCornerRadius(kidsHomeFragment.dp(16));
                            int color;
                            if (z2) {
                                color = -4645860;
                            } else {
                                TsTheme theme = kidsHomeFragment.theme;
                                if (theme == null) {
                                    AppHelpers2.throwUninitialized("theme");
                                    throw null;
                                }
                                color = KidsHomeFragment.withAlpha(theme.accent, 61);
                            }
                            gradientDrawable.setColor(color);
                            textView2.setBackground(gradientDrawable);
                        }
                    }
                }
                // Reposts every minute so the countdown stays current.
                kidsHomeFragment.mainHandler.postDelayed(this, 60_000L);
                return;
            case 9:
                RealtimeConnector task = (RealtimeConnector) target;
                ScheduledExecutorService scheduledExecutorService = task.scheduler;
                // Nothing happens when canConnect() is false, and this case never reposts itself.
                if (task.canConnect()) {
                    BackoffInfo backoff = task.metadataStore.backoffInfo();
                    task.clock.getClass();
                    // While the stored backoff end time is still in the future, the attempt is
                    // deferred through retryLater().
                    if (new Date(System.currentTimeMillis()).before(backoff.backoffEndTime)) {
                        task.retryLater();
                    } else {
                        InstallationsProvider installations = (InstallationsProvider) task.installations;
                        PendingTask idTask = installations.getId();
                        PendingTask tokenTask = installations.getToken();
                        // The installation id and token are requested together;
                        // ConnectContinuation runs on the scheduler after both finish, and the
                        // FlowBuilder callback runs once that continuation succeeds.
                        PendingTask combined = AssistantUtils.INSTANCE.whenAll(idTask, tokenTask).continueWith(scheduledExecutorService, new ConnectContinuation(task, idTask, tokenTask, 0));
                        AssistantUtils.INSTANCE.whenAll(combined).addOnSuccessListener(scheduledExecutorService, new FlowBuilder(4, task, combined));
                    }
                }
                return;
            case 10:
                DatePicker datePicker = (DatePicker)target;
                boolean z3 = true;
                boolean z4 = true;
                // Three column indices; a negative index means that column is absent, and it is
                // skipped.
                // The picker's column indices and calendars are read through its public calls: the
                // columns stand in the order of D, M and Y in its format.
                String format = datePicker.getDatePickerFormat().toUpperCase(Locale.ROOT);
                int[] iArr = {format.indexOf('D'), format.indexOf('M'), format.indexOf('Y')};
                int[] fields = {Calendar.DAY_OF_MONTH, Calendar.MONTH, Calendar.YEAR};
                Calendar current = Calendar.getInstance(), min = Calendar.getInstance(), max = Calendar.getInstance();
                current.setTimeInMillis(datePicker.getDate());
                min.setTimeInMillis(datePicker.getMinDate());
                max.setTimeInMillis(datePicker.getMaxDate());
                // Columns are visited from index 2 down to 0. z3 and z4 stay true only while every
                // field visited so far equals its value in min or max; that decides whether a
                // column's range comes from min and max or from the actual minimum and maximum
                // of the current date's field.
                for (int i2 = 2; i2 >= 0; i2--) {
                    if (iArr[i2] >= 0) {
                        int i4 = fields[i2];
                        PickerColumn column = datePicker.getColumnAt(iArr[i2]);
                        boolean z5 = false;
                        int low = z3 ? min.get(i4) : current.getActualMinimum(i4);
                        if (low != column.getMinValue()) {
                            column.setMinValue(low);
                            z5 = true;
                        }
                        int high = z4 ? max.get(i4) : current.getActualMaximum(i4);
                        if (high != column.getMaxValue()) {
                            column.setMaxValue(high);
                            z5 = true;
                        }
                        int i7 = current.get(i4);
                        z3 &= i7 == min.get(i4);
                        z4 &= i7 == max.get(i4);
                        // setColumnAt is called only when the range actually changed.
                        if (z5) {
                            datePicker.setColumnAt(iArr[i2], column);
                        }
                        // The column's value then follows the current date; setColumnValue moves
                        // the grid selection to it.
                        datePicker.setColumnValue(iArr[i2], i7, false);
                    }
                }
                return;
            case 11:
                ExecutorService executorService = DiagnosticsReport.ioExecutor;
                Context context = (Context) this.target;
                // Maintenance runs only when remote logs are enabled, on the io executor, and gets
                // the application context rather than the given one.
                if (DiagnosticsReport.isRemoteLogsEnabled(context)) {
                    Context applicationContext = context.getApplicationContext();
                    DiagnosticsReport.ioExecutor.execute(new MaintenanceTask(applicationContext, 6));
                }
                // Reposts every 1,800,000 ms, which is 30 minutes, whether or not maintenance ran.
                DiagnosticsReport.mainHandler.postDelayed(this, 1800000L);
                return;
            case 12:
                BaseDialogFragment baseDialogFragment = (BaseDialogFragment) target;
                // Forwards the stored dialog to the dismiss listener, which must be non-null here.
                baseDialogFragment.dismissListener.onDismiss(baseDialogFragment.dialog);
                return;
            case 13:
                DropDownList dropDownList = (DropDownList) this.target;
                // Clears hoverTask before drawable state is refreshed.
                dropDownList.hoverTask = null;
                dropDownList.drawableStateChanged();
                return;
            case 14:
                ScrollbarFader fader = (ScrollbarFader) this.target;
                ValueAnimator valueAnimator = fader.fadeAnimator;
                int i11 = fader.state;
                // State 1 cancels the running animator before fading; state 2 fades directly; any
                // other state leaves the fader untouched.
                if (i11 == 1) {
                    valueAnimator.cancel();
                } else if (i11 != 2) {
                    return;
                }
                fader.state = 3;
                // Fades from the animator's current value down to 0 over 500 ms, so an interrupted
                // fade resumes from where it stopped; state 3 records that the fade-out is
                // running.
                valueAnimator.setFloatValues(((Float) valueAnimator.getAnimatedValue()).floatValue(), 0.0f);
                valueAnimator.setDuration(500L);
                valueAnimator.start();
                return;
            case 15:
                Fragment baseFragment = (Fragment) target;
                // Acts only once the fragment has a content view.
                if (baseFragment.getView() != null) {
                    baseFragment.startPostponedEnterTransition();
                }
                return;
            // Runs the fragment manager's pending actions, passing true.
            case 16:
                ((FragmentManager2) this.target).execPendingActions(true);
                return;
            case 17:
                LoadingIndicatorView indicator = (LoadingIndicatorView) target;
                final View centerDot = indicator.background;
                final View rightDot = indicator.rightDot;
                final View leftDot = indicator.leftDot;
                // The chain stops once animating is false, because no repost happens then.
                if (indicator.animating) {
                    // elapsed is in seconds since startTime; each dot uses its own period and
                    // phase offset, so they do not pulse in step.
                    final float elapsed = (System.currentTimeMillis() - indicator.startTime) / 1000f;
                    // Each alpha is a base plus an amplitude times interpolate(...): the side dots
                    // use base 0.55 and amplitude 0.45, the centre uses 0.7 and 0.3.
                    leftDot.setAlpha(0.55f + 0.45f * LoadingIndicatorView.interpolate(indicator, elapsed, 5.5f));
                    rightDot.setAlpha(0.55f + 0.45f * LoadingIndicatorView.interpolate(indicator, elapsed + 2.3f, 7.3f));
                    // Drift follows a slow sine and cosine of elapsed time with periods of 80 and
                    // 95 seconds, scaled to 1.2% of the width and 1.0% of the height; the right
                    // dot moves the opposite way at 60% of that offset.
                    final float dx = indicator.getWidth() * 0.012f * (float) Math.sin(elapsed * (float) (2f * Math.PI) / 80f);
                    final float dy = indicator.getHeight() * 0.010f * (float) Math.cos(elapsed * (float) (2f * Math.PI) / 95f);
                    leftDot.setTranslationX(dx);
                    leftDot.setTranslationY(dy);
                    rightDot.setTranslationX(-dx * 0.6f);
                    rightDot.setTranslationY(-dy * 0.6f);
                    centerDot.setAlpha(0.7f + 0.3f * LoadingIndicatorView.interpolate(indicator, elapsed, 18f));
                    final float scale = 1.04f + 0.04f * LoadingIndicatorView.interpolate(indicator, elapsed + 4f, 26f);
                    centerDot.setScaleX(scale); centerDot.setScaleY(scale);
                    // 66 ms between frames gives roughly 15 updates per second.
                    indicator.handler.postDelayed(this, 66);
                }
                return;
            case 18:
                RecyclerView.LayoutManager gridLayoutManager = (RecyclerView.LayoutManager)target;
                gridLayoutManager.requestLayout();
                return;
            case 19:
                // Do invalidation tracking
                Lock lock = ((TableChangeTracker) this.target).database.getCloseLock$room_runtime_release();
                Set invalidatedIds;
                // The read side of closeLock is held for the checks and the query, and the finally
                // block releases it on every path, including the early return.
                lock.lock();
                try {
                    // Proceeds only when the tracker is initialized, a refresh was requested and
                    // the writable database is not already in a transaction. compareAndSet clears
                    // the request atomically, so two queued runs for one request query only once.
                    if (((TableChangeTracker) this.target).ensureInitialized()
                            && ((TableChangeTracker) this.target).pendingRefresh.compareAndSet(true, false)
                            && !((TableChangeTracker) this.target).database.getOpenHelper().getWritableDatabase().inTransaction()) {
                        androidx.sqlite.db.SupportSQLiteDatabase db = ((TableChangeTracker) this.target).database.getOpenHelper().getWritableDatabase();
                        // The transaction is marked successful only if collectInvalidatedTables
                        // returns normally; endTransaction runs either way.
                        db.beginTransaction();
                        try {
                            invalidatedIds = collectInvalidatedTables();
                            db.setTransactionSuccessful();
                        } finally {
                            db.endTransaction();
                        }
                    } else {
                        return;
                    }
                } catch (IllegalStateException e) {
                    Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e);
                    invalidatedIds = EmptyIdSet.INSTANCE;
                } catch (SQLiteException e) {
                    android.util.Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e);
                    invalidatedIds = EmptyIdSet.INSTANCE;
                } finally {
                    lock.unlock();
                }

                // If there are tables changed then run the observers with them.
                if (!invalidatedIds.isEmpty()) {
                    TableChangeTracker tracker = (TableChangeTracker) this.target;
                    // Iteration holds the observers monitor, and every observer receives the same
                    // id set.
                    synchronized (tracker.observers)    {
                        Iterator it = tracker.observers.iterator();
                        while (it.hasNext()) {
                            ((ObserverEntry) ((Map.Entry) it.next()).getValue()).notifyTables(invalidatedIds);
                        }
                    }
                }
                return;
            case 20:
                ObservableValue observableValue = (ObservableValue)target;
                Object obj;
                // The pending value is swapped with NOT_SET under dataLock, and setValue runs with
                // the taken value only after the lock is released.
                synchronized (observableValue.dataLock) {
                    obj = observableValue.pendingData;
                    observableValue.pendingData = ObservableValue.NOT_SET;
                }
                observableValue.setValue(obj);
                return;
            case 21:
                LockScreen lockScreen = (LockScreen) target;
                lockScreen.refresh();
                return;
            case 22:
                PlayerActivity playerActivity = (PlayerActivity) target;
                Set registry = PlayerActivity.registry;
                // Updates progress and reposts every 500 ms; nothing in this case stops the loop.
                playerActivity.updateProgress();
                playerActivity.handler.postDelayed(this, 500);
                return;
            case 23:
                RootHolder overlay = (RootHolder) target;
                // The spinner is created lazily and only once: only when enabled is set, a
                // view exists, the holder is attached and no spinner has been made yet.
                if (overlay.enabled) {
                    if (overlay.view != null && overlay.attached) {
                        if (overlay.indicatorView == null) {
                            Context containerContext = ((ViewGroup) overlay.view).getContext();
                            overlay.indicatorView = new ProgressBar(containerContext, null, android.R.attr.progressBarStyleLarge);
                            // -2 is WRAP_CONTENT for both dimensions, and gravity 17 is
                            // Gravity.CENTER.
                            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
                            layoutParams.gravity = 17;
                            ((ViewGroup) overlay.view).addView((ProgressBar) overlay.indicatorView, layoutParams);
                        }
                    }
                }
                return;
            case 24:
                // Glide's request manager; its lifecycle is not public: onStart resumes its requests
                // as registering it on a started lifecycle would.
                com.bumptech.glide.RequestManager imageLoader = (com.bumptech.glide.RequestManager) target;
                imageLoader.onStart();
                return;
            case 25:
                ClockScreensaver clockScreensaver = (ClockScreensaver) target;
                clockScreensaver.updateClock();
                clockScreensaver.placeInfo(true);
                // Aligns the next tick to just after the next minute boundary: at 42,000 ms into a
                // minute the delay is 60,000 - 42,000 + 50 = 18,050 ms.
                clockScreensaver.handler.postDelayed(this, 60_000 - System.currentTimeMillis() % 60_000 + 50);
                return;
            case 26:
                SearchBarFocus focusTask = (SearchBarFocus)target;
                SearchBar searchBar = focusTask.searchBar;
                // The bar's own flag and text field are not public: focus is requested on the bar.
                searchBar.requestFocus();
                return;
            case 27:
                SearchEditText searchEditText = (SearchEditText)target;
                // The field's keyboard dismiss listener is not public: a back key before the IME
                // hands the dismiss to it.
                searchEditText.onKeyPreIme(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                return;
            case 28:
                SearchAutoComplete autoComplete = (SearchAutoComplete) this.target;
                // The keyboard is shown only while IIl is set, and IIl is cleared afterwards, so a
                // repeated run does nothing.
                if (autoComplete.IIl) {
                    InputMethodManager inputMethodManager = (InputMethodManager) autoComplete.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.showSoftInput(autoComplete, 0);
                    autoComplete.IIl = false;
                }
                return;
            default:
                ((StaggeredGridLayoutManager)this.target).invalidateSpanAssignments();
                return;
        }
    }
}
