/*
 * Builds and maintains a MaterialButton's background as a RippleDrawable whose content is an
 * InsetDrawable wrapping a two-layer LayerDrawable of ShapeBackgroundDrawables, with a third
 * ShapeBackgroundDrawable as the ripple mask. The public fields hold the configuration, and
 * createBackground reads them once when it builds the layers. Later field changes reach the
 * drawables only through updateStroke, updateShapeAppearance or a rebuild.
 * getMaterialShapeDrawable and getRippleLayer find layers by position inside rippleDrawable and
 * return null until createBackground has run. updateInsets stores new insets and shifts the
 * button's padding so the content keeps its offset from the visible shape.
 */
package app.core;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.Shapeable;

import tss.t.tslauncher.tv.R;
import com.google.android.material.ripple.RippleUtils;

public final class ButtonBackgroundHelper {
    public int insetBottom;
    public int insetLeft;
    public int insetRight;
    public int insetTop;
    public ShapeAppearanceModel shapeAppearanceModel;
    public final MaterialButton button;
    /**
     * When false, updateInsets rebuilds the whole background, because the InsetDrawable receives
     * the inset values only when it is constructed.
     */
    public boolean isBackgroundSet = false;
    public int cornerRadius;
    /**
     * Created by createBackground and passed to the RippleDrawable as its mask layer.
     */
    public ShapeBackgroundDrawable maskDrawable;
    public boolean hasCheckedState;
    public boolean isCheckable = false;
    public ColorStateList rippleColor;
    public RippleDrawable rippleDrawable;
    public int elevation;
    public PorterDuff.Mode backgroundTintMode;
    public ColorStateList backgroundTintList;
    public int strokeWidth;
    public ColorStateList strokeColor;
    public boolean isToggleable = true;
    public boolean useMaterialThemeColors = false;

    public ButtonBackgroundHelper(MaterialButton button, ShapeAppearanceModel shapeAppearanceModel) {
        this.button = button;
        this.shapeAppearanceModel = shapeAppearanceModel;
    }

    /**
     * Picks layer 2 when the ripple has more than two layers, otherwise layer 1. With the
     * two-layer ripple built by createBackground, layer 1 is the mask. Returns null when there is
     * no ripple or it has only one layer.
     */
    public final Shapeable getRippleLayer() {
        if (rippleDrawable != null && rippleDrawable.getNumberOfLayers() > 1) {
            if (rippleDrawable.getNumberOfLayers() > 2) {
                return (Shapeable) rippleDrawable.getDrawable(2);
            } else {
                return (Shapeable) rippleDrawable.getDrawable(1);
            }
        }
        return null;
    }

    /**
     * Unwraps ripple layer 0 through the InsetDrawable to the inner LayerDrawable. true returns
     * its index 0, the transparent layer with the surface-colored stroke, and false returns index
     * 1, the tinted and stroked fill. Returns null before createBackground has run.
     */
    public final ShapeBackgroundDrawable getMaterialShapeDrawable(boolean selected) {
        if (rippleDrawable == null || rippleDrawable.getNumberOfLayers() <= 0) {
            return null;
        }
        return (ShapeBackgroundDrawable) ((LayerDrawable) ((InsetDrawable) rippleDrawable.getDrawable(0)).getDrawable()).getDrawable(!selected ? 1 : 0);
    }

    /**
     * Stores the model first so that a later createBackground uses it even when no layers exist
     * yet. It then pushes the model to both shape layers and the ripple layer, skipping each one
     * that is null.
     */
    public final void updateShapeAppearance(ShapeAppearanceModel shapeAppearanceModel) {
        this.shapeAppearanceModel = shapeAppearanceModel;
        if (getMaterialShapeDrawable(false) != null) {
            getMaterialShapeDrawable(false).setShapeAppearanceModel(shapeAppearanceModel);
        }
        if (getMaterialShapeDrawable(true) != null) {
            getMaterialShapeDrawable(true).setShapeAppearanceModel(shapeAppearanceModel);
        }
        if (getRippleLayer() != null) {
            getRippleLayer().setShapeAppearanceModel(shapeAppearanceModel);
        }
    }

