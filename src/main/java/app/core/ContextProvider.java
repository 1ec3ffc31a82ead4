/*
 * Provides the context it was made with.
 */
package app.core;

import android.content.Context;

public final class ContextProvider implements ValueProvider {
    public final Context context;

    public ContextProvider(Context context) {
        this.context = context;
    }

    @Override
    public Object get() {
        return context;
    }
}
