/*
 * Stand-in for the store's billing client, which is not rebuilt here: no billing service is bound,
 * so it answers every request as unpaid. Queries are never scheduled (runWithRetry and
 * runWithTimeout give null, after which callers report the error and hand their listener an empty
 * list), product details come back empty with "billing unavailable", and a purchase flow is
 * refused with that code. Reported events are only logged. The purchase-update listener is kept
 * in broadcastManager.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Collections;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class BillingClient {
    /** The store's BILLING_UNAVAILABLE response code. */
    public static final int BILLING_UNAVAILABLE = 3;

    public final Context context;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final BroadcastManager broadcastManager = new BroadcastManager();
    private ExecutorService executor;

    public BillingClient(Context context) {
        this.context = context;
    }

    /** Holds the listener that purchase updates are delivered to. */
    public static final class BroadcastManager {
        public Object listener;
    }

    /** Would run task on executor with a time limit; with no billing service nothing is scheduled. */
    public static Future runWithRetry(Object task, long timeoutMs, Runnable onTimeout, Handler handler, ExecutorService executor) {
        return null;
    }

    public static Future runWithTimeout(Object task, long timeoutMs, Runnable onTimeout, Handler handler, ExecutorService executor) {
        return runWithRetry(task, timeoutMs, onTimeout, handler, executor);
    }

    public final synchronized ExecutorService getExecutor() {
        if (this.executor == null) {
            this.executor = Executors.newSingleThreadExecutor();
        }
        return this.executor;
    }

    public final ExecutorService getProcessingThread() {
        return getExecutor();
    }

    /** The client's state as a result: billing is unavailable. */
    public final BillingOutcome createResult() {
        return BillingResults.create(BILLING_UNAVAILABLE, "Billing service unavailable on device.");
    }

    public final BillingOutcome checkReady() {
        return createResult();
    }

    public final void reportError(int reason, int operation, BillingOutcome result) {
        Log.w("BillingClient", "event " + reason + " for operation " + operation + ", response " + (result == null ? "none" : result.responseCode));
    }

    public final void logFailure(int reason, int operation, BillingOutcome result) {
        reportError(reason, operation, result);
    }

    public final void logResult(int reason, int operation, BillingOutcome result) {
        reportError(reason, operation, result);
    }

    /** A purchase flow can't start without the store: it is refused as unavailable. */
    public final BillingOutcome launchFlow(Activity activity, PurchaseFlowParams params) {
        BillingOutcome result = createResult();
        reportError(2, 2, result);
        return result;
    }

    /** A product details query: the receiver gets "billing unavailable" and no products. */
    public final void launch(Object params, ResponseReceiver receiver) {
        queryProductDetailsAsync(params, receiver);
    }

    public final void queryProductDetailsAsync(Object params, ResponseReceiver receiver) {
        BillingOutcome result = createResult();
        reportError(2, 7, result);
        receiver.processResponse(new ud(result.responseCode, result.debugMessage), new DetailsCallback(Collections.emptyList()));
    }

    /** A job that needs the connected service; with none to connect to it is dropped. */
    public final void enqueue(Object job, int action) {
        Log.w("BillingClient", "No billing service to run action " + action);
    }
}
