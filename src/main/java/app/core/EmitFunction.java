/*
 * Holds a reusable reference to Collector.emit that can be called through the three-argument
 * invoker interface. The three arguments are the collector, the item and the continuation.
 */
package app.core;

import kotlin.coroutines.Continuation;

public final class EmitFunction extends FunctionReference implements TripleInvoker {
    /**
     * One shared instance; the arity of 3 counts the receiver along with emit's two parameters.
     */
    public static final EmitFunction emitRef = new EmitFunction(3, Collector.class, "emit",
            "emit(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);

    @Override
    public final Object invokeTriple(Object obj, Object item, Object contVal) {
        // Casts without checks, so a wrong argument type throws ClassCastException.
        return ((Collector) obj).emit(item, (Continuation) contVal);
    }

    public EmitFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
