/*
 * Provides the component that a generated component manager holds.
 */
package app.core;

import dagger.hilt.internal.GeneratedComponentManager;

public final class DefaultProvider implements ValueProvider {
    public final GeneratedComponentManager holder;

    public DefaultProvider(GeneratedComponentManager holder) {
        this.holder = holder;
    }

    @Override
    public Object get() {
        return holder.generatedComponent();
    }
}
