/*
 * Base of the project's function references (a named method bound as a function value): Kotlin's
 * FunctionReferenceImpl. The bound form also keeps its receiver in ol; its trailing int is unused.
 */
package app.core;

import kotlin.jvm.internal.FunctionReferenceImpl;

public abstract class CJ extends FunctionReferenceImpl {
    public final Object ol;

    public CJ(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
        this.ol = null;
    }

    public CJ(int arity, Object receiver, Class owner, String name, String signature, int flags, int unused) {
        super(arity, receiver, owner, name, signature, flags);
        this.ol = receiver;
    }
}
