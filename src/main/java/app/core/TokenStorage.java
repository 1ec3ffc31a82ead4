/*
 * Where the App Check token is kept: one preferences file per app, named by its persistence key.
 */
package app.core;

import android.content.Context;

public final class TokenStorage {
    public static final PlayCoreLogger LOG = new PlayCoreLogger("StorageHelper", 3);

    public final LazyValue preferences;

    public TokenStorage(Context context, String persistenceKey) {
        this.preferences = new LazyValue(context.getSharedPreferences("com.google.firebase.appcheck.store." + persistenceKey, 0));
    }
}
