/*
 * A reference to a method bound to its receiver, as Kotlin makes for "receiver::method"; it names
 * the method, its JVM signature and the class declaring it. modifiers is passed by the callers
 * alongside flags and carries nothing that the reference keeps. It holds these itself rather than
 * extending Kotlin's FunctionReferenceImpl, whose raw Function supertype a subclass that is also a
 * Mapper could not inherit.
 */
package app.core;

public abstract class BoundMethodRef {
    public final int arity;
    public final Object receiver;
    public final Class owner;
    public final String name;
    public final String signature;
    public final int flags;

    public BoundMethodRef(int arity, Object receiver, Class owner, String name, String signature, int flags, int modifiers) {
        this.arity = arity;
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        this.flags = flags;
    }
}
