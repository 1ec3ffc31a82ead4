/*
 * A reference to a named function: its arity, owner class, name and JVM signature. It is a Kotlin
 * Lambda over Object, so subclasses can also be the launcher's Mapper, PairMapper and the other
 * Object-typed function interfaces.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

public abstract class FunctionReference extends Lambda<Object> {
    public final Class owner;
    public final String name;
    public final String signature;
    public final int flags;

    public FunctionReference(int arity, Class owner, String name, String signature, int flags) {
        super(arity);
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        this.flags = flags;
    }
}
