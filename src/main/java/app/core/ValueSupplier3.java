/*
 * Task that runs its source task and returns Unit.instance, discarding the source's result,
 * whatever value index holds.
 */
package app.core;

public final class ValueSupplier3 implements Task3 {
    public final int index;
    public final Task3 source;

    public ValueSupplier3(Task3 source, int index) {
        this.index = index;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        int index = this.index;
        Unit unit = Unit.instance;
        Task3 source = this.source;
        switch (index) {
            case 0:
                // Reading the static field first makes sure the HomeFragment class is initialized
                // before source runs.
                LazyValue2 cache = HomeFragment.CHANNEL_ORDER_CACHE;
                source.invoke();
                break;
            default:
                LazyValue2 orderCache = HomeFragment.CHANNEL_ORDER_CACHE;
                source.invoke();
                break;
        }
        return unit;
    }
}
