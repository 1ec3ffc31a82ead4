/*
 * Reads and writes row and channel settings in the "recommendation_channels" SharedPreferences.
 * Rows are string keys: four fixed rows plus one "ch_<id>" key per channel, built by channelKey
 * and read back by parseChannelId. loadRowOrder merges a saved comma-separated order with the
 * current channel ids. saveRowOrder writes that order together with a rank for each channel.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public abstract class RecommendationChannels {
	/**
	 * Also sets where fixed rows go when no order is saved, and the order in which missing fixed
	 * rows are appended.
	 */
	public static final List DEFAULT_ROWS = ArrayUtils.asList(new String[]{"now_playing", "watch_next", "live_tv", "app_recs"});
	public static final int[] DEFAULT_ROW_IDS = new int[]{2, 4, 6, 8, 10, 12, 16, 0};

	public static boolean isRowEnabled(Context context, String rowId) {
		// Defaults to true for every row except "feed_news"; it reads the same keys that
		// setRowEnabled writes.
		if (rowId.equals("watch_next")) {
			return getPrefs(context).getBoolean("cr_wn_show", true);
		}
		return getPrefs(context).getBoolean("cr_row_on_".concat(rowId), !rowId.equals("feed_news"));
	}

	public static void setRowEnabled(Context context, String rowId, boolean enabled) {
		// watch_next has its own key "cr_wn_show", and other rows use "cr_row_on_<rowId>";
		// isRowShown reads this same pair.
		if (rowId.equals("watch_next")) {
			getPrefs(context).edit().putBoolean("cr_wn_show", enabled).apply();
			return;
		}
		SharedPreferences.Editor editor = StringFormatter.prefsOf(0, context, "recommendation_channels");
		editor.putBoolean("cr_row_on_".concat(rowId), enabled);
		editor.apply();
	}

	public static boolean isRowShown(Context context, String rowId) {
		return rowId.equals("watch_next") ? getPrefs(context).getBoolean("cr_wn_show", true) : getPrefs(context).getBoolean("cr_row_on_".concat(rowId), true);
	}

	public static boolean isChannelEnabled(SharedPreferences prefs, long channelId) {
		return prefs.getBoolean("channel_" + channelId, true);
	}

	public static void setChannelEnabled(Context context, long channelId, boolean enabled) {
		getPrefs(context).edit().putBoolean("channel_" + channelId, enabled).apply();
	}

	public static Set getHiddenWatchNext(Context context) {
		// The stored set is copied into a new HashSet, so callers can change the result without
		// touching the instance that SharedPreferences returned.
		Set<String> hiddenCsv = getPrefs(context).getStringSet("cr_wn_hidden", null);
		if (hiddenCsv != null) {
			HashSet hidden = new HashSet(MathUtils.hashSetCapacity(CollectionUtils3.capacityFor(hiddenCsv, 12)));
			ListUtils.addAllTo(hiddenCsv, hidden);
			return hidden;
		}
		return java.util.Collections.EMPTY_SET;
	}

	public static int getMaxRows(Context context) {
		// Defaults to 8; a negative stored value reads as 0, e.g. -3 gives 0.
		int maxRows = getPrefs(context).getInt("cr_max_rows", 8);
		return maxRows < 0 ? 0 : maxRows;
	}

	public static ArrayList loadRowOrder(SharedPreferences prefs, List channelIds) {
		String saved = prefs.getString("cr_row_order", null);
		List parts;
		if (saved != null) {
			// Blank pieces are dropped, so "" or ",," behaves like having no saved order.
			Iterable pieces = StringUtils.split(saved, new char[]{','}, 6);
			ArrayList filtered = new ArrayList();
			parts = filtered;
			for (Object piece : pieces) {
				if (!StringUtils.isBlank((String) piece)) {
					filtered.add(piece);
				}
			}
		} else {
			parts = null;
		}
		if (parts == null) {parts = EmptyListHolder.INSTANCE;}

		// With no usable saved order, the result is the four fixed rows followed by one "ch_" key
		// per channel id, in the given order.
		if (parts.isEmpty()) {
			ArrayList channelKeys = new ArrayList(CollectionUtils3.capacityFor(channelIds, 10));
			Iterator iterator = channelIds.iterator();

			while (iterator.hasNext()) {
				long channelId = ((Number) iterator.next()).longValue();
				channelKeys.add(channelKey(channelId));
			}

			return ListUtils.concat(DEFAULT_ROWS, channelKeys);
		} else {
			// Saved "ch_" pieces are slots, not ids; each takes the next id from the queue. E.g.
			// saved "live_tv,ch_9,now_playing,ch_3" with channelIds [5] gives [live_tv, ch_5,
			// now_playing, watch_next, app_recs].
			ChannelQueue queue = new ChannelQueue(channelIds);
			ArrayList result = new ArrayList(DEFAULT_ROWS.size() + channelIds.size());

			for (String part : (List<String>) parts) {
				// A fixed row is added once even if the saved string repeats it; pieces that are
				// neither fixed rows nor "ch_" keys are dropped.
				if (DEFAULT_ROWS.contains(part)) {
					if (!result.contains(part)) {
						result.add(part);
					}
				} else if (StringUtil.startsWith(part, "ch_", false)) {
					Long channelId2 = (Long) (queue.isEmpty() ? null : queue.removeFirst());
					if (channelId2 != null) {
						result.add(channelKey(channelId2.longValue()));
					}
				}
			}

			// Fixed rows missing from the saved order are appended in DEFAULT_ROWS order, followed
			// by any channels that found no slot.
			Iterator iterator = DEFAULT_ROWS.iterator();

			while (iterator.hasNext()) {
				String defaultRow = (String) iterator.next();
				if (!result.contains(defaultRow)) {
					result.add(defaultRow);
				}
			}

			iterator = queue.iterator();

			while (iterator.hasNext()) {
				long channelId3 = ((Number) iterator.next()).longValue();
				result.add(channelKey(channelId3));
			}

			return result;
		}
	}

	public static void saveRowOrder(Context context, ArrayList order) {
		SharedPreferences.Editor editor = getPrefs(context).edit();
		// The whole order is stored as one comma-joined string, which loadRowOrder splits again.
		editor.putString("cr_row_order", ListUtils.joinToString(order, ",", null, null, null, 62));
		ArrayList channelIds = new ArrayList();
		Iterator orderIterator = order.iterator();

		while (orderIterator.hasNext()) {
			String item = (String) orderIterator.next();
			Long channelId = parseChannelId(item);
			if (channelId != null) {
				channelIds.add(channelId);
			}
		}

		int index = 0;

		for (Iterator idIterator = channelIds.iterator(); idIterator.hasNext(); ++index) {
			Number channelId = (Number) idIterator.next();
			if (index < 0) {
				ArrayUtils.throwOverflow();
				throw null;
			}

			// The rank counts channel rows only and starts at 1; e.g. [now_playing, ch_7, live_tv,
			// ch_2] writes order_7=1 and order_2=2. The index<0 check catches int overflow.
			editor.putInt("order_" + channelId.longValue(), index + 1);
		}

		// Every key written above commits in this single apply.
		editor.apply();
	}

	public static Long parseChannelId(String rowKey) {
		// Returns null for keys without the "ch_" prefix; the remainder goes to
		// StringUtil.parseLong, and saveRowOrder skips null results.
		return StringUtil.startsWith(rowKey, "ch_", false) ? StringUtil.parseLong(rowKey.substring("ch_".length())) : null;
	}

	public static String channelKey(long channelId) {
		return LauncherUtils3.concatLong("ch_", channelId);
	}

	/**
	 * Uses the application context, so any Context maps to the same file.
	 */
	public static SharedPreferences getPrefs(Context context) {
		return context.getApplicationContext().getSharedPreferences("recommendation_channels", 0);
	}
}
