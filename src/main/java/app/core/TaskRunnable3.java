/*
 * Runs one of many small deferred jobs, chosen by an integer id, against a single object captured
 * when the task is built. Construction stores the id and the target. Later, run() switches on the
 * id, casts the target to the type that case expects and performs one step, so the two must match.
 * The cases cover UI chores such as rotating a preview card, moving focus and driving a coverflow
 * animation. They also cover background work: counting down a CodecCallback, delivering a player
 * message, loading emoji font metadata through loadEmojiMetadata, and a home-health check in
 * MainActivity that may show a lost-home or general reminder backed by shared preferences.
 * Instances share no state beyond what their targets hold.
 */
package app.core;

import androidx.lifecycle.Lifecycle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentInternals;
import android.animation.ValueAnimator;
import android.app.Instrumentation;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Trace;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.graphics.TypefaceCompat;
import androidx.core.provider.FontsContractCompat;
import androidx.emoji2.text.MetadataRepo;
import androidx.media3.common.util.Util;
import com.google.android.material.carousel.CarouselLayoutManager;

import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import tss.t.tscore.utils.ContextUtilsKt;
import tss.t.tslauncher.assistant.AssistantActivity;
import tss.t.tslauncher.tv.R;
import tss.t.tslauncher.ui.apps.ManageFavoritesActivity;
import tss.t.tslauncher.ui.main.MainActivity;
import tss.t.tslauncher.ui.manager.AppManagerActivity;

public final class TaskRunnable3 implements Runnable {
    /**
     * taskId selects which branch of run() executes. Values 0 to 28 have their own cases, and any
     * other value falls to the default FocusCard animation.
     */
    public final int taskId;
    /**
     * Each branch casts target to the type it expects. A taskId paired with the wrong kind of
     * target therefore fails with ClassCastException when run() executes, not when the task is
     * built.
     */
    public final Object target;

    public TaskRunnable3(int i, Object obj) {
        this.taskId = i;
        this.target = obj;
    }

    /**
     * playerInternal is not stored. Only the message holder is kept, and the id is fixed at 18 so
     * run() delivers that message.
     */
    public TaskRunnable3(PlayerInternal playerInternal, MessageHolder2 messageHolder2) {
        this.taskId = 18;
        this.target = messageHolder2;
    }

