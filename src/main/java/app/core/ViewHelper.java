/*
 * An int property of a PropertyDrawable, chosen by index: 0 alpha, 1 rotation about X, 2 rotation
 * in the plane, 3 rotation about Y, 4 and 5 the pixel translation. Keyframe animators set it each
 * frame.
 */
package app.core;

import android.util.IntProperty;

public final class ViewHelper extends IntProperty<PropertyDrawable> {
    public final int index;

    public ViewHelper(String name, int index) {
        super(name);
        this.index = index;
    }

    @Override
    public void setValue(PropertyDrawable drawable, int value) {
        switch (index) {
            case 0: drawable.setAlpha(value); break;
            case 1: drawable.rotateXDegrees = value; break;
            case 2: drawable.rotation = value; break;
            case 3: drawable.rotateYDegrees = value; break;
            case 4: drawable.translateX = value; break;
            default: drawable.translateY = value; break;
        }
    }

    @Override
    public Integer get(PropertyDrawable drawable) {
        switch (index) {
            case 0: return drawable.getAlpha();
            case 1: return drawable.rotateXDegrees;
            case 2: return drawable.rotation;
            case 3: return drawable.rotateYDegrees;
            case 4: return drawable.translateX;
            default: return drawable.translateY;
        }
    }
}
