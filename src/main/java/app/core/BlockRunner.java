/*
 * Runs a suspending block with its argument and continuation, as Kotlin's startCoroutine helpers
 * do; the block's result, or COROUTINE_SUSPENDED, is handed back.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class BlockRunner {
    public static Object run(Function2 block, Object value, Continuation continuation) {
        return block.invoke(value, continuation);
    }
}
