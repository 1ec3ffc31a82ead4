/*
 * Keeps two maps in the "ts_for_you" SharedPreferences under the single key "signals". signals
 * maps a string to a three-long array, and counts maps a string to an int. load reads them once
 * and must run before save, which requires both maps to be non-null. save sorts each map, keeps
 * the first 300 signals and the first 60 counts, and writes them as one JSON object with "i" and
 * "g" members.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SignalStore {
	public final SharedPreferences prefs;
	public final Object monitor;
	/**
	 * Stays null until load runs; once it is non-null, later load calls return at once.
	 */
	public LinkedHashMap signals;
	public HashMap counts;
	public final HashSet dirtyKeys;
	public static final AppServices lock=new AppServices();
	public static volatile SignalStore instance;

	public SignalStore(Context context) {
		// Uses the application context, so any Context opens the same preferences file.
		this.prefs=context.getApplicationContext().getSharedPreferences("ts_for_you",0);
		this.monitor=new Object();
		this.dirtyKeys=new HashSet();
	}

	public final void save() {
		try {
			JSONObject jSONObject = new JSONObject();
			LinkedHashMap linkedHashMap = SignalStore.this.signals;
			AppHelpers2.requireNonNull(linkedHashMap);
			// The sort orders come from ComparatorFactory(29) and SortComparator3(0); entries
			// beyond the limit after sorting are left out of storage but remain in memory.
			ComparatorFactory signalOrder = new ComparatorFactory(29);
			List list = (List) ListUtils.take(ListUtils.sorted(linkedHashMap.entrySet(), signalOrder), 300);

			for (Map.Entry entry : (List<Map.Entry>) list) {
				AppHelpers2.requireNonNull(entry);
				String str = (String) entry.getKey();
				// Only indexes 0–2 are written, so every value needs at least three elements.
				long[] value = (long[]) entry.getValue();
				JSONArray jSONArray = new JSONArray()
						.put(value[0]).put(value[1]).put(value[2]);
				jSONObject.put(str, jSONArray);
			}

			JSONObject popularityJson = new JSONObject();
			HashMap popularityMap = SignalStore.this.counts;
			AppHelpers2.requireNonNull(popularityMap);
			SortComparator3 countOrder = new SortComparator3(0);
			list = (List) ListUtils.take(ListUtils.sorted(popularityMap.entrySet(), countOrder), 60);

			for (Map.Entry entry : (List<Map.Entry>) list) {
				AppHelpers2.requireNonNull(entry);
				String str2 = (String) entry.getKey();
				int intValue = ((Integer) entry.getValue()).intValue();
				popularityJson.put(str2, intValue);
			}

			SharedPreferences.Editor edit = SignalStore.this.prefs.edit();
			JSONObject wrapper = new JSONObject();
			wrapper.put("i", jSONObject);
			wrapper.put("g", popularityJson);
			String jSONObject2 = wrapper.toString();
			edit.putString("signals", jSONObject2);
			// apply updates the in-memory preferences at once and writes to disk asynchronously.
			edit.apply();
		} catch (Throwable undeclared) {
			// A failure from JSONObject.put surfaces as the original Throwable, without a checked
			// declaration.
			throw rethrowUnchecked(undeclared);
		}
	}

	public final void load() {
		if (this.signals != null) {return;}
		LinkedHashMap loadedSignals = new LinkedHashMap();
		HashMap loadedCounts = new HashMap();

		try {
			String saved = this.prefs.getString("signals", null);
			// A missing entry parses as an empty object, so both maps load empty.
			JSONObject wrapper = new JSONObject(saved == null ? "{}" : saved);
			JSONObject signalsJson = wrapper.optJSONObject("i");
			if (signalsJson != null) {
				Iterator<String> keys = signalsJson.keys();
				while (keys.hasNext()) {
					String key = keys.next();
					// Non-array values are skipped; an array with fewer than three elements gets 0
					// in the missing slots through optLong.
					JSONArray jsonValue = signalsJson.optJSONArray(key);
					if (jsonValue != null) {
						long[] parsedValue = new long[]{
								jsonValue.optLong(0),
								jsonValue.optLong(1),
								jsonValue.optLong(2)
						};
						loadedSignals.put(key, parsedValue);
					}
				}
			}

			JSONObject popularityJson = wrapper.optJSONObject("g");
			if (popularityJson != null) {
				Iterator<String> keys = popularityJson.keys();
				while (keys.hasNext()) {
					String key = keys.next();
					// optInt yields 0 for a non-numeric value.
					int count = popularityJson.optInt(key);
					loadedCounts.put(key, count);
				}
			}
		} catch (Throwable ignore) {}
		// Parse failures are swallowed, and anything parsed before the failure is kept; the maps
		// are assigned in every case, so the file is never read twice.
		this.signals = loadedSignals;
		this.counts = loadedCounts;
	}

	// Rethrows a checked exception without declaring it.
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		// The cast to T is erased, so the throwable is thrown unchanged; the RuntimeException
		// return type only lets callers write throw.
		throw (T) thrown;
	}
}
