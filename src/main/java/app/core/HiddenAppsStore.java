/*
 * The watch-next programs the launcher keeps out of its recommendations: the keys that hiding a
 * program stores under "cr_wn_hidden" (RecommendationChannels.getHiddenWatchNext), which Restore
 * removes.
 */
package app.core;

import android.content.Context;

import java.util.Set;

public final class HiddenAppsStore {
    private HiddenAppsStore() {
    }

    public static Set<String> load(Context context) {
        return RecommendationChannels.getHiddenWatchNext(context);
    }
}
