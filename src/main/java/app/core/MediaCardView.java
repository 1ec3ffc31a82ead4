/*
 * Builds a launcher tile: a focusable card holding artwork over a monogram fallback, a "not
 * installed" badge, a check badge, a selection outline and four direction arrows, with a one-line
 * label below. bind sets the text and monogram, and setArt switches between artwork and monogram.
 * setSelectedState and setBadgeVisible drive the overlays' visibility and the card's scale and
 * elevation. Every overlay starts gone (visibility 8), and boundPkg only stores whatever the
 * caller sets.
 */
package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import tss.t.tslauncher.tv.R;

public final class MediaCardView extends LinearLayout {
    public final ImageView image;
    public final TextView monogram;
    public final TextView label;
    public final TextView unavailableBadge;
    public String boundPkg;
    public final FocusCard card;
    public final View highlight;
    public final TextView badge;
    /**
     * Holds the left, right, up and down arrows in that order; setSelectedState relies on the
     * first two being the horizontal pair.
     */
    public final ArrayList arrows;

    public final TsTheme theme;
    public final float scale;
    public final int labelColor;

    public MediaCardView(Context context, TsTheme theme, float scale) {
        super(context);

        this.theme = theme;
        // The stored scale is the argument as adjusted by scaleFor; it drives the corner radius
        // and focus sheen. applyRadius below receives the raw argument instead.
        this.scale = CursorColumnFormatter.scaleFor(context, scale);

        float corner = UiHelper.dpToPx(context, this.scale);
        // Label text uses the theme text color at alpha 176 of 255.
        this.labelColor = UiHelper.withAlpha(theme.text, 176);

        this.card = new FocusCard(context);
        FrameLayout container = new FrameLayout(context);
        this.image = new ImageView(context);
        this.monogram = new TextView(context);
        this.badge = new TextView(context);
        this.label = new TextView(context);
        this.highlight = new View(context);
        this.arrows = new ArrayList(4);
        this.unavailableBadge = new TextView(context);

        // A vertical stack puts the card above the label. Clipping is off so the enlarged card,
        // badge and arrows can draw outside the bounds.
        setOrientation(1);
        setClipChildren(false);
        setClipToPadding(false);

        int pad = UiHelper.dpToPxRounded(context, 10);
        setPadding(pad, pad, pad, pad);

        card.setFocusable(true);
        card.setClickable(true);
        card.setLongClickable(true);
        card.setBackground(UiHelper.roundedBackground(corner, 0, 0, 0));
        container.setBackground(AppUtils5.createFallbackDrawable(context, corner));
        card.addView(container, new FrameLayout.LayoutParams(-1, -1));
        CursorColumnFormatter.applyRadius(container, scale);

        monogram.setGravity(17);
        monogram.setTextColor(
                UiHelper.withAlpha(theme.text, 224));
        monogram.setTextSize(26f);
        monogram.setTypeface(FontCache.getTypeface(context));
        // The monogram is added first so the image draws over it; with no artwork the image is
        // empty and the monogram shows through.
        container.addView(monogram, new FrameLayout.LayoutParams(-1, -1));
        container.addView(image, new FrameLayout.LayoutParams(-1, -1));

        unavailableBadge.setText(context.getString(R.string.home_fav_not_installed));
        unavailableBadge.setTextSize(10f);
        unavailableBadge.setTextColor(-1);
        unavailableBadge.setBackground(UiHelper.roundedBackground(UiHelper.dpToPx(context, 8f), -1728053248, 0, 0));
        unavailableBadge.setPadding(
                UiHelper.dpToPxRounded(context, 6),
                UiHelper.dpToPxRounded(context, 1),
                UiHelper.dpToPxRounded(context, 6),
                UiHelper.dpToPxRounded(context, 1));
        // Stays hidden until bind reports the item as not installed.
        unavailableBadge.setVisibility(8);
        FrameLayout.LayoutParams badgeLp = new FrameLayout.LayoutParams(-2, -2, 8388691);
        badgeLp.setMargins(UiHelper.dpToPxRounded(context, 6), 0, 0, UiHelper.dpToPxRounded(context, 6));
        container.addView(unavailableBadge, badgeLp);
        badge.setText("\u2713");
        badge.setGravity(17);
        badge.setTextSize(13f);
        badge.setTypeface(FontCache.getTypeface(context));
        badge.setTextColor(
                UiHelper.contrastColor(theme.accent));
        // The check badge is a circle in the accent color with a 2dp surface-colored ring, and its
        // glyph uses a color that contrasts with the accent.
        GradientDrawable badgeDrawable = new GradientDrawable();
        badgeDrawable.setShape(1);
        badgeDrawable.setColor(theme.accent);
        badgeDrawable.setStroke(UiHelper.dpToPxRounded(context, 2), theme.surface);
        badge.setBackground(badgeDrawable);
        badge.setElevation(UiHelper.dpToPx(context, 4f));
        badge.setVisibility(8);
        FrameLayout.LayoutParams badgeCardLp = new FrameLayout.LayoutParams(
                UiHelper.dpToPxRounded(context, 24),
                UiHelper.dpToPxRounded(context, 24),
                8388661);
        badgeCardLp.setMargins(0, UiHelper.dpToPxRounded(context, 6), UiHelper.dpToPxRounded(context, 6), 0);
        card.addView(badge, badgeCardLp);

        // The selection outline is a 3dp accent border over the whole card, shown only while
        // selected.
        highlight.setBackground(UiHelper.roundedBackground(corner, 0,
                UiHelper.dpToPxRounded(context, 3), theme.accent));
        highlight.setVisibility(8);
        card.addView(highlight, new FrameLayout.LayoutParams(-1, -1));

        // Direction arrows: left, right, up, down.
        for (Pair2 arrowDef : (List<Pair2>) ArrayUtils.listOf(new Pair2[]{
                new Pair2("\u25c0", 8388627),
                new Pair2("\u25b6", 8388629),
                new Pair2("\u25b2", 49),
                new Pair2("\u25bc", 81)})) {
            // Each Pair2 pairs an arrow glyph with the gravity that pins it to its side of the
            // card; every arrow is a 20dp accent circle, hidden at first.
            TextView arrow = new TextView(context);
            arrow.setText((String) arrowDef.first);
            arrow.setGravity(17);
            arrow.setTextSize(10f);
            arrow.setTextColor(
                    UiHelper.contrastColor(this.theme.accent));
            GradientDrawable bg = new GradientDrawable();
            bg.setShape(1);
            bg.setColor(this.theme.accent);
            arrow.setBackground(bg);
            arrow.setVisibility(8);
            arrow.setElevation(UiHelper.dpToPx(context, 6f));

            FrameLayout.LayoutParams arrowLp = new FrameLayout.LayoutParams(
                    UiHelper.dpToPxRounded(context, 20),
                    UiHelper.dpToPxRounded(context, 20),
                    ((Number) arrowDef.second).intValue());
            arrowLp.setMargins(
                    UiHelper.dpToPxRounded(context, 4),
                    UiHelper.dpToPxRounded(context, 4),
                    UiHelper.dpToPxRounded(context, 4),
                    UiHelper.dpToPxRounded(context, 4));
            card.addView(arrow, arrowLp);
            arrows.add(arrow);
        }

        addView(card, new LinearLayout.LayoutParams(-1, -2));

        label.setTextSize(13f);
        label.setTextColor(labelColor);
        label.setMaxLines(1);
        label.setEllipsize(TextUtils.TruncateAt.END);
        label.setGravity(1);
        label.setPadding(UiHelper.dpToPxRounded(context, 2), UiHelper.dpToPxRounded(context, 8),
                UiHelper.dpToPxRounded(context, 2), 0);

        addView(label, new LinearLayout.LayoutParams(-1, -2));

        // Focus changes on the card go to FocusChangeDispatcher2, built with code 7 and this view.
        card.setOnFocusChangeListener(
                new FocusChangeDispatcher2(7, this, context));

        FocusSheen sheen = FocusSheen.INSTANCE;
        // The focus sheen uses the adjusted scale rather than the raw argument.
        FocusSheen.applyWithDefaults(card, this.scale, -218103809, 0f, false, false, 120);
    }

