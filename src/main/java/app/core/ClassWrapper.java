/*
 * Wraps a Class as a ClassContainer whose equality and hash code follow the wrapped class, so two
 * wrappers of one class are interchangeable as map keys; toString appends a fixed note to the
 * class.
 */
package app.core;

public final class ClassWrapper implements ClassContainer {
    public final Class clazz;

    public ClassWrapper(Class clazz) {
        this.clazz = clazz;
    }


    @Override
    public final boolean equals(Object obj) {

        if (obj instanceof ClassWrapper) {

            return AppHelpers2.equalsNullSafe(this.clazz, (((ClassWrapper) obj).clazz));
        }
        return false;
    }


    @Override
    public final int hashCode() {
        return this.clazz.hashCode();
    }


    @Override
    public final Class getClazz() {
        return this.clazz;
    }


    @Override
    public final String toString() {
        return this.clazz + " (Kotlin reflection is not available)";
    }
}
