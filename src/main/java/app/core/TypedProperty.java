/*
 * A Property whose declared value type is Integer when type is 1 and Float otherwise. set unboxes
 * the value and sends it to setFloatValue when type is 0, and to setIntValue for any other type.
 */
package app.core;

import android.util.Property;

public abstract class TypedProperty extends Property {
    public final int type;

    public TypedProperty(String str, int i) {
        super(i == 1 ? Integer.class : Float.class, str);
        this.type = i;
    }

    public abstract void setFloatValue(Object obj, float f);

    public abstract void setIntValue(int value, Object obj);

    @Override
    public final void set(Object obj, Object number) {
        switch (this.type) {
            case 0:
                setFloatValue(obj, ((Float) number).floatValue());
                return;
            default:
                // Any type other than 0 expects the value to be an Integer. Passing a Float here
                // throws ClassCastException.
                setIntValue(((Integer) number).intValue(), obj);
                return;
        }
    }
}
