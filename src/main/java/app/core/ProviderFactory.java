/*
 * Creates a new provider on every get(). Kind 0 wraps the owner's value, as a GeneratedComponentManager, in
 * a DefaultProvider; every other kind wraps it, as a Context, in a ContextProvider. The value's
 * type must match the kind, or the cast fails.
 */
package app.core;

import dagger.hilt.internal.GeneratedComponentManager;

import android.content.Context;

public final class ProviderFactory implements ValueProvider {
    public final int kind;
    public final LazyValue owner;

    public ProviderFactory(LazyValue factory, int i) {
        this.kind = i;
        this.owner = factory;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0: {
                GeneratedComponentManager holder = (GeneratedComponentManager) this.owner.value;
                return new DefaultProvider(holder);
            }
            default: {
                Context context = (Context) this.owner.value;
                return new ContextProvider(context);
            }
        }
    }
}
