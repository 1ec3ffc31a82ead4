/*
 * A property reference whose value (invoke) is the simple class name of the bound receiver, and
 * which returns itself as its reflected form.
 */
package app.core;

public final class ObjectWrapper extends PropertyReferenceBase implements Task3 {
    @Override
    public final Object invoke() {
        return this.owner.getClass().getSimpleName();
    }

    @Override
    public final ReflectedCallable getReflected() {
        return this;
    }

    public ObjectWrapper(Object obj, Class cls, String str, String str2, int i) {
        super(obj, cls, str, str2, i);
    }
}
