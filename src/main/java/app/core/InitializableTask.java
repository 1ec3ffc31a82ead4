/*
 * Base for a task that is initialized at most once and reports to the shared AppMeasurement, which
 * counts constructed and initialized components.
 */
package app.core;

public abstract class InitializableTask extends ChoiceBase {
    public boolean initialized;

    public abstract boolean canInitialize();

    /**
     * Guards methods that need initialize to have run first.
     */
    public final void checkInitialized() {
        if (!initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public final void initialize() {
        if (initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        if (!canInitialize()) {
            ((AppMeasurement) this.state).initializedCount.incrementAndGet();
            this.initialized = true;
        }
    }

    /**
     * Each construction bumps componentCount on the shared state.
     */
    public InitializableTask(AppMeasurement appMeasurement) {
        super(appMeasurement);
        AppMeasurement appMeasurement2 = (AppMeasurement) this.state;
        appMeasurement2.componentCount++;
    }
}
