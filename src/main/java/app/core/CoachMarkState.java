/*
 * Immutable record of coach-mark progress: ids seen, ids not yet synced, two flags and an epoch.
 * It serializes to a JSON object with a version field, and copy derives a new state by choosing,
 * bit by bit, which fields to keep. equals and hashCode cover all five fields.
 */
package app.core;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

public final class CoachMarkState {
    /**
     * Valid ids are 1 to 40 characters from lowercase letters, digits, underscore, dot and hyphen.
     */
    public static final RegexPattern ID_PATTERN = new RegexPattern("^[a-z0-9_.-]{1,40}$");
    public final Set seen;
    public final Set unsynced;
    public final boolean resetPending;
    public final boolean serverChecked;
    public final int epoch;

    public CoachMarkState(int i, int i2) {
        // Starts with empty sets; a clear bit 4 or 8 makes the matching flag true, and bit 16
        // forces epoch to 0, so (5, 0) gives true, true, 5 and (5, 28) gives false, false, 0.
        this(java.util.Collections.EMPTY_SET, java.util.Collections.EMPTY_SET, (i2 & 4) == 0, (i2 & 8) == 0, (i2 & 16) != 0 ? 0 : i);
    }

    public CoachMarkState(Set set, Set set2, boolean z, boolean z2, int i) {
        this.seen = set;
        this.unsynced = set2;
        this.resetPending = z;
        this.serverChecked = z2;
        this.epoch = i;
    }

    public static CoachMarkState copy(CoachMarkState coachMarkState, LinkedHashSet linkedHashSet, Set set, int i) {
        // Each set bit keeps the old value and each clear bit takes the argument or a default:
        // seen (1), unsynced (2), resetPending (4, default false), serverChecked (8, default
        // true). Mask 14 replaces only seen; epoch is always copied.
        Set set2 = (i & 1) != 0 ? coachMarkState.seen : linkedHashSet;
        Set set3 = (i & 2) != 0 ? coachMarkState.unsynced : set;
        boolean resetPending = (i & 4) != 0 ? coachMarkState.resetPending : false;
        boolean serverChecked = (i & 8) != 0 ? coachMarkState.serverChecked : true;
        int epoch = coachMarkState.epoch;
        coachMarkState.getClass();
        return new CoachMarkState(set2, set3, resetPending, serverChecked, epoch);
    }

    public final String toMapString() {
        LinkedHashMap linkedHashMap = new LinkedHashMap(MathUtils.capacityFor(6));
        // Insertion order fixes the key order in the output; "v" is always 1 and the sets are
        // written as lists.
        MathUtils.putAll(linkedHashMap, new Pair2("v", 1), new Pair2("seen", CollectionUtils.toList(this.seen)), new Pair2("unsynced", CollectionUtils.toList(this.unsynced)), new Pair2("resetPending", Boolean.valueOf(this.resetPending)), new Pair2("serverChecked", Boolean.valueOf(this.serverChecked)), new Pair2("epoch", Integer.valueOf(this.epoch)));
        StringBuilder sb = new StringBuilder();
        AppUtils2.appendJsonValue(sb, linkedHashMap);
        return sb.toString();
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CoachMarkState)) {
            return false;
        }
        CoachMarkState coachMarkState = (CoachMarkState) obj;
        return AppHelpers2.equalsNullSafe(this.seen, coachMarkState.seen) && AppHelpers2.equalsNullSafe(this.unsynced, coachMarkState.unsynced) && this.resetPending == coachMarkState.resetPending && this.serverChecked == coachMarkState.serverChecked && this.epoch == coachMarkState.epoch;
    }

    public final int hashCode() {
        // Built from the same five fields that equals compares, so equal states always hash alike.
        return Integer.hashCode(this.epoch) + LauncherUtils3.hashCombineBool(LauncherUtils3.hashCombineBool((this.unsynced.hashCode() + (this.seen.hashCode() * 31)) * 31, 31, this.resetPending), 31, this.serverChecked);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("CoachMarkState(seen=");
        sb.append(this.seen);
        sb.append(", unsynced=");
        sb.append(this.unsynced);
        sb.append(", resetPending=");
        sb.append(this.resetPending);
        sb.append(", serverChecked=");
        sb.append(this.serverChecked);
        sb.append(", epoch=");
        return StringFormat.appendTail(sb, this.epoch, ")");
    }

    /**
     * The progress stored as JSON by toMapString; ids that aren't valid are dropped, and at most 64
     * are kept. Null or unreadable text gives a fresh state: nothing seen, nothing to sync.
     */
    public static CoachMarkState fromJson(String json) {
        CoachMarkState fresh = new CoachMarkState(java.util.Collections.emptySet(), java.util.Collections.emptySet(), false, false, 0);
        if (json == null) {
            return fresh;
        }
        try {
            org.json.JSONObject object = new org.json.JSONObject(json);
            return new CoachMarkState(readIds(object, "seen"), readIds(object, "unsynced"), object.optBoolean("resetPending"),
                    object.optBoolean("serverChecked"), object.optInt("epoch"));
        } catch (org.json.JSONException e) {
            return fresh;
        }
    }

    private static LinkedHashSet readIds(org.json.JSONObject object, String key) {
        LinkedHashSet ids = new LinkedHashSet();
        org.json.JSONArray array = object.optJSONArray(key);
        if (array == null) {
            return ids;
        }
        for (int i = 0; i < array.length() && ids.size() < 64; i++) {
            String id = array.optString(i);
            if (ID_PATTERN.matches(id)) {
                ids.add(id);
            }
        }
        return ids;
    }
}
