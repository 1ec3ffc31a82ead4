/*
 * View operations for platforms before API 29: the transition alpha is the view's plain alpha,
 * and the frame is set edge by edge.
 */
package app.core;

import android.view.View;

public class ViewUtilsImplBase {

    public float getViewAlpha(View view) {
        return view.getAlpha();
    }

    public void setViewAlpha(View view, float alpha) {
        view.setAlpha(alpha);
    }

    public void setLayerType(View view, int layerType) {
        view.setLayerType(layerType, null);
    }

    public void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        view.setLeft(left);
        view.setTop(top);
        view.setRight(right);
        view.setBottom(bottom);
    }
}
