/*
 * Once the messaging service has taken the proxy retention flag, stores the value sent under
 * "proxy_retention", so the same value is not sent again.
 */
package app.core;

import android.content.Context;

public final class ProxyRetentionCallback implements ResponseParser2 {
    public final Context context;
    public final boolean proxyRetention;

    public ProxyRetentionCallback(Context context, boolean proxyRetention) {
        this.context = context;
        this.proxyRetention = proxyRetention;
    }

    @Override
    public Object then(PendingTask task) {
        AppUtils6.getMessagingPrefs(context).edit().putBoolean("proxy_retention", proxyRetention).apply();
        return null;
    }
}