    public static void hideBadge(MediaCardView cardView) {
        cardView.resetBadge();
    }

    /**
     * Returns the badge to hidden at full size, so a later animated show starts from a clean
     * state.
     */
    private final void resetBadge() {
        this.badge.setVisibility(8);
        this.badge.setScaleX(1.0f);
        this.badge.setScaleY(1.0f);
    }

    public final void bind(String label, boolean installed) {
        this.label.setText(label);
        // The monogram is the first character of the trimmed label, upper-cased in the root
        // locale, so " video" shows "V".
        String trimmed = StringUtils.trim(label).toString();
        String letter = StringUtils.take(1, trimmed).
                toUpperCase(Locale.ROOT);
        this.monogram.setText(letter);
        this.unavailableBadge.setVisibility(installed ? 8 : 0);
    }

    public final TextView getBadge() {
        return this.badge;
    }

    public final String getBoundPkg() {
        return this.boundPkg;
    }

    public final FocusCard getCard() {
        return this.card;
    }

    public final ImageView getImage() {
        return this.image;
    }

    public final TextView getLabel() {
        return this.label;
    }

    public final TextView getMonogram() {
        return this.monogram;
    }

    public final void setSelectedState(boolean selected, boolean moveMode, boolean animate) {
        this.highlight.setVisibility(selected ? 0 : 8);
        int idx = 0;
        for (Object obj : this.arrows) {
            // The counter goes negative only after int overflow; the guard mirrors indexed
            // iteration.
            if (idx < 0) {
                ArrayUtils.throwIndexOverflow();
                throw null;
            }
            // The first two arrows show whenever selected, the others only in move mode.
            ((TextView) obj).setVisibility(selected && (idx < 2 || moveMode) ? 0 : 8);
            idx++;
        }
        FocusCard target = this.card;
        // Selected gives 1.12, focused but not selected gives 1.1, and otherwise 1.0. Any running
        // animation is cancelled first so it cannot overwrite the new value.
        float scale = selected ? 1.12f : target.isFocused() ? 1.1f : 1.0f;
        target.animate().cancel();
        if (animate) {
            target.animate().scaleX(scale).scaleY(scale).setDuration(160L).
                    setInterpolator(UiHelper.STANDARD_EASING).start();
        } else {
            target.setScaleX(scale);
            target.setScaleY(scale);
        }
        // Selected cards get 14dp elevation and 16dp translationZ to rise above neighbours;
        // focused cards get 8dp translationZ, others 0.
        target.setElevation(UiHelper.dpToPx(getContext(), selected ? 14f : 2f));
        setTranslationZ(UiHelper.dpToPx(getContext(), selected ? 16f : target.isFocused() ? 8f : 0f));
    }

