/*
 * Final concrete ComponentProvider that only passes the context and class on to its parent.
 */
package app.core;

import android.content.Context;

public final class ProviderBase extends ComponentProvider {
    public ProviderBase(Context context, Class type) {
        super(context, type);
    }
}
