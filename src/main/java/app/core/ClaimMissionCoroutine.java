/*
 * Coroutine body that claims a mission's reward by POSTing to the mission's claim path with the
 * stored account token, then turns the reply into a ClaimResult. create rebuilds the coroutine
 * with the same activity and mission for a new continuation, and apply runs it at once through
 * invokeSuspend. An unsupported kind, a missing token, a 401, a non-success status or an
 * unparsable body each returns a FailureResult2 with a code or message. Thrown errors are caught,
 * wrapped, and reported as a FailureResult2 carrying the throwable's message.
 */
package app.core;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;
import android.content.Context;

import java.util.Collections;
import java.util.Map;

import org.json.JSONObject;

import tss.t.tslauncher.personalize.PersonalizeActivity;

public final class ClaimMissionCoroutine extends IndexedRecord implements PairMapper {

   public final PersonalizeActivity activity;
   public final Mission mission;

   public ClaimMissionCoroutine(PersonalizeActivity activity, Mission mission, Continuation continuation) {
      super(2, continuation);
      this.activity = activity;
      this.mission = mission;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new ClaimMissionCoroutine(this.activity, this.mission, continuation);
   }

   @Override
   public final Object apply(Object scope, Object continuation) {
      return ((ClaimMissionCoroutine)this.create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.instance);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CommonUtils2.throwIfError(result);
      MissionStore store = MissionStore.INSTANCE;
      Context context = this.activity;
      Mission mission = this.mission;
      String kind = mission.kind;
      Object outcome;
      done: {
         Throwable error;
         failed: {
            boolean empty;
            Map headers;
            try {
               // Only kinds listed in REWARDED_KINDS can be claimed; any other kind fails with
               // not_found before any network call.
               if(!MissionStore.REWARDED_KINDS.contains(kind)) {
                  return new FailureResult2("not_found", null);
               }

               // The token comes from the ts_account preferences; when it is absent, the header
               // map is left empty.
               String token = context.getApplicationContext().getSharedPreferences("ts_account", 0)
                       .getString("ts_access_token", null);
               if(token != null) {
                  headers = Collections.singletonMap("X-Account-Token", token);
               } else {
                  headers = EmptyMap.INSTANCE;
               }

               empty = headers.isEmpty();
            } catch (Throwable t) {
               error = t;
               break failed;
            }

            // An empty header map is folded into null, so the next block reports account_required.
            if(empty) {
               headers = null;
            }

            try {
               if(headers == null) {
                  return new FailureResult2("account_required", null);
               }

               JSONObject request = new JSONObject();
               kind.equals("install_app");
               ApiResponse response = ApiClient.requestDefaults(ApiClient.errorMatcher.resolve(context), "POST",
                       "/v1/device/missions/" + mission.id + "/claim", request, headers, 0, 16);
               JSONObject body = response.body;
               // A 401 counts as a rejected session: handleSessionRejected runs before
               // account_required is returned with the server message.
               if(response.status == 401) {
                  AppHelpers2.handleSessionRejected(context, response);
                  return new FailureResult2("account_required", response.message());
               }

               if(!response.isSuccessful()) {
                  return new FailureResult2(response.errorCode(), response.message());
               }

               // The reply body is stored before parsing, so it is saved even when parseState
               // returns null.
               MissionStore.saveState(context, body);
               MissionInfo info = MissionStore.parseState(store, body);
               if(info == null) {
                  return new FailureResult2(null, "Unexpected reply from the server");
               }

               // Success carries the parsed state and the granted count, which is 0 when the body
               // has no granted field.
               outcome = new SuccessResult(info, body.optInt("granted", 0));
               break done;
            } catch (Throwable t) {
               error = t;
            }
         }

         // Errors from either try block land here, wrapped in a FailureResult3.
         outcome = new FailureResult3(error);
      }

      // When exceptionOrNull yields a throwable, it becomes a FailureResult2 with no code and the
      // throwable's message; otherwise the SuccessResult is returned as is.
      Throwable failure = ResultBox.exceptionOrNull(outcome);
      return (ClaimResult)(failure != null ? new FailureResult2(null, failure.getMessage()) : outcome);
   }

}
