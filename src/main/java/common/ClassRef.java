/*
 * A class as the view-model store sees it: its qualified name keys the stored instance, and local
 * or anonymous classes have none.
 */
package common;

public final class ClassRef {
    public final Class<?> type;

    public ClassRef(Class<?> type) {
        this.type = type;
    }

    public String qualifiedName() {
        if (type.isAnonymousClass() || type.isLocalClass()) return null;
        return type.getCanonicalName();
    }
}
