/*
 * Gives views a focus effect: a glow or ring drawable set as the view's foreground, plus a focus
 * listener that drives it. applySheen and addPaddedFocusRing each replace the view's
 * OnFocusChangeListener with a wrapper that is handed the previous listener, so repeated calls
 * stack wrappers. Both loosen ancestor clipping so the effect can draw past the view's bounds. A
 * low-performance flag is detected once and cached in a static field for the whole process.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;

import common.PerformanceClass;
import tss.t.tslauncher.tv.R;

public final class FocusScaler {
    public static final FocusScaler INSTANCE;

    public static final PathInterpolator FAST_OUT_SLOW_IN;

    public static final PathInterpolator STANDARD_INTERPOLATOR;

    public static final int FOCUS_SHEEN_ID;
    public static Boolean lowPerformance;

    /**
     * Mask bits select defaults: 4 replaces glowColor, 8 sets scale 1.1, and 32 and 64 force
     * clipOutline and shapeChanges to true. Padding has no parameter and is on only when bit 16 is
     * set; cornerRadiusDp is always used as passed.
     */
    public static void applyWithDefaults(final View view, float cornerRadiusDp, int glowColor, float scaleFactor, boolean clipOutline, boolean shapeChanges, int mask) {
        if ((4 & mask) != 0) {
            glowColor = -218103809;
        }
        if ((8 & mask) != 0) {
            scaleFactor = 1.1F;
        }
        boolean addPadding = (16 & mask) != 0;
        if ((32 & mask) != 0) {
            clipOutline = true;
        }
        if ((64 & mask) != 0) {
            shapeChanges = true;
        }

        applySheen(view, cornerRadiusDp, glowColor, scaleFactor, addPadding, clipOutline, shapeChanges);
    }

    /**
     * Apply focus sheen to a view.
     *
     * @param cornerRadiusDp Corner radius in dp for the sheen overlay
     * @param glowColor      ARGB color of the sheen
     */
    public static void applySheen(
            final View view,
            final float cornerRadiusDp,
            int glowColor,
            final float scaleFactor,
            final boolean addPadding,
            final boolean clipOutline,
            final boolean shapeChanges
    ) {
        final float density = view.getResources().getDisplayMetrics().density;
        boolean isLowEnd = FocusScaler.isLowPerformance(view.getContext());

        // When the view already clips to its outline and is a container, clipping moves to its
        // children. The container stops clipping and gets a type-7 outline, and every current
        // child shares a type-6 outline and clips itself. Example: 12dp at density 2 gives a 24px
        // radius. Children added later are not covered.
        if(view.getClipToOutline() && view instanceof ViewGroup)
        {
            final float radiusPx = cornerRadiusDp * density;
            ViewGroup container = (ViewGroup)view;
            container.setClipToOutline(false);
            container.setOutlineProvider(new RoundedOutlineProvider(7, radiusPx));
            RoundedOutlineProvider childOutline = new RoundedOutlineProvider(6, radiusPx);
            int childCount = container.getChildCount();

            for(int i = 0; i < childCount; ++i) {
                View childView = container.getChildAt(i);
                childView.setOutlineProvider(childOutline);
                childView.setClipToOutline(true);
                childView.addOnLayoutChangeListener(new LayoutChangeListener3());
            }
        }

        final GlowDrawable glow = new GlowDrawable(density, cornerRadiusDp * density, glowColor, clipOutline, addPadding);
        // The starting progress matches the current focus, so an already focused view shows the
        // glow at once; invalidating only on change avoids a needless redraw.
        float progress = view.isFocused() ? 1.0F : 0.0F;
        if (glow.progress != progress) {
            glow.progress = progress;
            glow.invalidateSelf();
        }
        view.setForeground(glow);

        // Only the direct parent stops clipping children here, unlike the four levels in
        // disableParentClipping.
        ViewGroup parentVg = (view.getParent() instanceof ViewGroup) ? (ViewGroup)view.getParent() : null;
        if (parentVg != null) {
            parentVg.setClipChildren(false);
        }

        view.addOnAttachStateChangeListener(
                new AttachStateListener2(0)
        );

        // The listener is read before it is replaced, so calling applySheen twice nests the first
        // FocusAnimationListener inside the second.
        final View.OnFocusChangeListener existingFocusListener = view.getOnFocusChangeListener();

        boolean lowEnd = isLowEnd;
        FocusAnimationListener focusListener = new FocusAnimationListener(existingFocusListener, new ClientState(), glow, shapeChanges, lowEnd, scaleFactor);

        view.setOnFocusChangeListener(focusListener);
    }

    private static boolean isLowPerformance(final Context context)
    {
        // After the first call, the cached value is returned without running detection again.
        Boolean cached = FocusScaler.lowPerformance;
        if (cached != null) {
            return cached.booleanValue();
        } else {
            Object result;
            try {
                result = DeviceInfoProvider.INSTANCE.get(context).tier == PerformanceClass.LOW;
            } catch (Throwable e) {
                // Any Throwable from detection is turned into a failure result and read as not
                // low-end; that false is cached too, so detection is not retried.
                result = new FailureResult3(e);
            }

            Object value;
            if (result instanceof FailureResult3) {
                value = Boolean.FALSE;
            } else {
                value = result;
            }

            // Cache the detected level for later calls
            FocusScaler.lowPerformance = (Boolean)value;
            return ((Boolean)value).booleanValue();
        }
    }

    /**
     * Sets clipChildren=false and clipToPadding=false on up to four ancestor ViewGroups so
     * children aren't clipped.
     */
    public static void disableParentClipping(View view) {
        ViewParent pAny = view.getParent();
        int levels = 0;

        // Stops after four ancestors, or at the first parent that isn't a ViewGroup, such as the
        // window's root.
        while(pAny instanceof ViewGroup && levels < 4) {
            ViewGroup pv = (ViewGroup)pAny;
            pv.setClipChildren(false);
            pv.setClipToPadding(false);
            pAny = pv.getParent();
            ++levels;
        }

    }

    /**
     * Adds padding to {@code target}, sets a ring drawable as its foreground and forwards
     * focus changes of {@code root} to it.
     */
    public static void addPaddedFocusRing(FocusScaler scaler, final View root, View target, final float cornerRadiusDp) {
        float density = target.getResources().getDisplayMetrics().density;
        // Padding is 5dp per side, e.g. 10px at density 2. The ring radius adds the same 5dp to
        // the corner radius so its corners follow the padded edge: 8dp becomes 13dp, or 26px.
        int paddingPx = (int)(5 * density);
        target.setPadding(paddingPx, paddingPx, paddingPx, paddingPx);

        RingShadowDrawable ring = new RingShadowDrawable(density, (cornerRadiusDp + (float)5) * density);
        target.setForeground(ring);

        // Keep the ring from being clipped by the ancestors
        disableParentClipping(target);

        target.addOnAttachStateChangeListener(new AttachStateListener2(1));

        // Wrap the existing focus listener
        View.OnFocusChangeListener previous = root.getOnFocusChangeListener();
        Callback6 handler = new Callback6();

        // Focus changes on root drive the ring on target, which may be a different view, such as
        // the frame built by wrapInFrame.
        root.setOnFocusChangeListener((new FocusHandler(previous, handler, ring, target, 10)));
    }

    /**
     * Wraps {@code child} in a FrameLayout at the child's position in its parent, enlarges
     * the layout size by 10dp and adds the padded focus ring to the FrameLayout instead of
     * the child.
     */
    public final void wrapInFrame(final View root, final View child, final float cornerRadiusDp) {
        ViewParent p = child.getParent();
        ViewGroup pv = (ViewGroup)(p instanceof ViewGroup ? p : null);
        if (pv == null) {
            return;
        } else {
            float density = child.getResources().getDisplayMetrics().density;
            int idx = pv.indexOfChild(child);
            ViewGroup.LayoutParams originalParams = child.getLayoutParams();
            // The child's index is read before removal so the frame takes its exact slot.
            pv.removeView(child);
            ViewGroup frame = (ViewGroup)(new FrameLayout(child.getContext()));
            int pad = (int)(10 * density);
            // A zero size (sized by weight or constraints) fills the frame, which takes that size.
            frame.addView(child, new FrameLayout.LayoutParams(originalParams.width == 0 ? -1 : originalParams.width, originalParams.height == 0 ? -1 : originalParams.height));

            // The frame takes the child's own layout params, so margins, weight and layout rules
            // stay. Positive sizes grow by 10dp, matching 5dp of ring padding per side: 100px wide
            // at density 2 becomes 120px. MATCH_PARENT and WRAP_CONTENT are negative and pass
            // through unchanged.
            originalParams.width = originalParams.width > 0 ? originalParams.width + pad : originalParams.width;
            originalParams.height = originalParams.height > 0 ? originalParams.height + pad : originalParams.height;
            pv.addView(frame, idx, originalParams);
            addPaddedFocusRing(this, root, frame, cornerRadiusDp);
            return;
        }
    }
    static {
        FocusScaler instance = new FocusScaler();
        INSTANCE = instance;
        FAST_OUT_SLOW_IN = new PathInterpolator(0.2F, 0.0F, 0.0F, 1.0F);
        STANDARD_INTERPOLATOR = new PathInterpolator(0.45F, 0.05F, 0.25F, 1.0F);
        FOCUS_SHEEN_ID = R.id.ts_focus_sheen;
    }
}
