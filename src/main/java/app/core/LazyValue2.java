/*
 * A value computed on first use: the first get runs the initializer once, under this object's
 * lock, and every later get returns the stored result. The initializer is dropped once it has run.
 */
package app.core;

import java.io.Serializable;

import kotlin.jvm.functions.Function0;

public final class LazyValue2 implements Serializable {
    private static final Object UNSET = new Object();

    private Function0 initializer;
    private volatile Object value = UNSET;

    public LazyValue2(Function0 initializer) {
        this.initializer = initializer;
    }

    public final Object getValue() {
        Object result = this.value;
        if (result != UNSET) {
            return result;
        }
        synchronized (this) {
            if (this.value == UNSET) {
                this.value = this.initializer.invoke();
                this.initializer = null;
            }
            return this.value;
        }
    }

    public final Object get() {
        return getValue();
    }
}
