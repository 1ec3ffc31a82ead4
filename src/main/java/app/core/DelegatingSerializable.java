/*
 * Serializable FontScaleBase whose every override forwards its arguments unchanged to base and
 * returns that result. Font scale, widths, padding and root height all come from the object held
 * in base.
 */
package app.core;

import java.io.Serializable;

public final class DelegatingSerializable extends FontScaleBase implements Serializable {
    @Override
    public final float getFontScale() {
        return base.getFontScale();
    }

    @Override
    public final int getIntrinsicWidth(int i, int i2) {
        return base.getIntrinsicWidth(i, i2);
    }

    @Override
    public final int getHorizontalPadding(int i) {
        return base.getHorizontalPadding(i);
    }

    @Override
    public final int getRootViewHeight(int i) {
        return base.getRootViewHeight(i);
    }

    @Override
    public final int getParentWidth() {
        return base.getParentWidth();
    }
}