    public final void setBadgeVisible(boolean visible, boolean animate) {
        this.badge.animate().cancel();
        // Without animation, visibility and scale are set directly and the card pulse below is
        // skipped.
        if (!animate) {
            this.badge.setVisibility(visible ? 0 : 8);
            this.badge.setScaleX(1.0f);
            this.badge.setScaleY(1.0f);
            return;
        } else if (visible) {
            // Showing pops the badge from zero to full size over 220 ms with an overshoot.
            this.badge.setVisibility(0);
            this.badge.setScaleX(0.0f);
            this.badge.setScaleY(0.0f);
            this.badge.animate().scaleX(1.0f).scaleY(1.0f).setDuration(220L).
                    setInterpolator(new OvershootInterpolator(2.5f)).start();
        } else {
            // Hiding shrinks the badge over 140 ms; its final visibility is left to the end
            // action.
            this.badge.animate().scaleX(0.0f).scaleY(0.0f).setDuration(140L).
                    setInterpolator(new DecelerateInterpolator()).
                    withEndAction(new TaskRunnable3(19, this)).start();
        }
        FocusCard target = this.card;
        // Animated changes also pulse the card to 94% of a resting scale that depends only on
        // focus: a focused card dips from 1.1 to 1.034 over 90 ms, and ScaleResetAction receives
        // the resting scale.
        float scale = target.isFocused() ? 1.1f : 1.0f;
        target.animate().scaleX(scale * 0.94f).scaleY(0.94f * scale).setDuration(90L).
                setInterpolator(UiHelper.STANDARD_EASING).
                withEndAction(new ScaleResetAction(scale, 1, this)).start();
    }

    public final void setArt(Drawable drawable) {
        // A null drawable clears the image and brings back the monogram.
        if (drawable == null) {
            this.image.setImageDrawable(null);
            this.monogram.setVisibility(0);
            return;
        }
        this.monogram.setVisibility(8);
        // Banners fill the card, cropped, with no padding. Other art is centred with padding of
        // one fifth of the card height, e.g. 120 px gives 24 px. Before layout the height is 0, so
        // the 80dp fallback is used instead.
        if (AppHelper.isBanner(drawable)) {
            this.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            this.image.setPadding(0, 0, 0, 0);
        } else {
            this.image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Integer cardHeight = this.card.getHeight();
            if (!(cardHeight > 0)) {
                cardHeight =
                        UiHelper.dpToPxRounded(getContext(), 80);
            }
            int pad = ((Number) cardHeight).intValue() / 5;
            this.image.setPadding(pad, pad, pad, pad);
        }
        this.image.setImageDrawable(drawable);
    }

    public final void setBoundPkg(String boundPkg) {
        this.boundPkg = boundPkg;
    }
}
