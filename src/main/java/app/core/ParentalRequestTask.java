/*
 * Builds and dispatches parental-control messages for a ParentalDecision, in one of two ways
 * chosen by which constructor was used. Kind 0 turns the decision into a 'parental_blocked' JSON
 * object, naming the app by its label when one can be found. It returns that object, or null when
 * the decision has no lock reason. Kind 1 sends a timestamped 'parental_request' message to the
 * listeners registered on the RemoteServer, then shows a toast saying how many there were. JSON
 * errors are rethrown unchecked.
 */
package app.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Toast;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import tss.t.tslauncher.tv.R;

public final class ParentalRequestTask implements Task3 {
    public final Context context;
    public final int kind;
    public final ParentalDecision request;

    /**
     * Argument order selects the mode: (decision, context) gives kind 0, and (context, decision)
     * gives kind 1.
     */
    public ParentalRequestTask(ParentalDecision parentalDecision, Context context) {
        this.kind = 0;
        this.request = parentalDecision;
        this.context = context;
    }

    public ParentalRequestTask(Context context, ParentalDecision parentalDecision) {
        this.kind = 1;
        this.context = context;
        this.request = parentalDecision;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Context context = this.context;
        ParentalDecision parentalDecision = this.request;
        try {
            switch (i) {
                case 0:
                    LockReason lockReason = parentalDecision.reason;
                    String str = parentalDecision.app;
                    if (str != null) {
                        String label;
                        try {
                            PackageManager packageManager = context.getPackageManager();
                            // Any failure, such as a package that is not installed, leaves the
                            // label null so the package name is used instead.
                            label = packageManager.getApplicationLabel(packageManager.getApplicationInfo(str, 0)).toString();
                        } catch (Throwable th) {
                            label = null;
                        }
                        // Prefer the app label over the package name unless it is blank
                        if (label != null && !StringUtils.isBlank(label)) {
                            str = label;
                        }
                    }
                    ParentalReason parentalReason = null;
                    if (lockReason != null) {
                        String reasonKey;
                        // Maps each lock reason to the short key sent in the message. An unknown
                        // constant throws NoWhenBranchMatchedException.
                        switch (lockReason) {
                            case SCHEDULE:
                                reasonKey = "schedule";
                                break;
                            case LIMIT:
                                reasonKey = "limit";
                                break;
                            case APP:
                                reasonKey = "app";
                                break;
                            case MANUAL:
                                reasonKey = "manual";
                                break;
                            default:
                                throw new kotlin.NoWhenBranchMatchedException();
                        }
                        String str2 = null;
                        if (str != null) {
                            // The app name is trimmed and kept only when non-empty, then passed
                            // through StringUtils.take with a limit of 60. A blank name leaves the
                            // 'app' field out.
                            String trimmed = StringUtils.trim(str).toString();
                            if (trimmed.length() > 0) {
                                str2 = StringUtils.take(60, trimmed);
                            }
                        }
                        parentalReason = new ParentalReason(reasonKey, str2);
                    }
                    // Without a lock reason there is nothing to report, and the caller gets null.
                    if (parentalReason == null) {
                        return null;
                    }
                    JSONObject put = new JSONObject().put("type", "parental_blocked").put("reason", parentalReason.reason);
                    String str3 = parentalReason.app;
                    if (str3 != null) {
                        put.put("app", str3);
                    }
                    return put;
                default:
                    RemoteServer remoteServer = RemoteServer.getInstance(context);
                    String packageName = parentalDecision.app;
                    String appLabel = null;
                    if (packageName != null) {
                        Context serverContext = remoteServer.context;
                        try {
                            PackageManager packageManager = serverContext.getPackageManager();
                            appLabel = packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, 0)).toString();
                        } catch (Throwable th) {
                            appLabel = null;
                        }
                    }
                    // A missing label is sent as JSONObject.NULL, so the 'appLabel' key is always
                    // present. 'at' holds the current wall-clock time in milliseconds.
                    JSONObject put2 = new JSONObject().put("t", "parental_request").put("reasonText", parentalDecision.reasonText).put("appLabel", appLabel != null ? appLabel : JSONObject.NULL).put("at", System.currentTimeMillis());
                    // The same list from ListUtils.copyOf is handed to the worker and counted for
                    // the toast, so the number shown matches the recipients it was given.
                    List copyOf = ListUtils.copyOf((Iterable) remoteServer.getResponders());
                    remoteServer.workers.execute(new MultiTaskRunnable(0, copyOf, put2));
                    int size = copyOf.size();
                    // With no listeners the toast says no phone is connected; otherwise a plural
                    // string reports the count, so 2 listeners selects the form for 2. The
                    // duration 1 is Toast.LENGTH_LONG.
                    String string = size > 0 ? context.getResources().getQuantityString(R.plurals.parental_request_sent, size, Integer.valueOf(size)) : context.getString(R.string.parental_no_phone_connected);
                    Toast.makeText(context, string, 1).show();
                    return Unit.instance;
            }
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        throw (T) th;
    }
}
