/*
 * The constraints of a ConstraintLayout's children: ConstraintLayout's ConstraintSet, copied from
 * an inflated layout by copyFrom.
 */
package app.core;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

public final class LayoutConstraints extends ConstraintSet {
    public void copyFrom(ConstraintLayout layout) {
        clone(layout);
    }
}
