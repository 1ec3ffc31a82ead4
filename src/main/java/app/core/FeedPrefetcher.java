/*
 * Fetches ahead what a playable feed card shows when it is focused: its hero image, or its
 * thumbnail when it has none, goes into Glide's cache so the card's preview shows at once.
 */
package app.core;

import android.content.Context;

import com.bumptech.glide.Glide;

public final class FeedPrefetcher {
    private FeedPrefetcher() {
    }

    public static void prefetch(Context context, ContentItem card) {
        String url = card.heroImage != null ? card.heroImage : card.thumbnail;
        if (url != null) {
            Glide.with(context.getApplicationContext()).load(url).preload();
        }
    }
}
