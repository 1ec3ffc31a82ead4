/*
 * Runs one of six unrelated background jobs, chosen by kind, and each job reads its inputs from
 * the four untyped fields in a fixed order. Kind 0 releases an audio track, kind 1 schedules an
 * event on a named transport backend, and kind 2 uploads gzipped diagnostics. Kind 3 launches a
 * billing purchase flow, kind 4 logs and schedules work, and any other kind writes user metadata
 * for a session. Callers must pass objects of exactly the types the chosen branch casts to, or run
 * fails with a ClassCastException. Results go back through callbacks, handlers or files, not
 * return values.
 */
package app.core;

import androidx.fragment.app.FragmentActivity;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioTrack;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import androidx.work.impl.WorkDatabase;

import core.ImmutableList;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.logging.Logger;
import java.util.zip.GZIPOutputStream;

import kotlin.io.CloseableKt;
import org.json.JSONObject;

import tss.t.tslauncher.tv.R;
import java.nio.charset.StandardCharsets;

public final class SwitchRunnable implements Runnable {
    /**
     * Values 0 to 4 pick the specific tasks, and every other value falls through to the metadata
     * writer.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * kind comes last in the argument list, while the four objects are stored in the order given.
     */
    public SwitchRunnable(final Object first, final Object second, final Object third, final Object fourth, final int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void run() {
        // Every throwable, checked or not, leaves run unchanged through rethrow, so an
        // uncaught-exception handler sees the original type rather than a wrapper.
        try {
            final int kind = this.kind;
            int i = 1;
            switch (kind) {
                // Inputs are the AudioTrack, a listener that may be null, a Handler and the track
                // info.
                case 0: {
                    final AudioTrack audioTrack = (AudioTrack) this.first;
                    final AudioListener listener = (AudioListener) this.second;
                    final Handler handler = (Handler) this.third;
                    final AudioTrackInfo trackInfo = (AudioTrackInfo) this.fourth;
                    try {
                        audioTrack.flush();
                        audioTrack.release();
                    } finally {
                        // This runs in finally, so the listener is notified and the pending count
                        // drops even when flush or release throws. The post is skipped once the
                        // handler's thread has ended.
                        if (listener != null && handler.getLooper().getThread().isAlive()) {
                            handler.post(new TaskRunnable(18, listener, trackInfo));
                        }
                        // The counter and the executor reference are changed together under the
                        // shared lock, so two releases that finish together cannot both see zero.
                        synchronized (AudioTrackReleaser.lock) {
                            // The shared executor is shut down once the last pending release is done.
                            if (--AudioTrackReleaser.pendingReleases == 0) {
                                AudioTrackReleaser.executor.shutdown();
                                AudioTrackReleaser.executor = null;
                            }
                        }
                    }
                    return;
                }
                // Inputs are the scheduler, the transport target, the callback and the event. The
                // callback receives null on success and the exception on failure.
                case 1: {
                    final EventScheduler scheduler = (EventScheduler) this.first;
                    final TransportContext target = (TransportContext) this.second;
                    final String backendName = target.backendName;
                    final ScheduleCallback callback = (ScheduleCallback) this.third;
                    final EventPayload event = (EventPayload) this.fourth;
                    final Logger logger = EventScheduler.logger;
                    try {
                        final TransportBackend backend = scheduler.backends.get(backendName);
                        // An unregistered backend name is reported to the callback as an
                        // IllegalArgumentException rather than thrown.
                        if (backend == null) {
                            final String s = "Transport backend '" + backendName + "' is not registered";
                            logger.warning(s);
                            callback.onSchedule(new IllegalArgumentException(s));
                        } else {
                            // The backend is cast to DecoratingBackend, and the decorated event,
                            // not the input one, is what gets stored.
                            final EventPayload decorated = ((DecoratingBackend) backend).decorate(event);
                            final SynchronizationGuard guard = scheduler.guard;
                            final StoreEventTask task = new StoreEventTask(scheduler, target, decorated, 2);
                            ((SQLiteEventStore) guard).runCritical(task);
                            callback.onSchedule(null);
                        }
                    } catch (Exception e) {
                        logger.warning("Error scheduling event " + e.getMessage());
                        callback.onSchedule(e);
                    }
                    return;
                }
                // Inputs are the context, the reason, an optional request id and a completion
                // callback. The callback is posted to the main handler with either the code string
                // or a ResultFailure.
                case 2: {
                    final Context context = (Context) this.first;
                    final String reason = (String) this.second;
                    final String requestId = (String) this.third;
                    final Mapper onDone = (Mapper) this.fourth;
                    Object result;
                    try {
                        String logs = DiagnosticsReport.buildDiagnosticsReport(context);
                        final int length = logs.length();
                        final int maxLength = 1400000;
                        // Only the newest part of the logs is sent.
                        if (length > maxLength) {
                            // For example, 1,500,000 characters gives substring(100,000), which
                            // keeps the last 1,400,000. Inside this branch length always exceeds
                            // the limit, so maxLength is the value subtracted.
                            logs = logs.substring(length - (maxLength > length ? length : maxLength));
                        }
                        final JSONObject payload = new JSONObject().put("reason", reason)
                                .put("meta", DiagnosticsReport.collectDeviceInfo(context)).put("logs", logs);
                        // The requestId key is added only when an id is given; otherwise it is
                        // absent.
                        if (requestId != null) {
                            payload.put("requestId", requestId);
                        }
                        final ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        // If writing fails, the stream is closed with the error attached and the
                        // error is rethrown, so the outer catch turns it into a ResultFailure.
                        final GZIPOutputStream gzip = new GZIPOutputStream(stream);
                        try {
                            gzip.write(payload.toString().getBytes(StandardCharsets.UTF_8));
                        } catch (Throwable e) {
                            CloseableKt.closeFinally(gzip, e);
                            throw e;
                        }
                        // close must come before toByteArray, because GZIPOutputStream writes its
                        // trailer only when it finishes or closes.
                        gzip.close();
                        final byte[] body = stream.toByteArray();
                        final ApiClient client = ApiClient.errorMatcher.getApiClient(context);
                        final JSONObject response = ApiClient.sendDefaults(client, "POST", "/v1/diagnostics", body,
                                "application/json", true, "gzip", null, 0, null, 928);
                        // A response without ok set to true is treated as a rejection. The
                        // server's error message is used when present, and the localized rejection
                        // string otherwise.
                        if (!response.optBoolean("ok")) {
                            final JSONObject error = response.optJSONObject("error");
                            String s;
                            if (error == null || (s = error.optString("message")).isEmpty()) {
                                s = context.getString(R.string.devtools_server_rejected);
                            }
                            throw new IllegalStateException(s.toString());
                        }
                        // On success the returned code becomes the result and is also saved as
                        // last_code in the ts_devmode preferences; apply writes it asynchronously.
                        final String code = response.optString("code");
                        result = code;
                        final SharedPreferences.Editor editor = context.getApplicationContext()
                                .getSharedPreferences("ts_devmode", 0).edit();
                        editor.putString("last_code", code);
                        editor.apply();
                    } catch (Throwable e) {
                        // Any throwable, a rejection included, becomes a ResultFailure, so the
                        // completion callback is still posted.
                        result = new FailureResult3(e);
                    }
                    if (!(result instanceof FailureResult3)) {
                        final String code = (String) result;
                        AppLog.info("DevMode", StringFormatter.concat("Diagnostics uploaded: ", code, " (", reason, ")"));
                    }
                    final Throwable failure = ResultBox.exceptionOrNull(result);
                    if (failure != null) {
                        AppLog.error("DevMode", "Diagnostics upload failed: " + failure.getMessage(), null);
                    }
                    DiagnosticsReport.mainHandler.post(new DeferredTask5(24, onDone, result));
                    return;
                }
                // Inputs are the billing client, the activity, the product and an error callback.
                // Only failures are reported back from this branch.
                case 3: {
                    final BillingClient billingClient = (BillingClient) this.first;
                    final FragmentActivity activity = (FragmentActivity) this.second;
                    final ProductDetail product = (ProductDetail) this.third;
                    final Mapper onError = (Mapper) this.fourth;
                    // The list always holds exactly one non-null ProductParams, so the empty and
                    // null checks below do not fire for it.
                    final List list = Collections.singletonList(new ProductParams(product));
                    final ArrayList params = new ArrayList<>(list);
                    final boolean empty = params.isEmpty();
                    if (empty) {
                        throw new IllegalArgumentException("Details of the products must be provided.");
                    }
                    final int size = params.size();
                    int index = 0;
                    while (index < size) {
                        final Object item = params.get(index);
                        index++;
                        if ((ProductParams) item == null) {
                            throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
                        }
                    }
                    final PurchaseFlowParams flowParams = new PurchaseFlowParams();
                    // packageBased is true when the product JSON has a non-empty packageName.
                    flowParams.packageBased = !empty
                            && !((ProductParams) params.get(0)).product.json.optString("packageName").isEmpty();
                    final int hasOldPurchase = TextUtils.isEmpty(null) && TextUtils.isEmpty(null) ? 0 : i;
                    final boolean noExternalId = TextUtils.isEmpty(null);
                    if (hasOldPurchase != 0 && !noExternalId) {
                        throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                    }
                    flowParams.updateParams = new UpdateParams(19);
                    flowParams.extras = new ArrayList<>();
                    flowParams.products = ImmutableList.copyOf(params);
                    final BillingOutcome outcome = billingClient.launchFlow(activity, flowParams);
                    // A non-zero outcome code is treated as failure: the pending product is
                    // cleared and the error text uses the outcome message. When the message is
                    // blank the code is used instead; for example, code 7 with a blank message
                    // gives "7".
                    if (outcome.responseCode != 0) {
                        BillingSession.pendingProduct = null;
                        final String message = outcome.debugMessage;
                        onError.invoke(activity.getString(R.string.billing_failed,
                                StringUtils.isBlank(message) ? String.valueOf(outcome.responseCode) : message));
                    }
                    return;
                }
                // Inputs are a list of schedulers, a listener payload, a scheduler callback and
                // the work database.
                case 4: {
                    final List schedulers = (List) this.first;
                    final ListenerPayload listenerPayload = (ListenerPayload) this.second;
                    final androidx.work.Configuration schedulerCallback = (androidx.work.Configuration) this.third;
                    final WorkDatabase database = (WorkDatabase) this.fourth;
                    // This is an unchecked cast, so every element must be a MessageSink. Each one
                    // logs the payload's id before scheduling starts with the same list.
                    for (final MessageSink messageSink : (List<MessageSink>) schedulers) {
                        messageSink.log(listenerPayload.stringId);
                    }
                    androidx.work.impl.Schedulers.schedule(schedulerCallback, database, schedulers);
                    return;
                }
                // Inputs are the user metadata, the session id, a key data map and a rollout list;
                // each part is written to the session's files.
                default: {
                    final UserMetadata metadata = (UserMetadata) this.first;
                    final String sessionId = (String) this.second;
                    final Map keyData = (Map) this.third;
                    final List rollouts = (List) this.fourth;
                    final MetadataStore store = metadata.store;
                    final AtomicMarkableReference userIdReference = metadata.userId;
                    // The user-data file is written only when a user id is set, as JSON with a
                    // single userId entry.
                    if ((String) userIdReference.getReference() != null) {
                        final String userId = (String) userIdReference.getReference();
                        final File file = store.files.getSessionFile(sessionId, "user-data");
                        BufferedWriter writer = null;
                        try {
                            final JSONObject object = new UserIdJson();
                            object.put("userId", userId);
                            final String s = object.toString();
                            writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file),
                                    MetadataStore.CHARSET));
                            writer.write(s);
                            writer.flush();
                        } catch (Exception e) {
                            Log.w("FirebaseCrashlytics", "Error serializing user metadata.", e);
                        } finally {
                            CloseUtils.closeOrLog(writer, "Failed to close user metadata file.");
                        }
                    }
                    // Key data and rollouts are written only when non-empty, so an empty map or
                    // list causes no write.
                    if (!keyData.isEmpty()) {
                        store.writeKeyData(sessionId, keyData, false);
                    }
                    if (!rollouts.isEmpty()) {
                        store.writeRollouts(sessionId, rollouts);
                    }
                    return;
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
