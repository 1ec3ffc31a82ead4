/*
 * Base of the project's function references (a named method bound as a function value): a
 * FunctionReference, so subclasses can also be the launcher's Mapper, PairMapper and the other
 * Object-typed function interfaces. The bound form also keeps its receiver in ol; its trailing int
 * is unused.
 */
package app.core;

public abstract class CJ extends FunctionReference {
    public final Object ol;

    public CJ(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
        this.ol = null;
    }

    public CJ(int arity, Object receiver, Class owner, String name, String signature, int flags, int unused) {
        super(arity, owner, name, signature, flags);
        this.ol = receiver;
    }
}
