/*
 * Full-window overlay that dims the whole screen except a padded rounded cutout around a target
 * view, and outlines that cutout with an accent glow and border. A card with an eyebrow line,
 * title, description, a "got it" button and a hint is placed next to the cutout in onLayout, after
 * onMeasure has capped the width of its text. While the overlay is shown it consumes key presses,
 * and a completed press and release, a click or the loss of window focus calls dismiss(). The
 * dismissed flag, shared by dismiss() and onDetachedFromWindow(), makes sure listener runs at most
 * once whichever of them comes first. On dismissal the overlay gives focus back to previousFocus
 * and fades out.
 */
package app.core;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import tss.t.tslauncher.tv.R;

public final class CoachMarkView extends FrameLayout {
    /**
     * Keys in this set are never consumed by dispatchKeyEvent, so they go on to normal handling
     * even while the overlay is shown.
     */
    public static final Set ignoredKeyCodes = ArraySets.setOf(new Integer[]{24, 25, 164, 91, 26, 177, 223, 224, 3});
    public final ViewTask dismissAction;
    public boolean dismissed;
    public final Paint glowPaint;
    public final Paint borderPaint;
    public final Paint scrimPaint;
    public final RectF targetRect;
    public final float cornerRadius;
    public final Task3 listener;
    /**
     * Only refocused by dismiss() if the view is still attached and shown at that moment.
     */
    public View previousFocus;
    public int state;
    /**
     * Starts at -1 so the first positive width computed in onMeasure is always applied.
     */
    public int lastMaxWidth;
    public final Path clipPath;
    public final FragmentActivity host;
    public final LinearLayout contentLayout;
    /**
     * Key codes that got ACTION_DOWN while the overlay was shown. Only an ACTION_UP for a code
     * recorded here dismisses, so a release whose press came before the overlay appeared is
     * swallowed without dismissing.
     */
    public final HashSet pressedKeys;

