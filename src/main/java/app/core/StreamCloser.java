/*
 * Small helpers of the JSON adapters and the web links: a decimal parsed from JSON text, and a
 * link tagged with where it was opened from (utm_source and utm_medium); and the studio tags that
 * tell FocusController.showItemMenu which app and list a tile stands for.
 */
package app.core;

import android.net.Uri;
import android.view.View;

import java.math.BigDecimal;

import tss.t.tslauncher.tv.R;

public final class StreamCloser {
    public static final StreamCloser instance = new StreamCloser();

    private StreamCloser() {}

    /** Rejects very long numbers before parsing, as their parse time grows with their length. */
    public static BigDecimal parseBigDecimal(String text) throws NumberFormatException {
        if (text.length() >= 10000) {
            throw new NumberFormatException("Number string too large: " + text.substring(0, 30) + "...");
        }
        BigDecimal value = new BigDecimal(text);
        if (Math.abs((long) value.scale()) >= 10000L) {
            throw new NumberFormatException("Number has unsupported scale: " + text);
        }
        return value;
    }

    public static String appendParams(String url, String source, String medium) {
        return Uri.parse(url).buildUpon()
                .appendQueryParameter("utm_source", source)
                .appendQueryParameter("utm_medium", medium)
                .build()
                .toString();
    }

    /** Tags a tile with its app and the list it belongs to; null clears a tag. */
    public static void attachItem(View view, AppItem appItem, StudioList studioList) {
        view.setTag(R.id.studio_item_app, appItem);
        view.setTag(R.id.studio_item_list, studioList);
    }
}
