/*
 * One callback class that implements many listener interfaces. kind chooses the behaviour and
 * target holds the object that the behaviour acts on. Each interface method casts target, and
 * sometimes its argument, to the type its kinds expect, so a kind paired with the wrong target
 * throws ClassCastException. The database kinds in get run inside a single SQLite transaction,
 * which ends in a finally block.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;

import androidx.media3.common.util.Util;
import androidx.media3.extractor.text.CueEncoder;
import androidx.work.multiprocess.RemoteListenableDelegatingWorker;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledFuture;

import tss.t.tslauncher.permissions.OnboardingActivity;
import tss.t.tslauncher.ui.guide.SetDefaultHomeActivity;
import androidx.activity.result.ActivityResult;

public final class SwitchCallback implements IndexedRecord3, SuccessListener, Scorer, ValueCallback, WindowInsetsListener, TaskCompletionHandler,
        RemoteCallbackSender, TimedTaskHandler, ResponseParser2, ValueConsumer, ValueProvider, CompletionListener, Transformer2, ProviderHandler {
    public final int kind;
    public final Object target;
    public SwitchCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
    @Override
    public SupportDatabaseHelper transform(LaunchConfig config) {
        // A null or empty name is rejected before any helper is built.
        Context context = (Context)target;
        String name = config.name;
        MigrationList callback = config.callback;
        if((name == null || name.length() == 0)) {
            throw new IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.");
        } else {
            return new Options2(context, name, callback, true, true);
        }
    }

    @Override
    public void accept2(Object o1) {
        // Kinds 5 and 13 forward the result to their activity. Every other kind treats target as
        // an UpdateManager and o1 as an ActivityResult.
        switch(kind) {
            case 5:
                ((OnboardingActivity)target).handleActivityResult();
                return;
            case 13:
                ((SetDefaultHomeActivity)target).handleActivityResult();
                return;
            default:
                UpdateManager updateManager = (UpdateManager)target;
                int resultCode = ((ActivityResult)o1).getResultCode();
                // Neither RESULT_OK (-1) nor RESULT_CANCELED (0): the in-app update failed, so
                // the update is offered through the device's store instead.
                if (resultCode != -1 && resultCode != 0) {
                    updateManager.openDeviceStore();
                }
                return;
        }
    }

    @Override
    public Object get() {
        // Kind 17 reads the dropped-event counts, kind 18 deletes old events, kind 19 resets the
        // drop table, and any other kind reschedules the stored events.
        int n = kind;
        if (n != 17) {
            if (n != 18) {
                if (n != 19) {
                    SchedulerInitializer initializer = (SchedulerInitializer)target;
                    // Every event context read inside the store's transaction is handed to the
                    // scheduler.
                    for (TransportContext eventContext : (Iterable<TransportContext>)((SQLiteEventStore)initializer.store).runInTransaction(new IndexedFunction(16))) {
                        initializer.scheduler.schedule(eventContext, 1, false);
                    }
                    return null;
                }
                SQLiteEventStore liveReloadPollTask = ((StoreHolder)target).store;
                SQLiteDatabase database = liveReloadPollTask.openDatabase();
                database.beginTransaction();
                try {
                    // Both statements share one transaction; if either throws,
                    // setTransactionSuccessful is skipped and endTransaction rolls both back.
                    database.compileStatement("DELETE FROM log_event_dropped").execute();
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + liveReloadPollTask.clock.now()).execute();
                    database.setTransactionSuccessful();
                    return null;
                } finally {
                    database.endTransaction();
                }
            } else {
                SQLiteEventStore liveReloadPollTask = (SQLiteEventStore)target;
                // Cutoff time: with now 1,000,000 and retentionMs 600,000, events stamped before
                // 400,000 are counted per transport, recorded as drops, and then deleted. The
                // method returns the number of deleted rows.
                long l = liveReloadPollTask.clock.now() - liveReloadPollTask.config.retentionMs;
                SQLiteDatabase database = liveReloadPollTask.openDatabase();
                database.beginTransaction();
                try {
                    // The same argument array drives both the count and the delete, so the rows
                    // recorded as dropped match the rows removed in this transaction.
                    String[] args = new String[]{String.valueOf(l)};
                    Cursor cursor = database.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", args);
                    try {
                        while (cursor.moveToNext()) {
                            int count = cursor.getInt(0);
                            String transportName = cursor.getString(1);
                            liveReloadPollTask.recordDrop(count, Payload2.MESSAGE_TOO_OLD, transportName);
                        }
                    } finally {
                        cursor.close();
                    }
                    int deleted = database.delete("events", "timestamp_ms < ?", args);
                    database.setTransactionSuccessful();
                    return deleted;
                } finally {
                    database.endTransaction();
                }
            }
        }
        SQLiteEventStore liveReloadPollTask = (SQLiteEventStore)target;
        HashMap hashMap = new HashMap();
        SQLiteDatabase database = liveReloadPollTask.openDatabase();
        database.beginTransaction();
        try {
            // The query cursor and the map go to a CursorMapper, whose result is
            // returned only after the transaction is marked successful.
            DroppedEventCounts droppedEventCounts = (DroppedEventCounts)SQLiteEventStore.queryAndMap(database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", new String[0]), new CursorMapper(liveReloadPollTask, hashMap, null, 13));
            database.setTransactionSuccessful();
            return droppedEventCounts;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public WindowInsetsCompat applyWindowInsets(View v, WindowInsetsCompat insets) {
        AccountSearchController ol = (AccountSearchController)target;
        // Padding is the system inset on each side plus fixed margins of 20, 14 and 20 dp on the
        // left, top and right; the bottom takes only the inset. The insets are returned unchanged.
        EdgeInsets edgeInsets = insets.impl.getInsets(15);
        int left = edgeInsets.left + ol.styler.dpToPx(20);
        int top = edgeInsets.top + ol.styler.dpToPx(14);
        int right = edgeInsets.right + ol.styler.dpToPx(20);
        int bottom = edgeInsets.bottom;
        v.setPadding(left, top, right, bottom);
        return insets;
    }

    @Override
    public void accept(Object object) {
        // Kind 14 buffers the sample; every other kind adds it to a list builder.
        if(kind != 14) {
            ((ImmutableListBuilder)target).add((Sample)object);
        } else {
            SampleBuffer sampleBuffer = (SampleBuffer)target;
            Sample sample = (Sample)object;
            PendingSample pendingSample = new PendingSample(sample.timestamp, new CueEncoder().encode(sample.payload, sample.extras));
            sampleBuffer.samples.add((Object)pendingSample);
            long l = sampleBuffer.maxTimestamp;
            // The pending sample is emitted at once only when maxTimestamp equals that constant or
            // the sample is not older than it; otherwise it is only stored.
            if(l == -9223372036854775807L || sample.timestamp >= l) {
                sampleBuffer.emit(pendingSample);
            }
        }
    }

    @Override
    public void schedule(long l, WavChunkBuffer buffer) {
        CaptionUtil.consume(l, buffer, (StreamListener[])((WavChunkBuffer)target).outputs);
    }

    @Override
    public long convert(long l) {
        FrameFormat frameFormat = (FrameFormat)target;
        // Example: l 500,000 and timeBase 48,000 give 24,000, which is then clamped to the range 0
        // to frameCount - 1.
        return Util.constrainValue((l * frameFormat.timeBase) / 1000000L, 0L, -1L + frameFormat.frameCount);
    }

    @Override
    public void transact(IInterface service, WorkCallback callback) throws RemoteException {
        RemoteListenableDelegatingWorker remoteListenableDelegatingWorker = (RemoteListenableDelegatingWorker)target;
        RemoteService remoteService = (RemoteService)service;
        // The payload encodes the worker's id string and its stop reason.
        byte[] payload = ContextValidator.encode((Object)new WorkerStopInfo(remoteListenableDelegatingWorker.getId().toString(), remoteListenableDelegatingWorker.getStopReason()));
        RemoteServiceProxy proxy = (RemoteServiceProxy)remoteService;
        Parcel obtain = Parcel.obtain();
        try {
            // The interface token goes first so the remote side can check it. The parcel is
            // recycled in finally even if transact throws, and no reply parcel is requested.
            obtain.writeInterfaceToken(RemoteService.DESCRIPTOR);
            obtain.writeByteArray(payload);
            obtain.writeStrongInterface(callback);
            proxy.remote.transact(2, obtain, (Parcel)null, 1);
            return;
        } finally {
            obtain.recycle();
        }
    }

    @Override
    public void handle(Provider provider) {
        SubscriptionListener subscriptionListener = (SubscriptionListener)target;
        // Adds the listener to the component's listener set, then chains a success continuation on
        // the worker's task using the holder's executor.
        ComponentRegistry.Instance builderHolder = ((ComponentRegistry)provider.get()).get("firebase");
        ((Set)builderHolder.listeners).add((Object)subscriptionListener);
        PendingTask task = ((TaskWorker)builderHolder.worker).getTask();
        task.onSuccessTask((Executor)builderHolder.executor, new CursorMapper(builderHolder, task, subscriptionListener, 10));
    }

    @Override
    public int score(Object object) {
        TrackFormat format = (TrackFormat)target;
        ItemMatch preferenceItemMatch = (ItemMatch)object;
        String key = preferenceItemMatch.key;
        // Scores 1 only when the key equals the format's sample MIME type or its alternative key and both
        // the match and the validity checks pass; otherwise it scores 0.
        if ((key.equals(format.sampleMimeType) || key.equals(KeyResolver.alternativeKey(format))) && preferenceItemMatch.matches(format, false) && preferenceItemMatch.isValid(format)) {
            return 1;
        }
        return 0;
    }

    @Override
    public void onSuccess(Object object) {
        ((ActionDispatcher3)target).invoke(object);
    }

    @Override
    public void onComplete(PendingTask task) {
        // Kind 21 starts a service with the intent and kind 22 clears the task callback; any other
        // kind cancels the future without interrupting it.
        switch (kind) {
            case 21: {
                ServiceLauncher.start((Intent)target);
                return;
            }
            case 22: {
                ((TaskHolder)target).task.clearCallback(null);
                return;
            }
        }
        ((ScheduledFuture)target).cancel(false);
    }

    @Override
    public Object then(PendingTask task) {
        // Only kind 12 handles a crash report; every other kind releases a latch and returns null.
        switch (kind) {
            default: {
                ((CountDownLatch)target).countDown();
                return null;
            }
            case 12:
                break;
        }
        boolean enqueued = true;
        // A completed task returns TRUE whether or not the report file could be deleted, and a
        // failed delete only logs a warning. An incomplete task logs its exception and returns
        // FALSE.
        if (task.isComplete()) {
            CrashReport crashReport = (CrashReport)task.getResult();
            String sessionId = crashReport.sessionId;
            File file = crashReport.reportFile;
            boolean deleted = file.delete();
            if (deleted) {
                file.getPath();
                return enqueued ? Boolean.TRUE : Boolean.FALSE;
            } else {
                Log.w((String)"FirebaseCrashlytics", (String)("Crashlytics could not delete report file: " + file.getPath()), null);
                return enqueued ? Boolean.TRUE : Boolean.FALSE;
            }
        }
        Log.w((String)"FirebaseCrashlytics", (String)"Crashlytics report could not be enqueued to DataTransport", (Throwable)task.getException());
        enqueued = false;
        return enqueued ? Boolean.TRUE : Boolean.FALSE;
    }
}
