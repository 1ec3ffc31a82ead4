/*
 * Static helper around one shared billing client. initClient stores the application context,
 * builds the client on first use with the purchase-update listener and pending-purchase settings,
 * and passes it to a callback at once if it is ready or later through ll. handlePurchase turns a
 * purchase either into a pending message posted on the main thread or into a background task on a
 * single-thread executor, keyed by the first product ID. toProductList flattens product offers and
 * their phases into SubscriptionOffer values. appContext must be set by initClient before
 * handlePurchase can post its pending message.
 */
package app.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.core.He0;
import app.core.Ie0;
import app.core.Je0;
import app.core.QA;
import app.core.gQ0;
import app.core.od;
import app.core.pd;

import org.json.JSONArray;
import org.json.JSONObject;

import tss.t.tslauncher.tv.R;

public final class BillingHelper {
    public static Context appContext;
    public static pd client;
    public static final ExecutorService executor;
    public static final Handler mainHandler;
    public static Mapper listener;
    public static final BroadcastListener updateListener;
    
    static {
        // One worker thread, so background purchase tasks run one at a time in submission order.
        executor = Executors.newSingleThreadExecutor();
        // Bound to the main looper, so posted messages reach the mapper on the UI thread.
        mainHandler = new Handler(Looper.getMainLooper());
        updateListener = new BroadcastListener(13);
    }
    
    /**
     * Returns immediately; the WorkerTask delivering the text to the mapper runs later on the main
     * thread.
     */
    public static void postMessage(final String s, final Mapper listener) {
        BillingHelper.mainHandler.post(new WorkerTask(27, listener, s));
    }
    
    // Builds the shared client once, then hands it to the callback as soon as it is connected.
    public static void initClient(final Context context, final Mapper mapper) {
        // Storing the application context rather than the passed one avoids keeping an Activity in
        // a static field.
        final Context appContext = context.getApplicationContext();
        BillingHelper.appContext = appContext;
        if (BillingHelper.client == null) {
            final Context context2 = appContext;
            // A null application context is reported as uninitialized instead of building a client
            // with it.
            if (context2 == null) {
                AppHelpers2.throwUninitialized("app");
                throw null;
            }
            final od builder = new od(context2);
            builder.ll = BillingHelper.updateListener;
            builder.l = new Mutex2();
            builder.lI = true;
            // Both fields were assigned just above, so these checks pass here; they fail only if
            // those assignments are removed.
            if (builder.ll == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            if (builder.l == null) throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
            builder.l.getClass();
            final pd created;
            if (builder.ll != null) {
                final Mutex2 pendingParams = builder.l;
                final BroadcastListener purchasesListener = builder.ll;
                // builder.l() chooses between gQ0 and pd; both receive the same pending settings,
                // context, listener and builder.
                if (builder.l()) {
                    created = new gQ0(pendingParams, context2, purchasesListener, builder);
                }
                else {
                    created = new pd(pendingParams, context2, purchasesListener, builder);
                }
            }
            else if (builder.l()) {
                created = new gQ0(builder.l, context2, builder);
            }
            else {
                created = new pd(builder.l, context2, builder);
            }
            BillingHelper.client = created;
        }
        final pd client = BillingHelper.client;
        // If o1l is set or o0() is true the mapper runs now; otherwise a callback running the mapper
        // with the client is registered through ll to run later.
        if (client.o1l ? true : client.o0()) {
            mapper.invoke(BillingHelper.client);
        }
        else {
            BillingHelper.client.ll((Runnable) () -> mapper.invoke(BillingHelper.client));
        }
    }
    
    /**
     * Maps each offer in the product details to a SubscriptionOffer carrying its three strings and
     * its phases converted to PricingPhase values.
     */
    public static ArrayList toProductList(final Je0 productDetails) {
        Iterable offers = productDetails.O;
        // A null offer list is replaced with QA.lo before iterating, so null never reaches the
        // iterator.
        if (offers == null) {
            offers = QA.lo;
        }
        final ArrayList list = new ArrayList(CollectionUtils3.sizeOrDefault(offers, 10));
        final Iterator iterator = ((Iterable<Object>)offers).iterator();
        while (iterator.hasNext()) {
            final Ie0 offer = (Ie0)iterator.next();
            final String firstText = offer.l;
            final String secondText = offer.I;
            final String thirdText = offer.ll;
            final ArrayList phases = offer.lI.l;
            final ArrayList<PricingPhase> phaseList = new ArrayList<PricingPhase>(CollectionUtils3.sizeOrDefault(phases, 10));
            final Iterator phaseIterator = phases.iterator();
            while (phaseIterator.hasNext()) {
                final He0 phase = (He0)phaseIterator.next();
                phaseList.add(new PricingPhase(phase.l, phase.I, phase.ll));
            }
            list.add(new SubscriptionOffer(firstText, secondText, thirdText, phaseList));
        }
        return list;
    }
    
    public static void handlePurchase(final Purchase purchase, final Mapper mapper) {
        // State 2 posts only the pending text, and only when a mapper is given; state 1 goes on to
        // product lookup; any other state does nothing.
        if (purchase.l() == 2) {
            if (mapper != null) {
                final Context appContext = BillingHelper.appContext;
                if (appContext != null) {
                    postMessage(appContext.getString(R.string.billing_pending), mapper);
                    return;
                }
                AppHelpers2.throwUninitialized("app");
                throw null;
            }
        }
        else if (purchase.l() == 1) {
            final ArrayList<String> list = new ArrayList<String>();
            final JSONObject ll = purchase.ll;
            // The productIds array is preferred; the single productId key is read only when the
            // array key is absent, and a null array leaves the list empty.
            if (ll.has("productIds")) {
                final JSONArray optJSONArray = ll.optJSONArray("productIds");
                if (optJSONArray != null) {
                    for (int i = 0; i < optJSONArray.length(); ++i) {
                        list.add(optJSONArray.optString(i));
                    }
                }
            }
            else if (ll.has("productId")) {
                list.add(ll.optString("productId"));
            }
            // Only the first ID is used, and with none no task is queued; for productIds ["a","b"]
            // the task gets "a".
            final String productId = (String) ListUtils.firstOrNull(list);
            if (productId != null) {
                // Runs on the executor's single thread, not on the caller's thread.
                BillingHelper.executor.execute(new BackgroundTask(productId, purchase, mapper, 16));
            }
        }
    }
    
    /**
     * Returns the phone-specific text when ArgChecker.isPhone reports a phone, and the generic
     * billing text otherwise.
     */
    public static String getUnavailableMessage(final Context context) {
        int n;
        if (ArgChecker.isPhone(context)) {
            n = R.string.phone_billing_unavailable;
        }
        else {
            n = R.string.billing_unavailable;
        }
        return context.getString(n);
    }
}
