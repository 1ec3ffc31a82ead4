/*
 * A View property for transitions: kind 10 is the transition alpha through ViewUtils.impl,
 * kind 11 the view's clip bounds.
 */
package app.core;

import android.graphics.Rect;
import android.util.Property;
import android.view.View;

public final class PropertyCompat extends Property {
    public final int kind;

    public PropertyCompat(Class type, String name, int kind) {
        super(type, name);
        this.kind = kind;
    }

    @Override
    public Object get(Object view) {
        if (this.kind == 10) {
            return Float.valueOf(ViewUtils.impl.getViewAlpha((View) view));
        }
        return ((View) view).getClipBounds();
    }

    @Override
    public void set(Object view, Object value) {
        if (this.kind == 10) {
            ViewUtils.impl.setViewAlpha((View) view, ((Float) value).floatValue());
            return;
        }
        ((View) view).setClipBounds((Rect) value);
    }
}
