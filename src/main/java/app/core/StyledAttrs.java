/*
 * A view's styled attributes: the wrapped TypedArray, whose colour lists are read by index.
 */
package app.core;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;

public final class StyledAttrs {
    public final TypedArray wrapped;

    public StyledAttrs(TypedArray wrapped) {
        this.wrapped = wrapped;
    }

    public ColorStateList getColorStateList(int index) {
        return wrapped.getColorStateList(index);
    }
}
