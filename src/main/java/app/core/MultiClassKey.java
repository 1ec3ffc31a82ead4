/*
 * A hash key made of up to three classes. equals and hashCode both use all three, and third may be
 * null while first and second must not be. The fields are public and mutable, so changing them
 * after the key is placed in a hash map changes its hash. toString omits third.
 */
package app.core;

import com.bumptech.glide.util.Util;

public final class MultiClassKey {
    public Class first;
    public Class second;
    public Class third;

    public MultiClassKey(Class cls, Class cls2, Class cls3) {
        this.first = cls;
        this.second = cls2;
        this.third = cls3;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || MultiClassKey.class != obj.getClass()) {
            return false;
        }
        MultiClassKey multiClassKey = (MultiClassKey) obj;
        if (this.first.equals(multiClassKey.first) && this.second.equals(multiClassKey.second)) {
            return Util.bothNullOrEqual(this.third, multiClassKey.third);
        }
        return false;
    }

    public final int hashCode() {
        int hashCode = (this.second.hashCode() + (this.first.hashCode() * 31)) * 31;
        Class<?> cls = this.third;
        return hashCode + (cls != null ? cls.hashCode() : 0);
    }

    public final String toString() {
        return "MultiClassKey{first=" + this.first + ", second=" + this.second + '}';
    }

    /**
     * Leaves all three classes null, so first and second must be set before the key is compared or
     * hashed.
     */
    public MultiClassKey() {
    }
}
