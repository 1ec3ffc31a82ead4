/*
 * Describes a property by owner class, name, signature and bound owner, and compares and hashes on
 * those values. getReflected2 supplies the full reflected property, computed once through
 * getReflected and kept in cachedReflection. equals goes through it when the other object is a
 * different kind of callable, and toString goes through it to print. When the reflected value is
 * this object itself, toString falls back to a fixed text naming the property.
 */
package app.core;

// Property reference that describes itself without reflection when none is available.
public abstract class PropertyReferenceBase extends ReflectionReference implements KProperty {
    public final boolean isLocal;

    public PropertyReferenceBase(Object obj, Class cls, String str, String str2, int i) {
        // Only bit 0 of i reaches the superclass: i = 3 passes true, i = 2 passes false.
        super(obj, cls, str, str2, (i & 1) == 1);
        // isLocal is final and this constructor sets it to false, so getReflected2 always takes
        // the cached path.
        isLocal = false;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != this) {
            if (obj instanceof PropertyReferenceBase) {
                ReflectionReference that = (PropertyReferenceBase) obj;
                if (!this.getKotlinClass().equals(that.getKotlinClass())) {
                    return false;
                }
                if (!this.name.equals(that.name)) {
                    return false;
                }
                if (!this.signature.equals(that.signature)) {
                    return false;
                }
                // The owner may be null on either side; two null owners count as equal here.
                if (!AppHelpers2.equalsNullSafe(this.owner, that.owner)) {
                    return false;
                }
                return true;
            } else if (obj instanceof ReflectedCallable) {
                // A callable that is not a PropertyReferenceBase is compared with the reflected
                // property, not with this object.
                return obj.equals(this.getReflected2());
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.signature.hashCode() + StringFormat.hashCombine(this.getKotlinClass().hashCode() * 31, 31, this.name);
    }

    public final KProperty getReflected2() {
        boolean z = this.isLocal;
        KProperty result = this;
        if (!z) {
            KProperty cached = (KProperty) this.cachedReflection;
            // A null from getReflected is not cached, so the next call asks again.
            if (cached == null) {
                cached = (KProperty) this.getReflected();
                this.cachedReflection = cached;
            }
            result = cached;
        }
        return result;
    }

    @Override
    public final String toString() {
        KProperty result = this.getReflected2();
        if (result != this) {
            return result.toString();
        }
        StringBuilder sb = new StringBuilder("property ");
        return StringFormatter.appendAll(sb, this.name, " (Kotlin reflection is not available)");
    }
}
