/*
 * Keeps the account's mission, quota and unlock state as JSON under "state" in the "ts_missions"
 * preferences. fetchMissions asks the server for this state, checks it with parseState, and caches
 * the raw reply through saveState. loadState parses the cache again later, isLayoutAvailable reads
 * it to gate layouts, and signOut rewrites it with unlocks cleared. Only missions whose kind is in
 * REWARDED_KINDS are ever stored or returned. Fetch and load failures come back as a
 * FailureResult3 or null rather than as thrown errors.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MissionStore {
    public static final MissionStore INSTANCE;
    /**
     * Mission kinds that are kept. Every other kind is dropped both when saving and when parsing.
     */
    public static final Set<String> REWARDED_KINDS;

    static {
        MissionStore missionStore = new MissionStore();
        INSTANCE = missionStore;
        REWARDED_KINDS = Collections.singleton("rewarded_ad");
    }

    /**
     * Leaves the cache untouched when nothing is stored. Otherwise it sets signedIn to false and
     * replaces unlocks with empty theme and layout arrays, keeping missions, quota and tier. JSON
     * or storage errors are rethrown unchecked through sneakyThrow.
     */
    public static void signOut(Context context) {
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences("ts_missions", 0);
            String string = sharedPreferences.getString("state", null);
            if (string == null) {
                return;
            }
            Object obj;
            try {
                obj = new JSONObject(string);
            } catch (Throwable th) {
                obj = new FailureResult3(th);
            }
            // A parse failure becomes null, so an unreadable cached value is left in place
            // unchanged.
            if (obj instanceof FailureResult3) {
                obj = null;
            }
            JSONObject jSONObject2 = (JSONObject) obj;
            if (jSONObject2 == null) {
                return;
            }
            jSONObject2.put("signedIn", false).put("unlocks", new JSONObject().put("themes", new JSONArray()).put("layouts", new JSONArray()));
            saveState(context, jSONObject2);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * When a missions array is present, only object entries with a kept kind are saved, and
     * non-object entries are dropped. The copy is rebuilt through toString, so the caller's JSON,
     * such as the server body in fetchMissions, keeps its full array. apply stores the value
     * asynchronously.
     */
    public static void saveState(Context context, JSONObject jSONObject) throws JSONException {
        SharedPreferences.Editor edit = context.getSharedPreferences("ts_missions", 0).edit();
        JSONArray optJSONArray = jSONObject.optJSONArray("missions");
        if (optJSONArray != null) {
            JSONArray jSONArray2 = new JSONArray();
            int length = optJSONArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject optJSONObject = optJSONArray.optJSONObject(i);
                if (optJSONObject != null && REWARDED_KINDS.contains(optJSONObject.optString("kind"))) {
                    jSONArray2.put(optJSONObject);
                }
            }
            jSONObject = new JSONObject(jSONObject.toString()).put("missions", jSONArray2);
        }
        edit.putString("state", jSONObject.toString());
        edit.apply();
    }

    public static MissionInfo parseState(MissionStore store, JSONObject jSONObject) {
        // Returns null unless "ok" is true. fetchMissions treats that null as an unexpected reply.
        if (!jSONObject.optBoolean("ok")) {
            return null;
        }
        JSONObject optJSONObject = jSONObject.optJSONObject("quota");
        JSONObject optJSONObject2 = jSONObject.optJSONObject("unlocks");
        JSONArray optJSONArray = jSONObject.optJSONArray("missions");
        if (optJSONArray == null) {
            optJSONArray = new JSONArray();
        }
        IntRange intRange = new IntRange(0, optJSONArray.length() - 1);
        ArrayList arrayList = new ArrayList();
        Iterator it = intRange.iterator();
        while (((IntRangeIterator) it).hasNext) {
            Mission mission = null;
            JSONObject optJSONObject3 = optJSONArray.optJSONObject(((IntRangeIterator) it).nextInt());
            if (optJSONObject3 != null) {
                // A mission needs a non-blank id and a kept kind. Any entry failing either check
                // is skipped.
                String optNonBlankString = optNonBlankString("id", optJSONObject3);
                String optNonBlankString2 = optNonBlankString != null ? optNonBlankString("kind", optJSONObject3) : null;
                String str = optNonBlankString2 != null && REWARDED_KINDS.contains(optNonBlankString2) ? optNonBlankString2 : null;
                if (str != null) {
                    JSONObject optJSONObject4 = optJSONObject3.optJSONObject("title");
                    if (optJSONObject4 == null) {
                        optJSONObject4 = new JSONObject();
                    }
                    JSONObject optJSONObject5 = optJSONObject3.optJSONObject("subtitle");
                    // The first title prefers "vi", then "en", and finally the mission id, so it
                    // is never null.
                    String optNonBlankString3 = optNonBlankString("vi", optJSONObject4);
                    if (optNonBlankString3 == null) {
                        optNonBlankString3 = optNonBlankString("en", optJSONObject4);
                        if (optNonBlankString3 == null) {
                            optNonBlankString3 = optNonBlankString;
                        }
                    }
                    String str2 = optNonBlankString3;
                    // The count is at least 1. A zero or negative count, or a missing one, becomes
                    // 1.
                    int optInt = optJSONObject3.optInt("count", 1);
                    if (optInt < 1) {
                        optInt = 1;
                    }
                    int optInt2 = optJSONObject3.optInt("done", 0);
                    // The second title prefers "en" and falls back to the first title.
                    String optNonBlankString4 = optNonBlankString("en", optJSONObject4);
                    if (optNonBlankString4 == null) {
                        optNonBlankString4 = str2;
                    }
                    // The "vi" subtitle has no fallback. The "en" subtitle falls back to "vi".
                    // Both are null when there is no subtitle object.
                    String optNonBlankString5 = optJSONObject5 != null ? optNonBlankString("vi", optJSONObject5) : null;
                    String optNonBlankString6 = optJSONObject5 != null ? optNonBlankString("en", optJSONObject5) : null;
                    if (optNonBlankString6 == null) {
                        optNonBlankString6 = optJSONObject5 != null ? optNonBlankString("vi", optJSONObject5) : null;
                    }
                    int optInt3 = optJSONObject3.optInt("reward", 0);
                    // The period defaults to "day" when it is absent or blank.
                    String optNonBlankString7 = optNonBlankString("per", optJSONObject3);
                    if (optNonBlankString7 == null) {
                        optNonBlankString7 = "day";
                    }
                    String str3 = optNonBlankString7;
                    String optNonBlankString8 = optNonBlankString("packageName", optJSONObject3);
                    String optNonBlankString9 = optNonBlankString("url", optJSONObject3);
                    UnlockKey unlockKey = null;
                    // An unlock key is built only when both its kind and id are non-blank.
                    // Otherwise it stays null.
                    JSONObject optJSONObject6 = optJSONObject3.optJSONObject("unlock");
                    if (optJSONObject6 != null) {
                        String optNonBlankString10 = optNonBlankString("kind", optJSONObject6);
                        String optNonBlankString11 = optNonBlankString10 != null ? optNonBlankString("id", optJSONObject6) : null;
                        if (optNonBlankString10 != null && optNonBlankString11 != null) {
                            unlockKey = new UnlockKey(optNonBlankString10, optNonBlankString11);
                        }
                    }
                    // When "available" is absent it defaults to done < count. For example, done 2
                    // and count 3 give true, while done 3 and count 3 give false.
                    mission = new Mission(optNonBlankString, str, str2, optNonBlankString4, optNonBlankString5, optNonBlankString6, optInt3, str3, optInt, optNonBlankString8, optNonBlankString9, unlockKey, optJSONObject3.optBoolean("linked"), optInt2, optJSONObject3.optBoolean("available", optInt2 < optInt));
                }
            }
            if (mission != null) {
                arrayList.add(mission);
            }
        }
        boolean optBoolean = jSONObject.optBoolean("signedIn");
        // The tier defaults to "free".
        String optNonBlankString12 = optNonBlankString("tier", jSONObject);
        if (optNonBlankString12 == null) {
            optNonBlankString12 = "free";
        }
        Integer valueOf = null;
        // remaining and limit are null when quota is missing or lacks that key, so a stored 0
        // stays distinct from an absent value.
        Integer valueOf2 = (optJSONObject == null || (!optJSONObject.has("remaining")) ? null : optJSONObject) != null ? Integer.valueOf(optJSONObject.optInt("remaining")) : null;
        if (optJSONObject != null && (!optJSONObject.has("limit"))) {
            optJSONObject = null;
        }
        if (optJSONObject != null) {
            valueOf = Integer.valueOf(optJSONObject.optInt("limit"));
        }
        // Missing unlock or lockedLayouts arrays become empty sets.
        return new MissionInfo(optBoolean, optNonBlankString12, valueOf2, valueOf, parseStringSet(optJSONObject2 != null ? optJSONObject2.optJSONArray("themes") : null), parseStringSet(optJSONObject2 != null ? optJSONObject2.optJSONArray("layouts") : null), parseStringSet(jSONObject.optJSONArray("lockedLayouts")), arrayList);
    }

    /**
     * Returns null when the key is absent, JSON null or blank. Otherwise it returns the value as
     * text, so a number 5 comes back as "5".
     */
    public static String optNonBlankString(String str, JSONObject jSONObject) {
        String optString = jSONObject.optString(str, "");
        return (!jSONObject.has(str) || jSONObject.isNull(str) || StringUtils.isBlank(optString)) ? null : optString;
    }

    /**
     * A null array gives an empty set. Blank entries are skipped, and duplicates collapse into one
     * set entry.
     */
    public static Set parseStringSet(JSONArray jSONArray) {
        if (jSONArray == null) {
            return java.util.Collections.EMPTY_SET;
        }
        IntRange intRange = new IntRange(0, jSONArray.length() - 1);
        ArrayList arrayList = new ArrayList();
        Iterator it = intRange.iterator();
        while (((IntRangeIterator) it).hasNext) {
            String optString = jSONArray.optString(((IntRangeIterator) it).nextInt());
            if (StringUtils.isBlank(optString)) {
                optString = null;
            }
            if (optString != null) {
                arrayList.add(optString);
            }
        }
        return ListUtils.toSet(arrayList);
    }

    /**
     * Returns null when nothing is cached, when the JSON cannot be parsed, or when parseState
     * rejects it.
     */
    public static MissionInfo loadState(Context context) {
        Object missionInfo;
        SharedPreferences sharedPreferences = context.getSharedPreferences("ts_missions", 0);
        Object obj = null;
        String string = sharedPreferences.getString("state", null);
        if (string == null) {
            return null;
        }
        MissionStore missionStore = INSTANCE;
        try {
            missionInfo = parseState(missionStore, new JSONObject(string));
        } catch (Throwable th) {
            missionInfo = new FailureResult3(th);
        }
        if (!(missionInfo instanceof FailureResult3)) {
            obj = missionInfo;
        }
        return (MissionInfo) obj;
    }

    /**
     * FULL, SAFE and ERROR are always allowed, and the "layouts_all" entitlement allows every
     * layout. With no cached state, every layout is allowed. Otherwise a layout is blocked only
     * when its enum name is in lockedLayouts and not in the unlocked layouts.
     */
    public static boolean isLayoutAvailable(Context context, DesktopScreenId desktopScreenId) {
        MissionInfo loadState;
        return desktopScreenId == DesktopScreenId.FULL || desktopScreenId == DesktopScreenId.SAFE || desktopScreenId == DesktopScreenId.ERROR || AppUtils2.hasEntitlement(context, "layouts_all") || (loadState = loadState(context)) == null || !loadState.lockedLayouts.contains(desktopScreenId.name()) || loadState.unlockedLayouts.contains(desktopScreenId.name());
    }

    // Returns the parsed MissionInfo, or a FailureResult3 holding the error.
    public final Object fetchMissions(Context context) {
        Object obj;
        try {
            Object obj2;
            try {
                // If the kids-mode lookup fails, kids mode is treated as off. When it is on,
                // kids=1 is added to the query.
                obj2 = ParentalControls.lruCache.resolve(context).isKidsModeEnabled();
            } catch (Throwable th) {
                obj2 = new FailureResult3(th);
            }
            if (obj2 instanceof FailureResult3) {
                obj2 = Boolean.FALSE;
            }
            String str = ((Boolean) obj2).booleanValue() ? "/v1/device/missions?kids=1" : "/v1/device/missions";
            String string = context.getApplicationContext().getSharedPreferences("ts_account", 0).getString("ts_access_token", null);
            // The account token header is sent only when a token is stored. Otherwise the request
            // has no extra headers.
            Map singletonMap = string != null ? Collections.singletonMap("X-Account-Token", string) : EmptyMap.INSTANCE;
            ApiResponse requestDefaults = ApiClient.requestDefaults(ApiClient.errorMatcher.forContext(context), "GET", str, null, singletonMap, 0, 20);
            // A 401 counts as an expired session only when a token was sent. A 401 without a token
            // takes the generic error path below.
            if (requestDefaults.statusCode == 401 && !singletonMap.isEmpty()) {
                AppHelpers2.handleSessionRejected(context, requestDefaults);
                throw new SessionExpiredException();
            }
            if (!requestDefaults.isSuccessful()) {
                String errorMessage = requestDefaults.errorMessage();
                // The error message prefers the server's error text, then the reason, then "HTTP "
                // plus the status, for example "HTTP 503".
                if (errorMessage == null && (errorMessage = requestDefaults.reason()) == null) {
                    errorMessage = "HTTP " + requestDefaults.statusCode;
                }
                throw new IllegalStateException(errorMessage.toString());
            }
            // The reply is parsed before it is saved, so a reply that parseState rejects is never
            // cached.
            obj = parseState(this, requestDefaults.body);
            if (obj == null) {
                throw new IllegalStateException("Unexpected reply from the server");
            }
            saveState(context, requestDefaults.body);
            return obj;
        } catch (Throwable th2) {
            // Every failure, including SessionExpiredException, is returned as a FailureResult3
            // instead of being thrown.
            obj = new FailureResult3(th2);
        }
        return obj;
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
