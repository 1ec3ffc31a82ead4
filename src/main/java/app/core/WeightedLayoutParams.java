/*
 * LinearLayout layout params subclass that only forwards the platform constructors, so weight,
 * gravity and margins behave as in LinearLayout.LayoutParams.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class WeightedLayoutParams extends LinearLayout.LayoutParams {
    public WeightedLayoutParams(int iX, int iY) {
        super(iX, iY);
    }

    /**
     * Reads the layout_ attributes, including layout_weight, from XML.
     */
    public WeightedLayoutParams(Context anc, AttributeSet attrset) {
        super(anc, attrset);
    }

    public WeightedLayoutParams(ViewGroup.LayoutParams viewgroup_layoutparams) {
        super(viewgroup_layoutparams);
    }

    public WeightedLayoutParams(ViewGroup.MarginLayoutParams viewgroup_marginlayoutparams) {
        super(viewgroup_marginlayoutparams);
    }
}
