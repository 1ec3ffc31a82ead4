/*
 * Named property that reads and writes one field of a PropertyDrawable, chosen by index at
 * construction: 0 alpha, 1 rotateXDegrees, 2 rotation, 3 rotateYDegrees, 4 translateX, and any
 * other value, negative ones included, translateY. get returns the chosen field's value boxed, and
 * setIntValue stores an int into it; setFloatValue stores a float truncated to an int.
 */
package app.core;

public final class ViewFieldProperty extends TypedProperty {
    public final int index;

    public ViewFieldProperty(String name, int index) {
        super(name, 1);
        this.index = index;
    }

    @Override
    public final Object get(Object instance) {
        PropertyDrawable drawable = (PropertyDrawable) instance;
        switch (index) {
            case 0:
                return drawable.alpha;
            case 1:
                return drawable.rotateXDegrees;
            case 2:
                return drawable.rotation;
            case 3:
                return drawable.rotateYDegrees;
            case 4:
                return drawable.translateX;
            default:
                return drawable.translateY;
        }
    }

    @Override
    public final void setIntValue(int value, Object instance) {
        PropertyDrawable drawable = (PropertyDrawable) instance;
        switch (index) {
            case 0:
                // Alpha is the only field set through a method rather than by direct assignment,
                // so whatever setAlpha does besides storing happens only for index 0.
                drawable.setAlpha(value);
                return;
            case 1:
                drawable.rotateXDegrees = value;
                return;
            case 2:
                drawable.rotation = value;
                return;
            case 3:
                drawable.rotateYDegrees = value;
                return;
            case 4:
                drawable.translateX = value;
                return;
            default:
                drawable.translateY = value;
                return;
        }
    }

    @Override
    public final void setFloatValue(Object instance, float value) {
        setIntValue((int) value, instance);
    }
}
