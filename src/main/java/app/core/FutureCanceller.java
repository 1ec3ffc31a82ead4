/*
 * Run when the coroutine awaiting a future is cancelled: cancels the future too.
 */
package app.core;

public final class FutureCanceller implements Mapper {
    public final int kind;
    public final BaseInterface future;

    public FutureCanceller(int kind, BaseInterface future) {
        this.kind = kind;
        this.future = future;
    }

    @Override
    public Object invoke(Object cause) {
        this.future.cancel(false);
        return kotlin.Unit.INSTANCE;
    }
}
