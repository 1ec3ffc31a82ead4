/*
 * One-shot initialization for a component owned by a ComponentRecord, counting constructed and
 * initialized components on the owner.
 */
package app.core;

public abstract class TrackedInitializer extends OwnedComponent {
    public boolean initialized;

    public abstract void onInitialize();

    public final void requireInitialized() {
        if (!this.initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    /**
     * onInitialize runs before the count and flag change, so if it throws, the component stays
     * uninitialized and initialize can be called again.
     */
    public final void initialize() {
        if (this.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        onInitialize();
        this.owner.initializedCount++;
        this.initialized = true;
    }

    public TrackedInitializer(ComponentRecord componentRecord) {
        super(componentRecord);
        this.owner.componentCount++;
    }
}
