/*
 * Stand-in for the event transport the billing library logs its telemetry through (init, a client,
 * a product's factory, register a named transport). There is no telemetry backend here: init keeps
 * the context, and register refuses, so DataHolder's billing logger marks itself failed and skips
 * logging, as it does on a device where the transport can't start.
 */
package app.core;

import android.content.Context;

public final class BillingInit {
    private static volatile BillingInit client;
    public final Context context;

    private BillingInit(Context context) {
        this.context = context;
    }

    public static void init(Context context) {
        if (client == null) {
            synchronized (BillingInit.class) {
                if (client == null) {
                    client = new BillingInit(context.getApplicationContext());
                }
            }
        }
    }

    public static BillingInit getClient() {
        BillingInit current = client;
        if (current == null) {
            throw new IllegalStateException("Not initialized!");
        }
        return current;
    }

    public BillingInit forProduct(BillingProduct product) {
        return this;
    }

    public TokenHolder register(String name, EncodingName encoding, Converter converter) {
        throw new UnsupportedOperationException("No telemetry transport for " + name + " in this build");
    }
}
