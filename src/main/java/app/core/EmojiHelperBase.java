/*
 * What a TextView's emoji helper does: it turns its handling on or off, wraps the view's
 * transformation method and extends its input filters while on, and reapplies the transformation
 * when all caps is set. MaskingTextHelper is the one kind.
 */
package app.core;

import android.text.InputFilter;
import android.text.method.TransformationMethod;

public abstract class EmojiHelperBase {
    public abstract void setEnabled(boolean enabled);

    public abstract TransformationMethod wrapTransformationMethod(TransformationMethod method);

    public abstract boolean isEnabled();

    public abstract void setAllCaps(boolean allCaps);

    public abstract InputFilter[] getFilters(InputFilter[] filters);
}
