/*
 * A reference to a named function, Kotlin's FunctionReferenceImpl: its arity, owner class, name
 * and JVM signature.
 */
package app.core;

import kotlin.jvm.internal.FunctionReferenceImpl;

public abstract class FunctionReference extends FunctionReferenceImpl {
    public FunctionReference(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
