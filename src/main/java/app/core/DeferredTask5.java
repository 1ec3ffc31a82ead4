/*
 * Packs a deferred action into a Runnable that can be posted to a handler or an executor. The
 * constructor stores an opcode and two untyped operands, and run() casts the operands to the types
 * that opcode expects, then performs the matching action. The actions cover player events, work
 * cancellation, provider wiring, crash reporting, App Check token storage and view animation. No
 * state is shared between opcodes except through the objects passed in. Each opcode must be paired
 * with operands of the right types, because a mismatch only fails when run() executes, with a
 * ClassCastException.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.Preference;
import androidx.work.impl.model.WorkSpecDao;

import com.google.firebase.messaging.FirebaseMessaging;

import kotlinx.coroutines.CancellableContinuation;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.rubensousa.dpadrecyclerview.DpadRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

import tss.t.tslauncher.browser.BrowserActivity;
import android.os.Build;

// Runs one of several deferred actions, selected by the opcode, on the two stored objects.
public final class DeferredTask5 implements Runnable {
    /**
     * Operands of the action, in the order the chosen case expects them; their real types are only
     * checked by the casts in run().
     */
    public final Object first;
    public final Object second;
    /**
     * Selects the branch of run(); 0 to 28 have their own cases and any other value dispatches a
     * PendingResult.
     */
    public final int opcode;

    public DeferredTask5(int opcode, Object first, Object second) {
        this.opcode = opcode;
        this.first = first;
        this.second = second;
    }

    /**
     * Shortcut for opcode 15, which writes the throwable as a non-fatal event through the
     * reporter's crash controller.
     */
    public DeferredTask5(CrashReporter reporter, Throwable error) {
        this.opcode = 15;
        Map map = Collections.EMPTY_MAP;
        this.first = reporter;
        this.second = error;
    }

    @Override
    public final void run() {
        switch (this.opcode) {
            case 0: {
                Task3 action = (Task3) this.first;
                View view = (OverlayView) this.second;
                // The action runs synchronously before the overlay's 320 ms fade-in to full
                // opacity starts.
                action.run();
                view.animate().alpha(1.0F).setDuration(320L).start();
                return;
            }
            case 1: {
                AppStartTrace trace = (AppStartTrace) this.first;
                ProtoBuilder metric = (TraceMetricBuilder) this.second;
                // Logs the built trace metric through the transport manager, tagged with the
                // foreground/background process state.
                trace.transportManager.log((TraceMetricRecord) metric.build(), ProcessState.FOREGROUND_BACKGROUND);
                return;
            }
            case 2: {
                Context context = (Context) this.first;
                AudioReadyCallback callback = (AudioReadyCallback) this.second;
                // The audio service is stored in the static field before the callback fires, so
                // AudioServices.audioManager is already set when onAudioReady runs.
                AudioServices.audioManager = (AudioManager) context.getSystemService("audio");
                callback.onAudioReady();
                return;
            }
            case 3: {
                PlayerController controller = (PlayerController) this.first;
                // waits until no other thread holds the lock
                synchronized ((ControllerLock) this.second) {
                }
                PlayerSession session = controller.player;
                int sdk = Build.VERSION.SDK_INT;
                AnalyticsDispatcher analytics = session.engine.analytics;
                // Sends analytics event 1013, timed against the reading period that the
                // dispatcher's period tracker holds.
                analytics.sendEvent(analytics.eventTimeFor((PositionedValue) analytics.periodTracker.readingPeriodId), 1013,
                        new AnalyticsEvent(1));
                return;
            }
            case 4: {
                ObservableValue observable = (ObservableValue) this.first;
                Object newValue = this.second;
                // The new value is stored first, and notification follows only when it differs
                // from the old one, so setting the same value twice sends nothing.
                Object oldValue = observable.value;
                observable.value = newValue;
                if (!oldValue.equals(newValue)) {
                    VideoPlayer player = ((PlayerOwner) observable.owner).player;
                    ((Integer) oldValue).getClass();
                    Integer newInteger = (Integer) newValue;
                    int newInt = newInteger;
                    // The player sends the new audio session id to its audio and video renderers,
                    // then tells its listeners.
                    player.player.setAudioSessionId(newInt);
                }
                return;
            }
            case 5: {
                ScaledSmoothScroller request = (ScaledSmoothScroller) this.first;
                DpadRecyclerView recyclerView = (DpadRecyclerView) this.second;
                // A new layout is requested only while one is still pending; the layout state is
                // refreshed in either case.
                if (request.holder.isPending()) {
                    recyclerView.requestLayout();
                }
                recyclerView.refreshLayoutState();
                return;
            }
            case 6: {
                BrowserActivity activity = (BrowserActivity) this.first;
                WebView webView = (WebView) this.second;
                int cursorMode = BrowserActivity.NO_FLAGS;
                // Puts the cursor at the horizontal middle and one third of the way down the web
                // view, e.g. a 1920x1080 view gives (960, 360), before it is redrawn.
                activity.cursorX = (float) webView.getWidth() / 2.0F;
                activity.cursorY = (float) webView.getHeight() / 3.0F;
                activity.updateCursorPosition();
                return;
            }
            case 7: {
                WorkDatabase database = (WorkDatabase) this.first;
                Step2 workManager = (Step2) this.second;
                // Cancels every work item whose state is not 2, 3 or 5, then records when this
                // cancel-all happened.
                WorkSpecDao workDao = database.workSpecDao();
                workDao.getClass();
                SqlQuery query = SqlQuery.acquire(0, "SELECT id FROM workspec WHERE state NOT IN (2, 3, 5)");
                WorkDatabase access = database;
                access.assertNotSuspendingTransaction();
                Cursor cursor = access.query(query);
                ArrayList<String> ids;
                // The list is presized to the row count, and the cursor and query are released in
                // finally so that a failed read does not leak them.
                try {
                    ids = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        ids.add(cursor.getString(0));
                    }
                } finally {
                    cursor.close();
                    query.release();
                }

                int size = ids.size();
                int index = 0;
                // All ids are read before any is cancelled, so the cursor is already closed when
                // cancellation starts.
                while (index < size) {
                    Object id = ids.get(index);
                    index++;
                    WallpaperRenderUtils.cancelWorkByName((String) id, workManager);
                }

                workManager.config.clock.getClass();
                // The time stored under last_cancel_all_time_ms is wall-clock milliseconds taken
                // from System.currentTimeMillis.
                long currentTimeMillis = System.currentTimeMillis();
                Preference entry = new Preference("last_cancel_all_time_ms", currentTimeMillis);
                database.preferenceDao().insertPreference(entry);
                return;
            }
            case 8:
                // Cancels one work item, looked up by the string form of its UUID.
                WallpaperRenderUtils.cancelWorkByName(((UUID) this.second).toString(), (Step2) this.first);
                return;
            case 9: {
                FragmentActivityHost host = (FragmentActivityHost) this.first;
                PendingRequest request = (PendingRequest) this.second;
                int instanceCount = FragmentActivityHost.instanceCount;
                // The request is handled on the host's executor rather than on the thread running
                // this task.
                host.executor.execute(new RequestTask(request, host));
                return;
            }
            case 10: {
                DeferredProvider deferred = (DeferredProvider) this.first;
                Provider provider = (Provider) this.second;
                // A deferred provider takes exactly one delegate; a second call finds the delegate
                // no longer EMPTY and throws.
                if (deferred.delegate != DeferredProvider.EMPTY) {
                    throw new IllegalStateException("provide() can be called only once.");
                }

                ProviderHandler handler;
                // The handler is taken and the delegate installed together under the lock, and the
                // handler is only called after the lock is released.
                synchronized (deferred) {
                    handler = deferred.handler;
                    deferred.handler = null;
                    deferred.delegate = provider;
                }

                handler.handle(provider);
                return;
            }
            case 11: {
                LazyProviderSet set = (LazyProviderSet) this.first;
                Provider provider = (Provider) this.second;
                // Until the set's values exist, providers wait in pending; after that, each
                // provider is resolved at once with get() and its result added.
                synchronized (set) {
                    if (set.values == null) {
                        set.pending.add(provider);
                    } else {
                        set.values.add(provider.get());
                    }

                    return;
                }
            }
            case 12: {
                LauncherAction action = (LauncherAction) this.first;
                View view = (View) this.second;
                // Same steps as opcode 0, but the view fades in over 180 ms.
                action.invoke();
                view.animate().alpha(1.0F).setDuration(180L).start();
                return;
            }
            case 13: {
                Iterable sinks = (List) this.first;
                SourceHolder holder = (SourceHolder) this.second;
                // Delivers the holder's current result to every sink in list order; an empty list
                // does nothing.
                for (ResultSink sink : (Iterable<ResultSink>) sinks) {
                    sink.publish(holder.result);
                }

                return;
            }
            // Sets the given string as an internal key on the crash controller, passing false as
            // the second argument.
            case 14:
                ((CrashController) this.first).setInternalKey((String) this.second, false);
                return;
            case 15: {
                CrashReporter reporter = (CrashReporter) this.first;
                Throwable error = (Throwable) this.second;
                Map metadata = Collections.EMPTY_MAP;
                CrashController controller = reporter.controller;
                Thread thread = Thread.currentThread();
                controller.getClass();
                long timestamp = System.currentTimeMillis();
                CrashHandler handler = controller.exceptionHandler;
                // Nothing is written while the installed crash handler is already handling an
                // exception; with no handler installed, the event is always written.
                if (handler == null || !handler.handlingException.get()) {
                    // Milliseconds become whole seconds by truncation, e.g. 5999 ms becomes 5.
                    timestamp /= 1000L;
                    String sessionId = controller.currentSessionId();
                    // With no open session the non-fatal event is dropped and only a warning is
                    // logged.
                    if (sessionId == null) {
                        Log.w("FirebaseCrashlytics", "Tried to write a non-fatal exception while no session was open.", (Throwable) null);
                    } else {
                        EventMetadata eventMetadata = new EventMetadata(sessionId, timestamp, (Map) metadata);
                        SessionEventWriter writer = controller.eventWriter;
                        writer.getClass();
                        writer.writeEvent(error, thread, "error", eventMetadata, false);
                    }
                }

                return;
            }
            case 16: {
                NamedThreadFactory3 factory = (NamedThreadFactory3) this.first;
                Runnable runnable = (Runnable) this.second;
                // Priority and the optional StrictMode policy are applied to the current thread
                // before the task runs, so they stay in force on that thread afterwards.
                android.os.Process.setThreadPriority(factory.priority);
                android.os.StrictMode.ThreadPolicy threadPolicy = factory.threadPolicy;
                if (threadPolicy != null) {
                    android.os.StrictMode.setThreadPolicy(threadPolicy);
                }
                runnable.run();
                return;
            }
            case 17: {
                AppContainer app = (AppContainer) this.first;
                TaskSource2 source = (TaskSource2) this.second;
                // Completes the task with this app's App Check debug secret, creating a random
                // UUID and saving it on first use.
                app.checkActive();
                Context context = app.appContext;
                String persistenceKey = app.persistenceKey();
                CommonUtils2.checkNotNull(context);
                CommonUtils2.requireNonEmpty(persistenceKey);
                // The store name ends with the app's persistence key, so each app instance keeps a
                // separate secret.
                SharedPreferences preferences = context.getSharedPreferences("com.google.firebase.appcheck.debug.store." + persistenceKey, 0);
                String debugSecret = preferences.getString("com.google.firebase.appcheck.debug.DEBUG_SECRET", (String) null);
                if (debugSecret == null) {
                    debugSecret = UUID.randomUUID().toString();
                    // apply() writes asynchronously; the new secret is returned straight away
                    // without waiting for the write to finish.
                    preferences.edit().putString("com.google.firebase.appcheck.debug.DEBUG_SECRET", debugSecret).apply();
                }

                source.setResult(debugSecret);
                return;
            }
            case 18: {
                Callback3 callback = (Callback3) this.first;
                PlaybackCommand command = (PlaybackCommand) this.second;
                PlayerController controller = ((MediaSessionOwner) callback.target).controller;
                Handler handler = controller.handler;
                // The command is posted to the controller's handler as action 9; when there is no
                // handler, it is dropped without notice.
                if (handler != null) {
                    handler.post(new PlaybackActionTask(controller, command, 9));
                }
                return;
            }
            case 19: {
                AppCheckTokenManager manager = (AppCheckTokenManager) this.first;
                TaskSource2 source = (TaskSource2) this.second;
                TokenStorage storage = manager.storage;
                String tag = TokenStorage.LOG.tag;
                LazyValue preferences = storage.preferences;
                String tokenType = ((SharedPreferences) preferences.get())
                        .getString("com.google.firebase.appcheck.TOKEN_TYPE", (String) null);
                String tokenValue = ((SharedPreferences) preferences.get())
                        .getString("com.google.firebase.appcheck.APP_CHECK_TOKEN", (String) null);
                // typeIndex records the stored type, 2 for the unknown type and 1 for the default
                // one, and its ordinal selects the parser: 0 reads JSON and 1 wraps the raw
                // string.
                int typeIndex = 2;
                StoredToken token;
                parsed: {
                    failed: {
                        // The type and the token must both be stored; if either is missing, no
                        // token is loaded.
                        if (tokenType != null && tokenValue != null) {
                            try {
                                if (tokenType == null) {
                                    throw new NullPointerException("Name is null");
                                }
                                if (tokenType.equals("DEFAULT_APP_CHECK_TOKEN")) {
                                    typeIndex = 1;
                                } else if (!tokenType.equals("UNKNOWN_APP_CHECK_TOKEN")) {
                                    // Any other stored type name is rejected with the same message
                                    // an unknown enum constant would give, which sends control to
                                    // the catch below.
                                    throw new IllegalArgumentException("No enum constant com.google.firebase.appcheck.internal.StorageHelper.TokenType."
                                            .concat(tokenType));
                                }
                                int ordinal = StringFormatter.ordinalOf(typeIndex);
                                if (ordinal == 0) {
                                    token = StoredToken.fromJson(tokenValue);
                                    break parsed;
                                }
                                if (ordinal == 1) {
                                    token = StoredToken.fromRawToken(tokenValue);
                                    break parsed;
                                }
                            } catch (IllegalArgumentException e) {
                                // An unrecognised type removes both stored entries, so the bad
                                // value is not read again on the next load.
                                Log.e(tag, StringFormatter.builderOf("Failed to parse TokenType of stored token  with type [", tokenType,
                                        "] with exception: ").append(e.getMessage()).toString(), (Throwable) null);
                                ((SharedPreferences) preferences.get()).edit()
                                        .remove("com.google.firebase.appcheck.APP_CHECK_TOKEN")
                                        .remove("com.google.firebase.appcheck.TOKEN_TYPE").apply();
                                break failed;
                            }
                            Log.e(tag, "Reached unreachable section in #retrieveAppCheckToken()", (Throwable) null);
                        }
                    }
                    token = null;
                }

                // A missing or unreadable token leaves the cached token as it was; the task
                // completes with null in both cases.
                if (token != null) {
                    manager.cachedToken = token;
                }
                source.setResult(null);
                return;
            }
            case 20: {
                AppCheckTokenManager manager = (AppCheckTokenManager) this.first;
                StoredToken token = (StoredToken) this.second;
                LazyValue preferences = manager.storage.preferences;
                // Serializes token, receivedAt and expiresIn to JSON and stores the result with
                // the default type marker, the type that case 19 reads back.
                if (token instanceof StoredToken) {
                    SharedPreferences.Editor editor = ((SharedPreferences) preferences.get()).edit();
                    String serialized = null;
                    try {
                        JSONObject object = new JSONObject();
                        object.put("token", token.token);
                        object.put("receivedAt", token.receivedAt);
                        object.put("expiresIn", token.expiresIn);
                        serialized = object.toString();
                    } catch (JSONException e) {
                        Log.e("o.Nt", "Could not serialize token: " + e.getMessage());
                    }
                    editor.putString("com.google.firebase.appcheck.APP_CHECK_TOKEN", serialized)
                            .putString("com.google.firebase.appcheck.TOKEN_TYPE", "DEFAULT_APP_CHECK_TOKEN").apply();
                } else {
                    ((SharedPreferences) preferences.get()).edit()
                            .putString("com.google.firebase.appcheck.APP_CHECK_TOKEN", token.token)
                            .putString("com.google.firebase.appcheck.TOKEN_TYPE", "UNKNOWN_APP_CHECK_TOKEN").apply();
                }
                return;
            }
            case 21: {
                MediaPlaylistLoader loader = (MediaPlaylistLoader) this.first;
                Uri uri = (Uri) this.second;
                // Clears the pending flag, then schedules a load of the given URI.
                loader.loadPending = false;
                loader.scheduleLoad(uri);
                return;
            }
            case 22:
                ((StateHolder) ((RowCursor) this.first).state).state.getClass();
                return;
            case 23: {
                Callable callable = (Callable) this.first;
                AbstractFuture result = (ScheduledFutureTask) ((IndexedTask) this.second).target;
                try {
                    // Runs the callable on this thread and completes the future with its return
                    // value, or with the exception it threw.
                    result.set((Object) callable.call());
                } catch (Exception e) {
                    result.setException(e);
                }

                return;
            }
            case 24: {
                Mapper mapper = (Mapper) this.first;
                Object value = this.second;
                // The value is wrapped in a ResultBox before it is handed to the mapper.
                mapper.accept(new ResultBox(value));
                return;
            }
            case 25: {
                PerfPreferences perfPreferences = (PerfPreferences) this.first;
                Context context = (Context) this.second;
                // The performance preferences are opened lazily: only the first call with a
                // non-null context creates them, and later calls leave them unchanged.
                if (perfPreferences.preferences == null && context != null) {
                    perfPreferences.preferences = context.getSharedPreferences("FirebasePerfSharedPrefs", 0);
                }

                return;
            }
            case 26: {
                VideoPlayer player = (VideoPlayer) this.first;
                PlaybackInfoUpdate update = (PlaybackInfoUpdate) this.second;
                // Subtracts the acknowledged operations and applies the update only once the count
                // reaches 0, e.g. 3 pending minus 2 acked leaves 1, so only the discontinuity
                // below is recorded.
                int pendingAcks = player.pendingOperations -= update.operationAcks;
                if (update.positionDiscontinuity) {
                    player.pendingDiscontinuityReason = update.discontinuityReason;
                    player.pendingDiscontinuity = true;
                }

                if (pendingAcks == 0) {
                    Clock3 timeline = ((PlaybackState) update.playbackInfo).timeline;
                    // When the timeline changes from non-empty to empty, the masking position
                    // resets to index -1 at 0 ms.
                    if (!player.playbackState.timeline.isEmpty() && timeline.isEmpty()) {
                        player.maskingWindowIndex = -1;
                        player.maskingWindowPositionMs = 0L;
                    }

                    if (!timeline.isEmpty()) {
                        List timelines = Arrays.asList(((PlaylistTimeline) timeline).timelines);
                        // Each child timeline belongs to the media source entry at the same index,
                        // so the two counts must match.
                        MediaUtil.checkState(timelines.size() == player.mediaSourceEntries.size());

                        for (int index = 0; index < timelines.size(); index++) {
                            ((MediaSourceEntry) player.mediaSourceEntries.get(index)).timeline = (Clock3) timelines.get(index);
                        }
                    }

                    boolean positionChanged = true;
                    // Stays at Long.MIN_VALUE + 1 when no discontinuity start position is computed
                    // below.
                    long startPositionUs = -9223372036854775807L;
                    if (player.pendingDiscontinuity) {
                        // A pending discontinuity counts as no change when the period and the
                        // requested position both match the current discontinuity start.
                        if (((PlaybackState) update.playbackInfo).periodId.equals(player.playbackState.periodId)
                                && ((PlaybackState) update.playbackInfo).requestedContentPositionUs
                                        == player.playbackState.discontinuityStartPositionUs) {
                            positionChanged = false;
                        }

                        if (positionChanged) {
                            if (!timeline.isEmpty() && !((PlaybackState) update.playbackInfo).periodId.hasIndex()) {
                                PlaybackState state = (PlaybackState) update.playbackInfo;
                                PositionedValue periodId = state.periodId;
                                long positionUs = state.requestedContentPositionUs;
                                Object uid = periodId.value;
                                PlaybackPosition period = player.period;
                                timeline.getPeriodByUid(uid, period);
                                // For a content period, the start is the requested position plus
                                // the durationUs that getPeriodByUid fills in; ads and empty
                                // timelines use the requested position unchanged.
                                startPositionUs = positionUs + period.durationUs;
                            } else {
                                startPositionUs = ((PlaybackState) update.playbackInfo).requestedContentPositionUs;
                            }
                        }
                    } else {
                        positionChanged = false;
                    }

                    // The flag is cleared before the update, and the stored reason is still passed
                    // along with it.
                    player.pendingDiscontinuity = false;
                    player.updatePlaybackInfo((PlaybackState) update.playbackInfo, 1, positionChanged,
                            player.pendingDiscontinuityReason, startPositionUs, -1, false);
                }

                return;
            }
            case 27: {
                FirebaseMessaging messaging = (FirebaseMessaging) this.first;
                TaskSource2 source = (TaskSource2) this.second;
                Callback3 sharedCallback = FirebaseMessaging.sharedCallback;
                try {
                    // Waits on this thread until the token is fetched; any exception becomes the
                    // task's failure instead of propagating.
                    source.setResult(messaging.blockingGetToken());
                } catch (Exception e) {
                    source.task.setException(e);
                }

                return;
            }
            // Tells a view's attach listener, such as a focus glow's AttachStateListener2, that the
            // view has been attached.
            case 28:
                ((View.OnAttachStateChangeListener) this.first).onViewAttachedToWindow((View) this.second);
                return;
            // Every opcode without its own case resumes the waiting continuation, without another
            // dispatch, on the given looper dispatcher.
            default:
                ((CancellableContinuation) this.first).resumeUndispatched((Executor2) this.second, kotlin.Unit.INSTANCE);
        }
    }
}
