/*
 * Supplies, by kind, either the package name of the context from contextProvider (kind 0) or a
 * TransportBackendContext built from that context, CURRENT_VERSION and a fixed backend name. The
 * context is fetched from the provider on every get.
 */
package app.core;

import android.content.Context;

public final class ProviderFactory2 implements Supplier {
    public final int kind;
    public final ValueSupplier4 contextProvider;

    public ProviderFactory2(ValueSupplier4 valueSupplier4, int i) {
        this.kind = i;
        this.contextProvider = valueSupplier4;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                String packageName = ((Context) contextProvider.get()).getPackageName();
                if (packageName != null) {
                    return packageName;
                }
                // A null package name is rejected here rather than returned.
                throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
            default:
                Context context = (Context) contextProvider.get();
                int version = Integer.valueOf(TransportBackendContext.CURRENT_VERSION);
                return new TransportBackendContext(version, context, "com.google.android.datatransport.events");
        }
    }
}