    public CoachMarkView(FragmentActivity activity, String title, String description, View targetView, Task3 taskRunner) {
        super(activity);
        RectF rect;
        this.host = activity;
        this.listener = taskRunner;
        // Replaces the alpha byte, so the accent is always fully opaque whatever the theme
        // supplies.
        int accent = ThemeProvider.current(activity).accent & 0xFFFFFF | 0xFF000000;
        RectF relativeTo = null;
        // With a null targetView, or no content view, targetRect stays null. In that case no
        // cutout is drawn and the card is centred.
        View contentView = targetView != null ? activity.findViewById(android.R.id.content) : null;
        if (contentView != null) {
            // Highlight rectangle in the coordinates of the content view, padded by 10dp
            int[] loc = new int[2];
            targetView.getLocationInWindow(loc);
            int[] contentLoc = new int[2];
            contentView.getLocationInWindow(contentLoc);
            // Example with density 2: target at window (200,300), 100x40, scale 1, content view at
            // (0,50). Padding is 20, left 200, top 250, so the rect is (180,230,320,310).
            float padding = 10 * getResources().getDisplayMetrics().density;
            float left = loc[0] - contentLoc[0];
            float top = loc[1] - contentLoc[1];
            rect = new RectF(left - padding, top - padding, targetView.getScaleX() * targetView.getWidth() + left + padding, targetView.getScaleY() * targetView.getHeight() + top + padding);
        } else {
            rect = relativeTo;
        }
        targetRect = rect;
        Paint p = new Paint(1);
        p.setColor(-1291845632);
        p.setStyle(Paint.Style.FILL);
        scrimPaint = p;
        Paint border = new Paint(1);
        border.setColor(accent);
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        borderPaint = border;
        Paint glow = new Paint(1);
        // Same hue as the accent but with alpha 0x55, so the wide glow stroke is translucent under
        // the 3dp border.
        glow.setColor(accent & 0xFFFFFF | 0x55000000);
        glow.setStyle(Paint.Style.STROKE);
        glow.setStrokeWidth(10 * getResources().getDisplayMetrics().density);
        glowPaint = glow;
        clipPath = new Path();
        pressedKeys = new HashSet();
        lastMaxWidth = -1;
        dismissAction = new ViewTask(this, 2);
        setWillNotDraw(false);
        setClipChildren(false);
        setFocusable(true);
        setFocusableInTouchMode(true);
        setClickable(true);
        // Children such as the button text cannot take focus, so the overlay itself stays focused
        // and receives the key events.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES);
        // Screen readers announce title and description as one sentence for the whole overlay.
        setContentDescription(title + ". " + description);
        setOnClickListener(new ClickDispatcher3(11, this));
        float lcr;
        if (targetRect != null) {
            // Half the cutout height, capped at 24dp, so a short target gets fully round ends;
            // without a target the radius is 0.
            lcr = Math.min(targetRect.height() / 2f, 24 * getResources().getDisplayMetrics().density);
        } else {
            lcr = 0.0F;
        }
        cornerRadius = lcr;
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        int px = (int) (32 * getResources().getDisplayMetrics().density);
        int py = (int) (26 * getResources().getDisplayMetrics().density);
        content.setPadding(px, py, px, py);
        float radius = 24 * getResources().getDisplayMetrics().density;
        // The "liquid_glass" setting picks the shadowed glass drawable; otherwise a plain rounded
        // rectangle uses the same glass background colour.
        GlassStyle glass = GlassStyle.copy(GlassStyle.DEFAULT, 0, 0, -267249886, 47);
        if (HomeSettings.getBooleanSetting(activity, "liquid_glass")) {
            content.setBackground(new ElevationShadowDrawable(activity.getResources().getDisplayMetrics().density, radius, glass));
        } else {
            GradientDrawable fallback = StringFormatter.roundedRect(radius);
            fallback.setColor(glass.tint);
            content.setBackground(fallback);
        }
        content.setElevation(12 * getResources().getDisplayMetrics().density);
        contentLayout = content;
        String eyebrowText = activity.getString(R.string.coach_eyebrow);
        // Relative luminance from 0 to 1 using Rec. 709 weights. Pure blue (0,0,255) gives 0.0722,
        // which is below 0.45, so it is blended 45% toward white as (114,114,255), since 255*0.45
        // = 114.75 is truncated.
        double lum = (0.2126 * Color.red(accent) + 0.7152 * Color.green(accent) + 0.0722 * Color.blue(accent)) / 255.0;
        // Lighten a dark accent towards white so the eyebrow text stays readable
        if (lum < 0.45) {
            accent = Color.rgb(
                    (int) (Color.red(accent) + (Color.red(0xFFFFFFFF) - Color.red(accent)) * 0.45f),
                    (int) (Color.green(accent) + (Color.green(0xFFFFFFFF) - Color.green(accent)) * 0.45f),
                    (int) (Color.blue(accent) + (Color.blue(0xFFFFFFFF) - Color.blue(accent)) * 0.45f)
            );
        }
        contentLayout.addView(createTextView(eyebrowText, 15, accent, true));
        TextView titleView = createTextView(title, 26, 0xFFFFFFFF, true);
        titleView.setPadding(0, (int) (6 * getContext().getResources().getDisplayMetrics().density), 0, 0);
        contentLayout.addView(titleView);
        TextView body = createTextView(description, 20, 0xE6FFFFFF, false);
        body.setPadding(0, (int) (10 * getContext().getResources().getDisplayMetrics().density), 0, 0);
        body.setLineSpacing(0, 1.2f);
        contentLayout.addView(body);
        LinearLayout actions = new LinearLayout(activity);
        actions.setOrientation(LinearLayout.HORIZONTAL);
        actions.setGravity(16);
        actions.setPadding(0, (int) (22 * getContext().getResources().getDisplayMetrics().density), 0, 0);
        TextView cta = createTextView(activity.getString(R.string.coach_got_it), 17, -16052192, true);
        cta.setGravity(17);
        cta.setPadding(
            (int) (26 * cta.getResources().getDisplayMetrics().density),
            0,
            (int) (26 * cta.getResources().getDisplayMetrics().density),
            0
        );
        GradientDrawable ctaBg = new GradientDrawable();
        // A radius far larger than the 48dp height keeps both ends of the button fully round.
        ctaBg.setCornerRadius(10000.0f);
        ctaBg.setColor(0xFFFFFFFF);
        cta.setBackground(ctaBg);
        actions.addView(cta, new LinearLayout.LayoutParams(-2, (int) (48 * getContext().getResources().getDisplayMetrics().density)));
        TextView hint = createTextView(activity.getString(R.string.coach_close_hint), 15, 0x99FFFFFF, false);
        hint.setPadding((int) (18 * getContext().getResources().getDisplayMetrics().density), 0, 0, 0);
        actions.addView(hint);
        contentLayout.addView(actions);
        // Added as wrap-content; its position is set manually in onLayout, not by FrameLayout
        // gravity.
        addView(contentLayout, new FrameLayout.LayoutParams(-2, -2));
    }