    /**
     * Builds emoji metadata from a downloadable font and hands it to the initializer's callback;
     * only case 20 calls it. Once past the first check, every outcome ends in reset(), whether it
     * is success or any Throwable. The callback is always read and invoked under the initializer's
     * lock.
     */
    private final void loadEmojiMetadata() {
        FontRequestInitializer fontRequestInitializer = (FontRequestInitializer) this.target;
        // A null loaderCallback means nothing is waiting for the result, so the fetch is skipped
        // entirely and reset() is not called.
        synchronized (fontRequestInitializer.lock) {
            if (fontRequestInitializer.loaderCallback == null) {
                return;
            }
        }
        try {
            FontInfo fontInfoFetchFonts = fontRequestInitializer.fetchFonts();
            int i = fontInfoFetchFonts.resultCode;
            // A result code of 2 only takes and releases the lock. It then falls into the non-zero
            // check below, so it still ends on the error path.
            if (i == 2) {
                synchronized (fontRequestInitializer.lock) {
                }
            }
            // Any non-zero code becomes a RuntimeException. The outer catch handles it and reports
            // it through onError.
            if (i != 0) {
                throw new RuntimeException("fetchFonts result is not OK. (" + i + ")");
            }
            MetadataRepo metadataRepo;
            try {
                // The trace sections nest. This outer one spans typeface creation and metadata
                // parsing, and each inner section closes in its own finally, so begin and end
                // calls stay balanced even when a step throws.
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                LockObject commonHelper = fontRequestInitializer.fontRequestHelper;
                Context context = fontRequestInitializer.context;
                commonHelper.getClass();
                FontInfo[] fontInfoArr = {fontInfoFetchFonts};
                Trace.beginSection(AppUtils2.truncateTo127("TypefaceCompat.createFromFontInfo"));
                Typeface typefaceCreateTypeface;
                try {
                    typefaceCreateTypeface = TypefaceCompat.createFromFontInfo(context, null, new FontsContractCompat.FontInfo[]{new FontsContractCompat.FontInfo(fontInfoFetchFonts.uri, fontInfoFetchFonts.ttcIndex, fontInfoFetchFonts.weight, fontInfoFetchFonts.italic, fontInfoFetchFonts.resultCode)}, 0);
                } finally {
                    Trace.endSection();
                }
                // The font file at the fetched uri is mapped into memory. Both this buffer and the
                // typeface must exist, otherwise the load fails and goes to the error path.
                MappedByteBuffer byteBufferMapFileUri = AndroidUtils.mapFileUri(fontRequestInitializer.context, fontInfoFetchFonts.uri);
                if (byteBufferMapFileUri == null || typefaceCreateTypeface == null) {
                    throw new RuntimeException("Unable to open file.");
                }
                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create");
                    metadataRepo = MetadataRepo.create(typefaceCreateTypeface, byteBufferMapFileUri);
                } finally {
                    Trace.endSection();
                }
            } finally {
                Trace.endSection();
            }
            // The callback is read again under the lock because it may have been cleared while the
            // font loaded. If it is now null, the finished metadata is dropped.
            synchronized (fontRequestInitializer.lock) {
                AppHelpers2 appHelpers2 = fontRequestInitializer.loaderCallback;
                if (appHelpers2 != null) {
                    appHelpers2.handleEvent(metadataRepo);
                }
            }
            fontRequestInitializer.reset();
        } catch (Throwable th) {
            synchronized (fontRequestInitializer.lock) {
                AppHelpers2 appHelpers22 = fontRequestInitializer.loaderCallback;
                if (appHelpers22 != null) {
                    appHelpers22.onError(th);
                }
            }
            fontRequestInitializer.reset();
        }
    }

    @Override
    public final void run() {
        int i = this.taskId;
        boolean z = false;
        switch (i) {
            case 0:
                FocusableView previewCard = (FocusableView) this.target;
                // Rotation advances only when there are at least two items, the card lacks focus
                // and it is visible. Otherwise it just reschedules, so the timer keeps ticking
                // until a switch is allowed.
                if (previewCard.items.size() >= 2 && !previewCard.hasFocus() && previewCard.isShown()) {
                    // Wraps around. With 3 items and selectedIndex 2, the next index is (2 + 1) %
                    // 3 = 0.
                    previewCard.selectedIndex = (previewCard.selectedIndex + 1) % previewCard.items.size();
                    previewCard.showItem(true);
                    break;
                } else {
                    previewCard.scheduleAutoRotate();
                    break;
                }
            case 1:
                AppManagerActivity appManagerActivity = (AppManagerActivity) this.target;
                int i2 = AppManagerActivity.defaultIndex;
                appManagerActivity.reloadApps();
                break;
            case 2:
                AssistantActivity assistantActivity = (AssistantActivity) this.target;
                Set set = AssistantActivity.ASSIST_ACTIONS;
                // Skipping finish() on an activity that is already finishing avoids requesting it
                // twice.
                if (!assistantActivity.isFinishing()) {
                    assistantActivity.finish();
                    break;
                }
                break;
            case 3:
                CodecCallback codecCallback = (CodecCallback) this.target;
                // The countdown is guarded by the callback's lock. Once shutdown is set, further
                // ticks change nothing.
                synchronized (codecCallback.lock) {
                    if (!codecCallback.shutdown) {
                        long j = codecCallback.pendingCount - 1;
                        codecCallback.pendingCount = j;
                        // Reaching exactly zero completes the callback. Going below zero means
                        // more ticks arrived than expected, so an IllegalStateException is stored
                        // as the error instead. Example: remaining 1 becomes 0 and complete()
                        // runs; remaining 0 becomes -1 and the error is stored.
                        if (j <= 0) {
                            if (j < 0) {
                                IllegalStateException illegalStateException = new IllegalStateException();
                                // Entering the same monitor again is allowed because Java
                                // intrinsic locks are reentrant.
                                synchronized (codecCallback.lock) {
                                    codecCallback.pendingIllegalState = illegalStateException;
                                }
                                break;
                            } else {
                                codecCallback.complete();
                            }
                        }
                    }
                }
                break;
            case 4:
                // Unregisters the BroadcastReceiver held in the manager's cache from the Context held
                // as its owner. Both fields are cast, so they must hold exactly those types.
                UpdateManager updateManager = (UpdateManager) this.target;
                ((Context) updateManager.owner).unregisterReceiver((android.content.BroadcastReceiver) updateManager.cache);
                break;
            case 5:
                ScreenReceiver screenReceiver = (ScreenReceiver) this.target;
                // Only an enabled state switches the host controller to mode 3 with false;
                // otherwise the tick is ignored.
                if (screenReceiver.state.enabled) {
                    screenReceiver.host.controller.setMode(3, false);
                    break;
                }
                break;
            case 6:
                // The carousel's keylines are worked out again: setting its alignment anew does that.
                CarouselLayoutManager carousel = (CarouselLayoutManager) this.target;
                carousel.setCarouselAlignment(carousel.getCarouselAlignment());
                break;
            case 7:
                ((ClearTextIconController) this.target).animateToState(true);
                break;
            case 8:
                PendingRunnable pendingRunnable = (PendingRunnable) this.target;
                // The pending runnable runs at most once, because it is cleared after it returns.
                // If it throws, the field keeps it.
                Runnable runnable = pendingRunnable.pending;
                if (runnable != null) {
                    runnable.run();
                    pendingRunnable.pending = null;
                    break;
                }
                break;
            case 9:
                FrameDispatcher.dispatch((FrameDispatcher) this.target);
                break;
            case 10:
                KidsHomeFragment kidsHomeFragment = (KidsHomeFragment) this.target;
                ArrayList list = kidsHomeFragment.cardViews;
                // Focus moves up at most once, when any card view has focus; the loop stops at the
                // first focused card.
                if (list != null && !list.isEmpty()) {
                    int cardCount = list.size();
                    for (int cardIndex = 0; cardIndex < cardCount; cardIndex++) {
                        if (((View) list.get(cardIndex)).hasFocus()) {
                            kidsHomeFragment.moveFocusUp();
                            break;
                        }
                    }
                }
                break;
            case 11:
                AnalyticsDispatcher analytics = (AnalyticsDispatcher) this.target;
                // The release event goes to every listener at once; nothing is left queued.
                analytics.sendEvent(analytics.nextId(), 1028, new TaskAdapter(24));
                break;
            case 12:
                IdleTimer idleTimer = (IdleTimer) this.target;
                if (idleTimer.elapsedMillis >= 300000L) {
                    ((SurfaceState) idleTimer.holder.host).keepAwake = true;
                    idleTimer.elapsedMillis = 0L;
                    break;
                }
                break;
            case 13:
                ((SyncController) this.target).setActive(false);
                break;
            case 14:
                ChannelRequestHolder requestHolder = (ChannelRequestHolder) this.target;
                ChannelRequest request = requestHolder.request;
                // Connects the client and fetches the request's key with a ResultSubscriber. The
                // settled fetch is handed to the holder on the holder's executor.
                request.client.connect().fetch(request.key, new ResultSubscriber(request)).addListener(requestHolder.executor, settled -> requestHolder.result = settled);
                break;
            case 15:
                CoverflowAnimator coverflowAnimator = (CoverflowAnimator) this.target;
                ArrayList list2 = coverflowAnimator.items;
                int itemCount = list2.size();
                int i3 = 0;
                int itemIndex = 0;
                // Index of the focused item, or -1 when none has focus
                while (true) {
                    // Past the end without a focused item, i3 becomes -1. Otherwise i3 counts the
                    // unfocused items before the focused one. Example: items a, b, c with b
                    // focused give i3 = 1.
                    if (itemIndex >= itemCount) {
                        i3 = -1;
                        break;
                    }
                    Object item = list2.get(itemIndex);
                    itemIndex++;
                    if (((View) item).hasFocus()) {
                        break;
                    }
                    i3++;
                }
                // The target frame is computed first, then any running animation is cancelled so
                // two animators never write to the same views.
                FrameState frameStateComputeFrame = coverflowAnimator.computeFrame(i3);
                ValueAnimator valueAnimator = coverflowAnimator.animator;
                if (valueAnimator != null) {
                    valueAnimator.cancel();
                }
                // Not reversed means the target frame is applied at fraction 1.0, jumping straight
                // to it with no animation.
                if (!coverflowAnimator.reversed) {
                    coverflowAnimator.applyFrame(frameStateComputeFrame, 1.0f, null);
                    break;
                } else {
                    // Reversed means the views' current scaleX and translationX, plus the
                    // drawable's spacing, are captured as the starting frame. The animation then
                    // begins from where the views are now, even if an earlier one was cut off.
                    int size = list2.size();
                    float[] fArr = new float[size];
                    for (int i4 = 0; i4 < size; i4++) {
                        fArr[i4] = ((View) list2.get(i4)).getScaleX();
                    }
                    float[] fArr2 = new float[size];
                    for (int i5 = 0; i5 < size; i5++) {
                        fArr2[i5] = ((View) list2.get(i5)).getTranslationX();
                    }
                    FrameState frameState = new FrameState(fArr, fArr2, coverflowAnimator.drawable.spanStart, coverflowAnimator.drawable.spanEnd);
                    // Runs from 0 to 1 over 200 ms with both frames handed to the AnimatorUpdater.
                    // The animator is stored so the next run can cancel it.
                    ValueAnimator valueAnimatorOfFloat = ValueAnimator.ofFloat(0.0f, 1.0f);
                    valueAnimatorOfFloat.setDuration(200L);
                    valueAnimatorOfFloat.setInterpolator(CoverflowAnimator.INTERPOLATOR);
                    valueAnimatorOfFloat.addUpdateListener(new AnimatorUpdater(coverflowAnimator, frameStateComputeFrame, frameState, 1));
                    valueAnimatorOfFloat.start();
                    coverflowAnimator.animator = valueAnimatorOfFloat;
                    break;
                }
            case 16:
                Toggle toggle = (Toggle) this.target;
                // The state just reported to onPopupStateChanged is kept in lastPopupShowing, so
                // the two never disagree after this runs.
                boolean zIsPopupShowing = toggle.popupView.isPopupShowing();
                toggle.onPopupStateChanged(zIsPopupShowing);
                toggle.lastPopupShowing = zIsPopupShowing;
                break;
            case 17:
                PlayerCore mediaItem = (PlayerCore) this.target;
                ObservableValue tokenHolder = mediaItem.audioSessionId;
                Context context2 = mediaItem.appContext;
                int i6 = Util.SDK_INT;
                // A fresh audio session id is stored on the observed value as pending, then posted
                // to the MessagePool inside a DeferredTask5 as an Integer.
                Object objGenerateAudioSessionId = AndroidUtils.getAudioManager(context2).generateAudioSessionId();
                tokenHolder.pendingData = objGenerateAudioSessionId;
                mediaItem.applicationHandler.post(new DeferredTask5(4, tokenHolder, (Integer) objGenerateAudioSessionId));
                break;
            case 18:
                MessageHolder2 messageHolder2 = (MessageHolder2) this.target;
                try {
                    // The empty synchronized block only acquires and releases the holder's
                    // monitor, so delivery waits for any thread currently holding it.
                    synchronized (messageHolder2) {
                    }
                    try {
                        // notifyReleased(true) sits in finally, so the holder is released whether
                        // or not the handler throws.
                        messageHolder2.handler.accept(messageHolder2.payload, messageHolder2.type);
                    } finally {
                        messageHolder2.notifyReleased(true);
                    }
                    break;
                } catch (PlaybackError e) {
                    DelayUtil.logError("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
                    throw new RuntimeException(e);
                }
            case 19:
                MediaCardView.hideBadge((MediaCardView) this.target);
                break;
            case 20:
                loadEmojiMetadata();
                break;
            case 21:
                Fragment baseFragment = (Fragment) this.target;
                // Restores the saved bundle once, then clears it so a later run cannot restore the
                // same state again (the fragment's view lifecycle owner and its saved state are
                // androidx Fragment's own).
                FragmentInternals.restoreViewRegistryState(baseFragment);
                break;
            case 22:
                Iterator it3 = ((FragmentManager2) this.target).pending.iterator();
                // If any failure is pending, the first one is thrown. An empty list leaves nothing
                // to do.
                if (it3.hasNext()) {
                    throw LauncherUtils3.nextFailure(it3);
                }
                break;
            case 23:
                ((TextView) ListUtils.firstElement((ArrayList) this.target)).requestFocus();
                break;
            case 24:
                ((Callbacks2) this.target).notifyListeners();
                break;
            case 25:
                HomeFragment2 homeFragment2 = (HomeFragment2) this.target;
                // Nothing happens if the root view is gone. A null binding while the root exists
                // is treated as an error and throws.
                if (homeFragment2.getView() != null) {
                    VoiceDiagnosticsViews voiceDiagnosticsViews = homeFragment2.binding;
                    if (voiceDiagnosticsViews == null) {
                        AppHelpers2.throwUninitialized("binding");
                        throw null;
                    }
                    View view = voiceDiagnosticsViews.sectionList;
                    // The work is posted to the section list rather than run here, so it executes
                    // later on that view's message queue.
                    view.post(new WorkerTask(3, view, homeFragment2));
                    break;
                }
                break;
            case 26:
                String str = (String) this.target;
                try {
                    // The string is typed as key events and the call waits until they are handled.
                    // Any failure is swallowed, so this case never throws.
                    new Instrumentation().sendStringSync(str);
                } catch (Throwable th2) {
                }
                break;
            case 27:
                CancellableTask cancellableTask = (CancellableTask) this.target;
                // A null target is allowed here and simply skipped.
                if (cancellableTask != null) {
                    cancellableTask.cancelWith(null);
                    break;
                }
                break;
            case 28:
                MainActivity mainActivity = (MainActivity) this.target;
                boolean z2 = MainActivity.needsRestart;
                // The health check runs only while the activity is resumed and neither finishing
                // nor destroyed. The labelled block sets z: true means a lost-home reminder was
                // shown or deliberately held back, which suppresses the general reminder that
                // follows.
                if (!mainActivity.isFinishing() && !mainActivity.isDestroyed() && mainActivity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                    lostCheck:
                    {
                        Object shown;
                        try {
                            Object profileResult;
                            try {
                                // Each risky call is wrapped so a Throwable becomes a FailureResult3. A
                                // failed profile fetch reads as no profile, and failed checks read
                                // as false.
                                profileResult = DeviceInfoProvider.INSTANCE.get(mainActivity);
                            } catch (Throwable th4) {
                                profileResult = new FailureResult3(th4);
                            }
                            DeviceProfile deviceProfile = (DeviceProfile) (profileResult instanceof FailureResult3 ? null : profileResult);
                            boolean zIsWindowServiceRunning = LauncherHelper.isWindowServiceRunning(mainActivity);
                            Object healthyResult;
                            try {
                                // Home counts as working in three cases. The device profile is
                                // supported, this is a kids profile, or the window service runs
                                // while the app lacks the default launcher role.
                                healthyResult = deviceProfile != null && deviceProfile.supported
                                        || ParentalControls.lruCache.getOrCreate(mainActivity).isKidsProfile()
                                        || LauncherHelper.isWindowServiceRunning(mainActivity) && !LauncherHelper.isDefaultLauncherRole(mainActivity);
                            } catch (Throwable th5) {
                                healthyResult = new FailureResult3(th5);
                            }
                            if ((Boolean) (healthyResult instanceof FailureResult3 ? Boolean.FALSE : healthyResult)) {
                                // Home works: remember it and reset the lost counter
                                try {
                                    SharedPreferences healthPreferences = mainActivity.getSharedPreferences("ts_home_health", 0);
                                    boolean ranA11y = healthPreferences.getBoolean("a11y_ran", false);
                                    // The write is skipped only when all three hold: worked is
                                    // set, a11y_ran is set or the service is not running, and
                                    // lost_shown is already zero. Otherwise the values go out in a
                                    // single apply().
                                    if (!(healthPreferences.getBoolean("worked", false) && (ranA11y || !zIsWindowServiceRunning)
                                            && healthPreferences.getInt("lost_shown", 0) == 0)) {
                                        SharedPreferences.Editor editorPutBoolean = healthPreferences.edit();
                                        editorPutBoolean.putBoolean("worked", true);
                                        if (zIsWindowServiceRunning) {
                                            editorPutBoolean.putBoolean("a11y_ran", true);
                                        }
                                        editorPutBoolean.putInt("lost_shown", 0);
                                        editorPutBoolean.apply();
                                    }
                                } catch (Throwable th6) {
                                }
                                // Leaving here keeps z false, so the general reminder check below
                                // still runs.
                                break lostCheck;
                            }
                            SharedPreferences sharedPreferences = mainActivity.getSharedPreferences("ts_home_health", 0);
                            boolean z5 = sharedPreferences.getBoolean("worked", false);
                            boolean z6 = sharedPreferences.getBoolean("a11y_ran", false);
                            Object a11yResult;
                            try {
                                a11yResult = ContextUtilsKt.isAccessibilityServiceEnabled(mainActivity);
                            } catch (Throwable th7) {
                                a11yResult = new FailureResult3(th7);
                            }
                            boolean z7 = (Boolean) (a11yResult instanceof FailureResult3 ? Boolean.FALSE : a11yResult);
                            HealthStatus status;
                            // Status is chosen in this order. Never worked gives NONE;
                            // accessibility enabled but the service stopped gives A11Y_STOPPED;
                            // service ran before gives A11Y_OFF; anything else gives DEFAULT_LOST.
                            // Example: worked true, accessibility off and a11y_ran true give
                            // A11Y_OFF.
                            if (!z5) {
                                status = HealthStatus.NONE;
                            } else if (z7 && !zIsWindowServiceRunning) {
                                status = HealthStatus.A11Y_STOPPED;
                            } else if (z6) {
                                status = HealthStatus.A11Y_OFF;
                            } else {
                                status = HealthStatus.DEFAULT_LOST;
                            }
                            // NONE leaves z false. Home was never confirmed working, so there is
                            // nothing to report as lost.
                            if (status == HealthStatus.NONE) {
                                break lostCheck;
                            }
                            ViewGroup viewGroup = (ViewGroup) mainActivity.findViewById(android.R.id.content);
                            // Without a content view nothing can be shown. z is still set, so the
                            // general reminder is skipped as well.
                            if (viewGroup == null) {
                                z = true;
                                break lostCheck;
                            }
                            ViewGroup contentView = (ViewGroup) mainActivity.findViewById(android.R.id.content);
                            // A view tagged home_reminder means a reminder is already on screen,
                            // so no second one is added.
                            if ((contentView != null ? contentView.findViewWithTag("home_reminder") : null) != null) {
                                z = true;
                                break lostCheck;
                            }
                            long jCurrentTimeMillis = System.currentTimeMillis();
                            int i8 = sharedPreferences.getInt("lost_shown", 0);
                            long j3 = sharedPreferences.getLong("lost_last_shown", 0L);
                            if (i8 > 0) {
                                // Wait 30 minutes, doubling with each showing, at most one day
                                long jMin = Math.min(1800000L << Math.min(i8 - 1, 10), 86400000L);
                                // Worked waits in ms by lost_shown: 1 gives 1800000 and 2 gives
                                // 3600000. 6 gives 1800000 << 5 = 57600000. From 7 on, the shifted
                                // value of 115200000 exceeds 86400000, so the wait stays at
                                // 86400000. The shift is capped at 10.
                                if (jCurrentTimeMillis - j3 < jMin) {
                                    z = true;
                                    break lostCheck;
                                }
                            }
                            // The timestamp and new count are saved before the reminder is shown,
                            // so the backoff advances even if showing fails afterwards.
                            SharedPreferences.Editor editorPutLong = sharedPreferences.edit();
                            editorPutLong.putLong("lost_last_shown", jCurrentTimeMillis);
                            Pair2[] pairArr = new Pair2[2];
                            int timesShown = i8 + 1;
                            editorPutLong.putInt("lost_shown", timesShown);
                            editorPutLong.apply();
                            // The funnel event records the status key and the new showing count.
                            pairArr[0] = new Pair2("kind", status.key());
                            pairArr[1] = new Pair2("times_shown", Integer.valueOf(timesShown));
                            AppUtils6.logFunnelEvent(mainActivity, "home_lost_show", pairArr);
                            int i9;
                            switch (status) {
                                case A11Y_STOPPED:
                                    i9 = R.string.home_lost_a11y_stopped;
                                    break;
                                case A11Y_OFF:
                                    i9 = R.string.home_lost_a11y_off;
                                    break;
                                default:
                                    i9 = R.string.home_lost_default;
                                    break;
                            }
                            String string = mainActivity.getString(i9);
                            String string2 = mainActivity.getString(R.string.home_lost_action);
                            // The reminder uses the status-specific message and the shared
                            // home_lost_action label. Its action is a DeferredAction carrying
                            // the status.
                            DeferredAction lostReminderAction = new DeferredAction(19, mainActivity, status);
                            ArgChecker.showReminder(mainActivity, viewGroup, string, string2, 30000L, lostReminderAction);
                            shown = Boolean.TRUE;
                        } catch (Throwable th8) {
                            // Any Throwable in the block turns shown into a FailureResult3, which reads
                            // as false. That lets the general reminder still try.
                            shown = new FailureResult3(th8);
                        }
                        z = (Boolean) (shown instanceof FailureResult3 ? Boolean.FALSE : shown);
                    }
                    // The general reminder is considered only when the lost check neither showed
                    // nor held back a reminder.
                    if (!z) {
                        boolean onboardingDone = mainActivity.getApplicationContext().getSharedPreferences("ts_permissions", 0)
                                .getBoolean("onboarding_done", false);
                        try {
                            ViewGroup viewGroup2 = (ViewGroup) mainActivity.findViewById(android.R.id.content);
                            if (viewGroup2 != null && viewGroup2.findViewWithTag("home_reminder") == null) {
                                SharedPreferences sharedPreferences3 = mainActivity.getSharedPreferences("ts_home_reminder", 0);
                                long jCurrentTimeMillis2 = System.currentTimeMillis();
                                long j4 = mainActivity.getPackageManager().getPackageInfo(mainActivity.getPackageName(), 0).firstInstallTime;
                                long j5 = sharedPreferences3.getLong("last_shown", 0L);
                                int i10 = sharedPreferences3.getInt("count", 0);
                                boolean canNotify = LauncherHelper.canShowNotifications(mainActivity);
                                boolean showReminder;
                                // Only users who finished onboarding but cannot get notifications
                                // qualify; everyone else gets showReminder false.
                                if (onboardingDone && !canNotify) {
                                    // Between 30 minutes and 7 days after install, at most 5 times, 20 hours apart
                                    long sinceInstall = jCurrentTimeMillis2 - j4;
                                    // Example: installed 2 hours ago, count 0 and last_shown 0
                                    // passes every test and shows. A count of 5, or a showing 10
                                    // hours ago, blocks it.
                                    showReminder = 1800000L <= sinceInstall && sinceInstall < 604800000L && i10 < 5
                                            && jCurrentTimeMillis2 - j5 >= 72000000L;
                                } else {
                                    showReminder = false;
                                }
                                if (showReminder) {
                                    SharedPreferences.Editor editorPutLong3 = sharedPreferences3.edit();
                                    editorPutLong3.putLong("last_shown", jCurrentTimeMillis2);
                                    // count is read again rather than reusing i10. After apply()
                                    // the in-memory preferences already hold the new value, so the
                                    // logged times_shown is the incremented count.
                                    editorPutLong3.putInt("count", sharedPreferences3.getInt("count", 0) + 1);
                                    editorPutLong3.apply();
                                    Pair2[] pairArr3 = new Pair2[1];
                                    pairArr3[0] = new Pair2("times_shown", Integer.valueOf(sharedPreferences3.getInt("count", 0)));
                                    AppUtils6.logFunnelEvent(mainActivity, "home_reminder_show", pairArr3);
                                    ArgChecker.showReminder(mainActivity, viewGroup2, mainActivity.getString(R.string.home_reminder_text), mainActivity.getString(R.string.home_reminder_action), 15000L, new ReminderAction(mainActivity, 1));
                                }
                            }
                        } catch (Throwable th9) {
                        }
                    }
                }
                break;
            default:
                FocusCard focusCard = (FocusCard) this.target;
                RegexPattern regexPattern = ManageFavoritesActivity.diacriticPattern;
                // The default branch handles every unlisted taskId. It slides the card back to
                // zero translation on both axes over 110 ms.
                focusCard.animate().translationX(0.0f).translationY(0.0f).setDuration(110L).start();
                break;
        }
    }
}
