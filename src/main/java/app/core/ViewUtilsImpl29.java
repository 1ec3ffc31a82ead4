/*
 * View operations on API 29 and newer, where the transition alpha and the frame setter are public
 * platform calls.
 */
package app.core;

import android.view.View;

public class ViewUtilsImpl29 extends ViewUtilsImplBase {

    @Override
    public float getViewAlpha(View view) {
        return view.getTransitionAlpha();
    }

    @Override
    public void setViewAlpha(View view, float alpha) {
        view.setTransitionAlpha(alpha);
    }

    @Override
    public void setLayerType(View view, int layerType) {
        view.setLayerType(layerType, null);
    }

    @Override
    public void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        view.setLeftTopRightBottom(left, top, right, bottom);
    }
}