    public final void createBackground() {
        // Main fill layer: tinted with backgroundTintList, given a tint mode only when one is set,
        // and stroked with strokeWidth and strokeColor.
        ShapeBackgroundDrawable materialShapeDrawable = new ShapeBackgroundDrawable(shapeAppearanceModel);
        materialShapeDrawable.attachContext(button.getContext());
        materialShapeDrawable.setTintList(backgroundTintList);
        PorterDuff.Mode mode = backgroundTintMode;
        if (mode != null) {
            materialShapeDrawable.setTintMode(mode);
        }
        float strokeWidth = this.strokeWidth;
        ColorStateList strokeColor = this.strokeColor;
        materialShapeDrawable.state.strokeWidth = strokeWidth;
        materialShapeDrawable.invalidateSelf();
        ShapeBackgroundState materialShapeDrawableState = materialShapeDrawable.state;
        // The stroke color is compared by reference. Only when it differs is it replaced and
        // onStateChange invoked with the layer's current state.
        if (materialShapeDrawableState.strokeColor != strokeColor) {
            materialShapeDrawableState.strokeColor = strokeColor;
            materialShapeDrawable.onStateChange(materialShapeDrawable.getState());
        }
        ShapeBackgroundDrawable materialShapeDrawableMask = new ShapeBackgroundDrawable(shapeAppearanceModel);
        // Tint 0 makes this layer's fill fully transparent, so only its stroke can show. That
        // stroke is the theme's colorSurface when useMaterialThemeColors is set, otherwise color
        // 0.
        materialShapeDrawableMask.setTint(0);
        float strokeWidth2 = this.strokeWidth;
        int strokeColor2 = useMaterialThemeColors ? AndroidUtils.resolveColor(button, R.attr.colorSurface) : 0;
        materialShapeDrawableMask.state.strokeWidth = strokeWidth2;
        materialShapeDrawableMask.invalidateSelf();
        ColorStateList strokeColor2State = ColorStateList.valueOf(strokeColor2);
        ShapeBackgroundState materialShapeDrawableMaskState = materialShapeDrawableMask.state;
        if (materialShapeDrawableMaskState.strokeColor != strokeColor2State) {
            materialShapeDrawableMaskState.strokeColor = strokeColor2State;
            materialShapeDrawableMask.onStateChange(materialShapeDrawableMask.getState());
        }
        maskDrawable = new ShapeBackgroundDrawable(shapeAppearanceModel);
        // Tint -1, with all ARGB bits set, gives the mask an opaque white fill across the whole
        // shape.
        maskDrawable.setTint(-1);
        ColorStateList rippleColor = RippleUtils.sanitizeRippleDrawableColor(this.rippleColor);
        // Index 0 is drawn first, beneath index 1, and getMaterialShapeDrawable depends on these
        // positions.
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{materialShapeDrawableMask, materialShapeDrawable});
        Drawable insetDrawable = new InsetDrawable(layerDrawable, insetLeft, insetTop, insetRight, insetBottom);
        rippleDrawable = new RippleDrawable(rippleColor, insetDrawable, maskDrawable);
        button.setBackground(rippleDrawable);
        // This must run after rippleDrawable is assigned, because the getter reads it. Elevation
        // and the button's current drawable state are applied only to the index 1 fill layer.
        ShapeBackgroundDrawable drawable1 = getMaterialShapeDrawable(false);
        if (drawable1 != null) {
            drawable1.applyElevation(elevation);
            drawable1.setState(button.getDrawableState());
        }
    }

    /**
     * Re-applies strokeWidth and strokeColor to the existing layers using the same rules as
     * createBackground. The index 0 layer is updated only when the index 1 layer exists, and
     * nothing happens before the background is built.
     */
    public final void updateStroke() {
        ShapeBackgroundDrawable backMaterialShapeDrawable = getMaterialShapeDrawable(false);
        ShapeBackgroundDrawable frontMaterialShapeDrawable = getMaterialShapeDrawable(true);
        if (backMaterialShapeDrawable != null) {
            float strokeWidth = this.strokeWidth;
            ColorStateList strokeColor = this.strokeColor;
            backMaterialShapeDrawable.state.strokeWidth = strokeWidth;
            backMaterialShapeDrawable.invalidateSelf();
            ShapeBackgroundState materialShapeDrawableState = backMaterialShapeDrawable.state;
            if (materialShapeDrawableState.strokeColor != strokeColor) {
                materialShapeDrawableState.strokeColor = strokeColor;
                backMaterialShapeDrawable.onStateChange(backMaterialShapeDrawable.getState());
            }
            if (frontMaterialShapeDrawable != null) {
                float strokeWidth2 = this.strokeWidth;
                int strokeColor2 = useMaterialThemeColors ? AndroidUtils.resolveColor(button, R.attr.colorSurface) : 0;
                frontMaterialShapeDrawable.state.strokeWidth = strokeWidth2;
                frontMaterialShapeDrawable.invalidateSelf();
                ColorStateList strokeColor2State = ColorStateList.valueOf(strokeColor2);
                ShapeBackgroundState backMaterialShapeDrawableState = frontMaterialShapeDrawable.state;
                if (backMaterialShapeDrawableState.strokeColor != strokeColor2State) {
                    backMaterialShapeDrawableState.strokeColor = strokeColor2State;
                    frontMaterialShapeDrawable.onStateChange(frontMaterialShapeDrawable.getState());
                }
            }
        }
    }

    public final void updateInsets(int top, int bottom) {
        // Padding is captured before any rebuild, so the adjustment starts from the values in
        // effect when this call began.
        int paddingStart = button.getPaddingStart();
        int paddingTop = button.getPaddingTop();
        int paddingEnd = button.getPaddingEnd();
        int paddingBottom = button.getPaddingBottom();
        int oldInsetTop = insetTop;
        int oldInsetBottom = insetBottom;
        this.insetBottom = bottom;
        this.insetTop = top;
        if (!isBackgroundSet) {
            createBackground();
        }
        // Example: paddingTop 10, old insetTop 6 and new top 4 give 10 + 4 - 6 = 8, so the gap
        // between the shape's edge and the content stays the same.
        int newPaddingTop = paddingTop + top - oldInsetTop;
        int newPaddingBottom = paddingBottom + bottom - oldInsetBottom;
        button.setPaddingRelative(paddingStart, newPaddingTop, paddingEnd, newPaddingBottom);
    }
}
