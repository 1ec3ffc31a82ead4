/*
 * Opens the favorites editor with a list that the intent describes. createSource reads the key,
 * title, maximum count and seed list from the intent extras and replaces missing or invalid values
 * with defaults. It then places them in a MessengerClient3 that the parent activity uses as its
 * source.
 */
package tss.t.tslauncher.ui.studio;

import app.core.FavoritesStrings;
import app.core.MessengerClient3;
import app.core.QA;

import tss.t.tslauncher.ui.apps.ManageFavoritesActivity;

public final class AppListEditorActivity extends ManageFavoritesActivity {
    public static final int $stable;

    static {
        $stable = 0;
    }

    @Override
    public final FavoritesStrings createSource() {
        String keyArg = getIntent().getStringExtra("extra:studio_list_key");
        // A missing key or title becomes an empty string, so the source never gets null text.
        String str = keyArg != null ? keyArg : "";
        String str2 = str;
        String titleArg = getIntent().getStringExtra("extra:studio_list_title");
        String str3 = titleArg != null ? titleArg : "";
        String str4 = str3;
        int maxCountArg = getIntent().getIntExtra("extra:studio_list_max", Integer.MAX_VALUE);
        // The maximum is clamped to at least 1; for example, 0 or -5 become 1, and a missing extra
        // stays Integer.MAX_VALUE.
        int i = maxCountArg < 1 ? 1 : maxCountArg;
        Object arrayListExtra = getIntent().getStringArrayListExtra("extra:studio_list_seed");
        // When no seed list was passed, the preset QA.lo is used instead.
        Object seto = arrayListExtra != null ? arrayListExtra : QA.lo;
        MessengerClient3 manageFavoritesListSource = new MessengerClient3();
        // The key, title, limit and seed go into context, payload, refCount and queue, in that
        // order.
        manageFavoritesListSource.context = str2;
        manageFavoritesListSource.payload = str4;
        manageFavoritesListSource.refCount = i;
        manageFavoritesListSource.queue = seto;
        return manageFavoritesListSource;
    }
}
