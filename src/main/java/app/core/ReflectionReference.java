package app.core;

import java.io.Serializable;

import kotlin.jvm.internal.PackageReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public abstract class ReflectionReference implements ReflectedCallable, Serializable {
    /**
     * Marked transient, so the cached reflection is dropped on serialization and must be rebuilt
     * afterward.
     */
    public transient ReflectedCallable cachedReflection;
    public final boolean isKotlinClass;
    public final Class ownerClass;
    public final String name;
    public final String signature;
    public final Object owner;

    public final KDeclarationContainer getKotlinClass() {
        final Class ownerClass = this.ownerClass;
        // When the flag is set, the owner class is wrapped in a PackageReference. Otherwise
        // Reflection gives the class handle.
        if (this.isKotlinClass) {
            return new PackageReference(ownerClass, "");
        }
        return Reflection.getOrCreateKotlinClass(ownerClass);
    }

    public ReflectionReference(final Object owner, final Class ownerClass, final String name,
                               final String signature, final boolean isKotlinClass) {
        this.owner = owner;
        this.ownerClass = ownerClass;
        this.name = name;
        this.signature = signature;
        this.isKotlinClass = isKotlinClass;
    }

    public abstract ReflectedCallable getReflected();
}
