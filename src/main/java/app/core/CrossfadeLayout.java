/*
 * Shows a backdrop image that crossfades between two stacked ImageViews: each new drawable fades
 * in on the idle view while the visible one fades out. The images sit in a hardware-layered
 * container whose gradient masks, drawn with DST_IN, erase them toward the bottom and toward the
 * left. A second layer adds a tinted side gradient, itself faded out toward the bottom. setImage
 * alternates the two views through currentIndex, and onDetachedFromWindow stops any running fades.
 * On low-tier devices the whole view hides itself on the first setImage call.
 */
package app.core;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.ViewPropertyAnimator;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

public final class CrossfadeLayout extends FrameLayout {

    public final int color;
    public final PathInterpolator interpolator;
    public final ImageView[] images;
    public final boolean lowPerformance;
    /**
     * Index of the view showing the latest image, which the next setImage call fades out; it flips
     * between 0 and 1.
     */
    public int currentIndex = 0;

    public CrossfadeLayout(Context context, int color) {
        super(context);
        this.color = color;

        interpolator = new PathInterpolator(0.2f, 0f, 0f, 1f);
        Object lowResult;
        // A failure while reading the device tier is kept as a FailureResult3 and treated as not
        // low, so the blur and crossfade stay on.
        try {
            lowResult = DeviceInfoProvider.INSTANCE.get(context).tier == common.PerformanceClass.LOW;
        } catch (Throwable e) {
            lowResult = new FailureResult3(e);
        }
        lowPerformance = (Boolean) (lowResult instanceof FailureResult3 ? Boolean.FALSE : lowResult);

        images = new ImageView[2];
        for (int i = 0; i < 2; i++) {
            ImageView iv = new ImageView(getContext());
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setAlpha(0f);
            // The blur render effect exists only from API 31, and low-tier devices skip it as
            // well.
            if (!lowPerformance && Build.VERSION.SDK_INT >= 31) {
                Shader.TileMode tileMode = Shader.TileMode.CLAMP;
                iv.setRenderEffect(RenderEffects.createBlur());
            }
            images[i] = iv;
        }

        setFocusable(false);
        setOutlineProvider(ViewOutlineProvider.BOUNDS);
        setClipToOutline(true);
        setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);

        // Inner crossfade container
        FrameLayout imageContainer = new FrameLayout(context);
        // The hardware layer gives the images their own offscreen buffer, so the DST_IN masks
        // below erase only these images and not whatever lies behind this view.
        imageContainer.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        for (int i = 0; i < 2; i++) {
            imageContainer.addView(images[i], new FrameLayout.LayoutParams(-1, -1));
        }

        // Gradient masks composited with DST_IN over the images.
        Paint erasePaint = new Paint();
        // DST_IN keeps the destination only where the mask is opaque: a black stop leaves the
        // image as it is and a transparent stop erases it.
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

        // Bottom dissolve: the image fades out toward the bottom
        View dissolveB = new View(context);
        dissolveB.setBackground(new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{android.graphics.Color.BLACK, android.graphics.Color.TRANSPARENT}));
        dissolveB.setLayerType(View.LAYER_TYPE_HARDWARE, erasePaint);
        imageContainer.addView(dissolveB, new FrameLayout.LayoutParams(-1, -1));

        // Right dissolve: the image, kept at the right, fades out toward the left
        View dissolveR = new View(context);
        dissolveR.setBackground(new GradientDrawable(
                GradientDrawable.Orientation.RIGHT_LEFT,
                new int[]{android.graphics.Color.BLACK, android.graphics.Color.TRANSPARENT}));
        dissolveR.setLayerType(View.LAYER_TYPE_HARDWARE, erasePaint);
        imageContainer.addView(dissolveR, new FrameLayout.LayoutParams(-1, -1));

        addView(imageContainer, new FrameLayout.LayoutParams(-1, -1));

        // Vignette overlay
        FrameLayout vignetteLayer = new FrameLayout(context);
        vignetteLayer.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // Horizontal tint fading to transparent
        View vsideL = new View(context);
        // Example: color 0xFF336699 gives 0x8C336699 at the left (alpha 140 of 255), 0x40336699 in
        // the middle (alpha 64), and transparent at the right; the color's own alpha is dropped.
        vsideL.setBackground(new GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{(0x8C << 24) | (color & 0xFFFFFF), (0x40 << 24) | (color & 0xFFFFFF), android.graphics.Color.TRANSPARENT}));
        vignetteLayer.addView(vsideL, new FrameLayout.LayoutParams(-1, -1));
        View vbottom = new View(context);
        // Three evenly spaced stops keep the tint fully in the top half and fade it out across the
        // bottom half.
        vbottom.setBackground(new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{android.graphics.Color.BLACK, android.graphics.Color.BLACK, android.graphics.Color.TRANSPARENT}));
        vbottom.setLayerType(View.LAYER_TYPE_HARDWARE, erasePaint);
        vignetteLayer.addView(vbottom, new FrameLayout.LayoutParams(-1, -1));
        addView(vignetteLayer, new FrameLayout.LayoutParams(-1, -1));
    }

    public void setImage(Drawable drawable) {
        // On low-tier devices no image is ever loaded; the view is taken out of layout instead.
        if (lowPerformance) {
            setVisibility(GONE);
            return;
        }
        // Example: with currentIndex 0, images[0] fades out, images[1] fades in, and currentIndex
        // becomes 1 for the next call.
        ImageView front = images[currentIndex];
        ImageView back = images[1 - currentIndex];
        currentIndex = 1 - currentIndex;

        // Cancelling first stops a fade-out still running on this view from competing with the new
        // fade-in.
        back.animate().cancel();
        Drawable toLoad = null;
        // Loading a mutated copy from the constant state keeps changes made on this view from
        // reaching other users of the same drawable; a null drawable, or one without a constant
        // state, is set directly.
        Drawable.ConstantState state = drawable != null ? drawable.getConstantState() : null;
        if (state != null) {
            Drawable copy = state.newDrawable();
            if (copy != null) {
                toLoad = copy.mutate();
            }
        }
        if (toLoad == null) {
            toLoad = drawable;
        }
        back.setImageDrawable(toLoad);
        // The incoming image starts enlarged by 8 percent.
        back.setScaleX(1.08f);
        back.setScaleY(1.08f);
        back.setTranslationX(0f);

        back.setAlpha(0f);
        // A null drawable animates to alpha 0 rather than 0.9, so clearing the image leaves both
        // views faded out.
        ViewPropertyAnimator animator = back.animate()
                .alpha(drawable == null ? 0f : 0.9f)
                .setDuration(450);
        animator.setInterpolator(interpolator).start();

        // Fade the previous image out
        front.animate().cancel();
        front.animate().alpha(0f).setDuration(450).setInterpolator(interpolator).start();
    }

    @Override
    public final void onDetachedFromWindow() {
        // Cancelling the fades on detach keeps them from running on a view that is no longer
        // shown.
        for (ImageView iv : images) iv.animate().cancel();
        super.onDetachedFromWindow();
    }
}
