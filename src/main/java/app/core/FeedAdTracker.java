/*
 * Records the impression of a feed card shown on screen: the first time a card's item is seen in
 * this process, its impression is handed to the ImpressionReporter, which sends it for ads.
 */
package app.core;

import android.content.Context;

public final class FeedAdTracker {
    public static final ImpressionStore store = new ImpressionStore();

    private FeedAdTracker() {
    }

    public static void recordImpression(Context context, ContentItem item) {
        if (store.record(item.id)) {
            ImpressionReporter.INSTANCE.sendImpression(context, item);
        }
    }
}