    public final float dp(float f) {
        return TypedValue.applyDimension(1, f, getResources().getDisplayMetrics());
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
        int action;
        if (!dismissed) {
            int kc = keyEvent.getKeyCode();
            if (!ignoredKeyCodes.contains(kc)) {
                action = keyEvent.getAction();
                if (action != KeyEvent.ACTION_DOWN) {
                    if (action == KeyEvent.ACTION_UP && pressedKeys.remove(kc)) {
                        dismiss();
                    }
                } else {
                    pressedKeys.add(kc);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Idempotent through the dismissed flag. listener runs before focus is restored, and the
     * overlay becomes non-focusable so focus can move to previousFocus. The fade lasts 150ms and
     * then runs ViewTask(this, 0).
     */
    public final void dismiss() {
        if (dismissed) {
            return;
        }
        dismissed = true;
        removeCallbacks(dismissAction);
        listener.run();
        if (previousFocus != null) {
            View toLabel = previousFocus;
            View validToLabel = null;
            if (toLabel.isAttachedToWindow() && toLabel.isShown()) {
                validToLabel = toLabel;
            }
            if (validToLabel != null) {
                validToLabel.requestFocus();
            }
        }
        previousFocus = null;
        setFocusable(false);
        setFocusableInTouchMode(false);
        animate().alpha(0f).setDuration(150L).withEndAction(new ViewTask(this, 0)).start();
    }

    /**
     * Fonts are cached in static FontCache fields shared by all instances. FailureResult holds a
     * thrown error, so a load that throws and a load that returns null reach the same
     * Typeface.DEFAULT fallback.
     */
    public final TextView createTextView(String text, float sp, int color, boolean bold) {
        Context context = host;
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextSize(sp);
        tv.setTextColor(color);
        Typeface typeface;
        // Fonts are loaded once and cached; a failed load falls back to the default typeface
        if (bold) {
            typeface = FontCache.semibold;
            if (typeface == null) {
                Object loaded;
                try {
                    loaded = FontLoader.load(context.getApplicationContext(), R.font.be_vietnam_pro_semibold);
                } catch (Throwable e) {
                    loaded = new FailureResult(e);
                }
                Typeface font = (Typeface) (!(loaded instanceof FailureResult) ? loaded : null);
                typeface = font == null ? Typeface.DEFAULT : font;
                FontCache.semibold = typeface;
            }
        } else {
            typeface = FontCache.regular;
            if (typeface == null) {
                Object loaded;
                try {
                    loaded = FontLoader.load(context.getApplicationContext(), R.font.be_vietnam_pro_regular);
                } catch (Throwable e) {
                    loaded = new FailureResult(e);
                }
                typeface = (Typeface) (!(loaded instanceof FailureResult) ? loaded : null);
                if (typeface == null) {
                    typeface = Typeface.DEFAULT;
                }
                FontCache.regular = typeface;
            }
        }
        tv.setTypeface(typeface);
        tv.setIncludeFontPadding(true);
        return tv;
    }

    @Override
    public final void onDetachedFromWindow() {
        removeCallbacks(dismissAction);
        if (!dismissed) {
            dismissed = true;
            listener.run();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        clipPath.reset();
        // Under EVEN_ODD the area covered by both the full rect and the round rect counts as
        // outside, so the scrim fills everything except the cutout.
        clipPath.setFillType(Path.FillType.EVEN_ODD);
        clipPath.addRect(0f, 0f, getWidth(), getHeight(), Path.Direction.CW);
        float r = cornerRadius;
        if (targetRect != null) {
            clipPath.addRoundRect(targetRect, r, r, Path.Direction.CW);
        }
        canvas.drawPath(clipPath, scrimPaint);
        if (targetRect != null) {
            // The 10dp glow is drawn first and the 3dp border on top, both centred on the cutout
            // edge.
            canvas.drawRoundRect(targetRect, r, r, glowPaint);
            canvas.drawRoundRect(targetRect, r, r, borderPaint);
        }
    }

    @Override
    public final void onFocusChanged(boolean gained, int dir, Rect prev) {
        super.onFocusChanged(gained, dir, prev);
        // Losing focus while shown posts ViewTask(this, 1) to run later instead of acting during
        // the focus change.
        if (!gained && !dismissed) {
            post(new ViewTask(this, 1));
        }
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int w = getWidth();
        int h = getHeight();
        int cw = contentLayout.getMeasuredWidth();
        int ch = contentLayout.getMeasuredHeight();
        int margin = (int) (40 * getContext().getResources().getDisplayMetrics().density);
        int gap = (int) (24 * getContext().getResources().getDisplayMetrics().density);

        int cx;
        int cy;
        if (targetRect != null) {
            // Prefer below target; fall back to above, then right, then left.
            if (targetRect.bottom + gap + ch <= h - margin) {
                cx = (int) (targetRect.centerX() - cw / 2f);
                cy = (int) (targetRect.bottom + gap);
            } else if (targetRect.top - gap - ch >= margin) {
                cx = (int) (targetRect.centerX() - cw / 2f);
                cy = (int) (targetRect.top - gap - ch);
            } else if (targetRect.right + gap + cw <= w - margin) {
                cx = (int) (targetRect.right + gap);
                cy = (int) (targetRect.centerY() - ch / 2f);
            } else if (targetRect.left - gap - cw >= margin) {
                cx = (int) (targetRect.left - gap - cw);
                cy = (int) (targetRect.centerY() - ch / 2f);
            } else {
                cx = (w - cw) / 2;
                cy = (h - ch) / 2;
            }
        } else {
            cx = (w - cw) / 2;
            cy = (h - ch) / 2;
        }

        // Keeps the card at least margin from every edge. Math.max stops the upper bound falling
        // below margin when the card is larger than the space, so an oversized card is pinned at
        // margin; for example, cx -50 becomes 40.
        cx = PlayerUtils.clampInt(cx, margin, Math.max(margin, w - margin - cw));
        cy = PlayerUtils.clampInt(cy, margin, Math.max(margin, h - margin - ch));
        contentLayout.layout(cx, cy, cx + cw, cy + ch);
    }

    @Override
    public final void onMeasure(int wSpec, int hSpec) {
        int maxTextWidth = (int) (600 * getContext().getResources().getDisplayMetrics().density);
        int screenWidth = MeasureSpec.getSize(wSpec);
        int horizontalPadding = (int) (80 * getContext().getResources().getDisplayMetrics().density);
        // The 64dp is the card's 32dp left and right padding. At density 1 and width 1920 this
        // gives min(600, 1840) - 64 = 536.
        int textWidth = Math.min(maxTextWidth, screenWidth - horizontalPadding) - (int) (64 * getContext().getResources().getDisplayMetrics().density);
        // Width limits are only reapplied when the value changes and is positive. Only direct
        // TextView children of contentLayout get them, so the texts inside the actions row are not
        // capped.
        if (textWidth != lastMaxWidth && textWidth > 0) {
            lastMaxWidth = textWidth;
            Iterator it = PlayerUtils.rangeUntil(0, contentLayout.getChildCount()).iterator();
            while (it.hasNext()) {
                IntRangeIterator idx = (IntRangeIterator) it;
                View child = contentLayout.getChildAt(idx.nextInt());
                if ((child instanceof TextView)) {
                    ((TextView) child).setMaxWidth(textWidth);
                }
            }
        }
        super.onMeasure(wSpec, hSpec);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Any loss of window focus, for example to another window, dismisses the overlay.
        if (!hasWindowFocus) {
            dismiss();
        }
    }
}
