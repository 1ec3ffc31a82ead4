/*
 * Coroutine step that asks the server for a new pairing code for the personalize screen.
 * invokeSuspend posts an empty JSON body to /v1/pairing/code and, on success, stores the code and
 * its expiry in the ts_account preferences and returns the code in a ResultBox. Any failure,
 * including a reply without ok, is caught and returned as a ResultBox wrapping a FailureResult3.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

import app.core.Unit;
import kotlin.coroutines.Continuation;
import tss.t.tslauncher.personalize.PersonalizeActivity;
import tss.t.tslauncher.tv.R;

public final class PairingCodeCoroutine extends IndexedRecord implements PairMapper {
    public final PersonalizeActivity activity;

    public PairingCodeCoroutine(PersonalizeActivity personalizeActivity, Continuation continuation) {
        super(2, continuation);
        activity = personalizeActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PairingCodeCoroutine(activity, continuation);
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        // Builds a fresh instance bound to the given continuation and runs it once with Unit.instance as
        // the resumed value.
        return ((PairingCodeCoroutine) create(obj, (Continuation) obj2)).invokeSuspend(Unit.instance);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CommonUtils2.throwIfError(obj);
        Context context = activity;
        try {
            JSONObject json = ApiClient.postJson(ApiClient.errorMatcher.getApiClient(context), "/v1/pairing/code", new JSONObject());
            if (json.optBoolean("ok")) {
                String code = json.optString("code");
                SharedPreferences.Editor editor = context.getApplicationContext().getSharedPreferences("ts_account", 0).edit();
                editor.putString("pair_code", code);
                // The pairing code stays valid for ten minutes.
                editor.putLong("pair_expires", System.currentTimeMillis() + 600000);
                editor.apply();
                return new ResultBox(code);
            }
            JSONObject errorObject = json.optJSONObject("error");
            String message = errorObject != null ? errorObject.optString("message") : null;
            // message is null only when the reply has no error object; an error object without a
            // message field yields an empty string, which is used as it is.
            if (message == null) {
                message = context.getString(R.string.personalize_pairing_code_failed);
            }
            throw new IllegalStateException(message.toString());
        } catch (Throwable error) {
            return new ResultBox(new FailureResult3(error));
        }
    }
}
