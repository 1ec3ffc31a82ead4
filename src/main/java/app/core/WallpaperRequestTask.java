/*
 * Sends an AI wallpaper request for a prompt and turns the server's answer into a result value. It
 * runs as a suspendable task: apply makes a fresh copy bound to the given continuation and starts
 * invokeSuspend. invokeSuspend reads the account's auth headers, posts the prompt, locale and
 * optional seed, and maps the response. Quota counts from the reply are saved along the way, and
 * any thrown error ends as an ApiError instead of propagating.
 */
package app.core;

import kotlin.coroutines.Continuation;
import android.content.Context;

import java.util.Map;

import org.json.JSONObject;

public final class WallpaperRequestTask extends IndexedRecord implements PairMapper {
    public final Context $context;
    public final Integer $seed;
    public final String $locale;
    public final String $prompt;

    public WallpaperRequestTask(Context context, String prompt, String locale, Integer seed, Continuation continuation) {
        super(2, continuation);
        this.$context = context;
        this.$prompt = prompt;
        this.$locale = locale;
        this.$seed = seed;
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        // Each call works on a new instance from create, so the captured context, prompt, locale
        // and seed are shared but no run state is.
        return ((WallpaperRequestTask) create(obj, (Continuation) obj2)).invokeSuspend(Unit.instance);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new WallpaperRequestTask(this.$context, this.$prompt, this.$locale, this.$seed, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure delivered as the resume value before any work starts.
        CommonUtils2.throwIfError(obj);
        Context context = this.$context;
        AppHelpers2.requireNonNull(context);
        String prompt = this.$prompt;
        String locale = this.$locale;
        Map headers = AppHelpers2.getAccountAuthHeaders(context);
        Unauthorized notAuthenticated = Unauthorized.INSTANCE;
        // Without auth headers the request is never sent and NotAuthenticated is returned
        // directly.
        if (headers == null) {
            return notAuthenticated;
        }
        Object result;
        try {
            // The prompt is trimmed first and then cut to 200 characters, so the limit applies to
            // the trimmed text.
            JSONObject body = new JSONObject().put("prompt", StringUtils.take(200, StringUtils.trim(prompt).toString())).put("locale", locale);
            Integer seed = this.$seed;
            if (seed != null) {
                body.put("seed", seed.intValue());
            }
            AppModule provider = ApiClient.errorMatcher;
            ApiResponse response = provider.getApiClient(context).requestDefaults("POST", "/v1/ai/wallpaper", body, headers, 60000);

            result = AppUtils2.parseApiResponse(response.statusCode, AppHelpers2.parseJsonObject(response.body), provider.getApiClient(context).getBaseUrl());

            // A NotAuthenticated reply also triggers the session-rejected handling before it is
            // returned.
            if (result.equals(notAuthenticated)) {
                AppHelpers2.handleSessionRejected(context, null);
            }

            // A reply that carries a remaining count stores it, for example 3, and QuotaExceeded
            // stores 0.
            if (result instanceof WallpaperResult) {
                Number remaining = ((WallpaperResult) result).remaining;
                if (remaining != null) {
                    AppHelpers2.saveWallpaperQuota(context, remaining.intValue());
                }
            }

            if (result.equals(QuotaExceeded.INSTANCE)) {
                AppHelpers2.saveWallpaperQuota(context, 0);
            }
        } catch (Throwable error) {
            result = new FailureResult3(error);
        }

        Throwable failure = ResultBox.exceptionOrNull(result);
        // The cast requires every result from parseApiResponse to be an ApiResult; a caught
        // error is reported by its message alone.
        return (ApiResult) (failure != null ? new ApiError(failure.getMessage()) : result);
    }
}
