package app.core;

public final class SharedConfigHolder implements ValueProvider {
    public static final SharedConfigHolder INSTANCE = new SharedConfigHolder();

    public final ValueHolder lazyValue;

    public SharedConfigHolder() {
        // The flags object is created once per holder and wrapped in a ValueHolder. Every get()
        // call then returns the same stored value.
        BackfillSessionFlags configFactory = new BackfillSessionFlags();
        ValueHolder singletonProvider = new ValueHolder(configFactory);
        this.lazyValue = singletonProvider;
    }

    @Override
    public final Object get() {
        // The stored value is cast to SessionFlags, so the factory's result must be a
        // SessionFlags.
        return (SessionFlags) lazyValue.value;
    }
}
