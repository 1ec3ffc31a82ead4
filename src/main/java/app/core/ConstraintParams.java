/*
 * ConstraintLayout's layout params, for views the home screens add to a ConstraintLayout in code.
 */
package app.core;

import androidx.constraintlayout.widget.ConstraintLayout;

public class ConstraintParams extends ConstraintLayout.LayoutParams {
    public ConstraintParams(int width, int height) {
        super(width, height);
    }
}
