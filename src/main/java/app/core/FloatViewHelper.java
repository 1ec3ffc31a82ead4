/*
 * A float property of a PropertyDrawable, chosen by index: 0 the uniform scale, 1 and 2 the
 * translation as a fraction of the bounds, 3 and 4 the scale along X and Y.
 */
package app.core;

import android.util.FloatProperty;

public final class FloatViewHelper extends FloatProperty<PropertyDrawable> {
    public final int index;

    public FloatViewHelper(String name, int index) {
        super(name);
        this.index = index;
    }

    @Override
    public void setValue(PropertyDrawable drawable, float value) {
        switch (index) {
            case 0: drawable.setScale(value); break;
            case 1: drawable.translateXPercent = value; break;
            case 2: drawable.translateYPercent = value; break;
            case 3: drawable.scaleX = value; break;
            default: drawable.scaleY = value; break;
        }
    }

    @Override
    public Float get(PropertyDrawable drawable) {
        switch (index) {
            case 0: return drawable.scale;
            case 1: return drawable.translateXPercent;
            case 2: return drawable.translateYPercent;
            case 3: return drawable.scaleX;
            default: return drawable.scaleY;
        }
    }
}
