/*
 * A reference to a method bound to its receiver, as Kotlin makes for "receiver::method"; it names
 * the method, its JVM signature and the class declaring it. modifiers is passed by the callers
 * alongside flags and carries nothing that the reference keeps.
 */
package app.core;

import kotlin.jvm.internal.FunctionReferenceImpl;

public abstract class BoundMethodRef extends FunctionReferenceImpl {
    public BoundMethodRef(int arity, Object receiver, Class owner, String name, String signature, int flags, int modifiers) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
