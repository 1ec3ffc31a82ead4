/*
 * The three folds over a coroutine context's elements used around a thread switch: kind 7 counts
 * the thread context elements, kind 8 finds the first one, and kind 9 updates each one for the
 * new thread and records its old value in the ThreadElementsState being folded.
 */
package app.core;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.ThreadContextElement;

public final class ContextFoldOperation implements Function2<Object, CoroutineContext.Element, Object> {
    public final int kind;

    public ContextFoldOperation(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object acc, CoroutineContext.Element element) {
        boolean threadElement = element instanceof ThreadContextElement;
        switch (kind) {
            case 7: {
                int count = (Integer) acc;
                return threadElement ? count + 1 : acc;
            }
            case 8:
                return acc != null ? acc : (threadElement ? element : null);
            default: {
                ThreadElementsState state = (ThreadElementsState) acc;
                if (threadElement) {
                    ThreadContextElement threadContextElement = (ThreadContextElement) element;
                    state.append(threadContextElement, threadContextElement.updateThreadContext(state.context));
                }
                return state;
            }
        }
    }
}
