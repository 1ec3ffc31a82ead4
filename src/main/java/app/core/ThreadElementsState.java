/*
 * The old values of a context's thread context elements, saved in order while they are updated
 * for a new thread so that they can be restored afterwards.
 */
package app.core;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.ThreadContextElement;

public final class ThreadElementsState {
    public final CoroutineContext context;
    public final Object[] values;
    public final ThreadContextElement[] elements;
    private int index;

    public ThreadElementsState(int count, CoroutineContext context) {
        this.context = context;
        this.values = new Object[count];
        this.elements = new ThreadContextElement[count];
    }

    public final void append(ThreadContextElement element, Object value) {
        values[index] = value;
        elements[index++] = element;
    }
}
