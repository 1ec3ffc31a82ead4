/*
 * Builds one rounded, focusable and clickable tile as a FrameLayout. It stacks a center-cropped
 * image, a bottom panel holding the title and subtitle over a dark gradient, a badge row at the
 * top start and a round play marker at the top end. The constructor creates and styles every child
 * once and works out two values it keeps reusing: a title typeface shared through TypefaceCache,
 * and whether the device is low-end. bind can then be called again and again to refill the same
 * views from a ContentItem and to start a thumbnail load sized to the tile's fixed width and
 * height.
 */
package app.core;

import common.PerformanceClass;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import tss.t.tslauncher.tv.R;

/**
 * A single poster tile in the browse feed. Holds the UI for image, title, subtitle, badges
 * (ad, live) and the play marker.
 */
public final class FeedCard extends FrameLayout {
    /**
     * Fixed tile size in pixels, used as the decode override in bind after being clamped to at
     * least 1.
     */
    public final int widthPx;
    public final int heightPx;

    public final ImageView image;
    public final TextView titleView;
    public final TextView subtitleView;
    public final LinearLayout badgeRow;
    public final TextView playIcon;
    /**
     * Computed once in the constructor and used in bind to choose the thumbnail decode format.
     */
    public final boolean lowEnd;

    /**
     * Null until the first bind; afterwards it holds the item most recently bound to this tile.
     */
    public ContentItem item;

    public FeedCard(Context context, int widthPx, int heightPx, float cornerPx, int background) {
        super(context);
        this.widthPx = widthPx;
        this.heightPx = heightPx;
        ImageView iv = new ImageView(context);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.image = iv;
        titleView = new TextView(context);
        titleView.setTextSize(13f);
        // Load the title font once and cache it; fall back to the default typeface on failure.
        Typeface typeface = FontCache.mediumTypeface;
        if (typeface == null) {
            // Failures are captured as a ResultFailure instead of being thrown, so a font loading
            // error never stops the tile from being built.
            Object loaded;
            try {
                loaded = FontLoader.getFont(context.getApplicationContext(), R.font.be_vietnam_pro_medium);
            } catch (Throwable e) {
                loaded = new FailureResult3(e);
            }
            typeface = (Typeface) (loaded instanceof FailureResult3 ? null : loaded);
            // A failed load stores Typeface.DEFAULT in the cache, so later tiles do not retry the
            // font and all use the default.
            if (typeface == null) {
                typeface = Typeface.DEFAULT;
            }
            FontCache.mediumTypeface = typeface;
        }
        titleView.setTypeface(typeface);
        titleView.setTextColor(0xFFFFFFFF);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setShadowLayer(6f, 0f, 1f, 0xCC000000);
        subtitleView = new TextView(context);
        subtitleView.setTextSize(11f);
        subtitleView.setTextColor(0xCCFFFFFF);
        subtitleView.setMaxLines(1);
        subtitleView.setEllipsize(TextUtils.TruncateAt.END);
        badgeRow = new LinearLayout(context);
        badgeRow.setGravity(Gravity.CENTER_VERTICAL);
        playIcon = new TextView(context);
        playIcon.setText("\u25B6");
        playIcon.setTextSize(11f);
        playIcon.setGravity(Gravity.CENTER);
        playIcon.setTextColor(0xFFFFFFFF);
        GradientDrawable playBg = new GradientDrawable();
        playBg.setShape(GradientDrawable.OVAL);
        playBg.setColor(0x99000000);
        playIcon.setBackground(playBg);
        // Low-end devices decode thumbnails as RGB_565; any failure counts as not low-end.
        Object lowEndResult;
        try {
            lowEndResult = DeviceInfoProvider.INSTANCE.get(context).tier == PerformanceClass.LOW;
        } catch (Throwable e) {
            lowEndResult = new FailureResult3(e);
        }
        // Unlike the font, this tier lookup is repeated for every tile rather than cached.
        lowEnd = (Boolean) (lowEndResult instanceof FailureResult3 ? Boolean.FALSE : lowEndResult);
        setFocusable(true);
        setClickable(true);
        // The outline comes from the rounded background set below, so children such as the image
        // are clipped to the same corners.
        setClipToOutline(true);
        GradientDrawable background0 = new GradientDrawable();
        background0.setCornerRadius(cornerPx);
        background0.setColor(background);
        setBackground(background0);
        // FrameLayout draws children in the order they are added: the image first, then the text
        // panel, badges and play marker on top of it.
        LayoutParams imgLp = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(iv, imgLp);
        LinearLayout bottom = new LinearLayout(context);
        bottom.setOrientation(LinearLayout.VERTICAL);
        bottom.setPadding(
                StudioLayouts.dpToPxInt(context, 10f),
                StudioLayouts.dpToPxInt(context, 18f),
                StudioLayouts.dpToPxInt(context, 10f),
                StudioLayouts.dpToPxInt(context, 8f));
        // The gradient runs from nearly opaque black at the bottom to transparent at the top, so
        // the white title stays readable over any image.
        GradientDrawable scrim = new GradientDrawable(
                GradientDrawable.Orientation.BOTTOM_TOP,
                new int[]{0xD9000000, 0x00000000});
        bottom.setBackground(scrim);
        bottom.addView(titleView);
        bottom.addView(subtitleView);
        LayoutParams bottomLp = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM);
        addView(bottom, bottomLp);
        LayoutParams badgeLp = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.START);
        badgeLp.setMargins(StudioLayouts.dpToPxInt(context, 8f), StudioLayouts.dpToPxInt(context, 8f), 0, 0);
        addView(badgeRow, badgeLp);
        LayoutParams playLp = new LayoutParams(
                StudioLayouts.dpToPxInt(context, 24f), StudioLayouts.dpToPxInt(context, 24f),
                Gravity.TOP | Gravity.END);
        playLp.setMargins(0, StudioLayouts.dpToPxInt(context, 8f), StudioLayouts.dpToPxInt(context, 8f), 0);
        addView(playIcon, playLp);
    }

    public ContentItem getItem() {
        return item;
    }

    public int getWPx() {
        return widthPx;
    }

    public int getHPx() {
        return heightPx;
    }

    public ImageView getImage() {
        return image;
    }

    /* Fills this tile with the item: title, subtitle, badges (ad, live), play marker,
       content description, and starts the thumbnail request into the image view.
       @param imageLoader : image loader handle for the thumbnail url.
       @param item        : the ContentItem to render.
     */
    public void bind(RequestManager imageLoader, ContentItem item) {
        this.item = item;
        String title = item.title;
        titleView.setText(title);
        // News titles may wrap to two lines; titles of every other type are cut to one line with
        // an ellipsis.
        titleView.setMaxLines(item.type == FeedItemType.NEWS ? 2 : 1);
        String subtitle = item.subtitle;
        // For ads, a non-null advertisers string replaces the subtitle; a null one keeps the
        // item's own subtitle.
        if (item.isAd()) {
            String advertisers = item.sponsor;
            if (advertisers != null) {
                subtitle = advertisers;
            }
        }
        subtitleView.setText(subtitle);
        // The subtitle is hidden when it is null or blank, and also for news titles longer than 40
        // characters: a 45-character news title shows on two lines with no subtitle, while a
        // 40-character one still gets its subtitle.
        boolean hasSubtitle = subtitle != null && !StringUtils.isBlank(subtitle)
                && !(item.type == FeedItemType.NEWS && title.length() > 40);
        subtitleView.setVisibility(hasSubtitle ? VISIBLE : GONE);
        // Cleared first because the same tile is rebound; without this, badges from earlier binds
        // would pile up.
        badgeRow.removeAllViews();
        if (item.isAd()) {
            badgeRow.addView(StudioLayouts.createAdBadge(getContext(), false));
        }
        if (item.type == FeedItemType.LIVE) {
            badgeRow.addView(StudioLayouts.createLiveBadgeFeed(getContext()));
        }
        // The play marker is shown only when the item has a playthrough.
        boolean playable = item.media != null;
        playIcon.setVisibility(playable ? VISIBLE : GONE);
        setContentDescription(item.isAd()
                ? getContext().getString(R.string.feed_ad_content_description, title) : title);
        // Math.max keeps the override at 1 pixel or more, so a tile with width 0 still requests an
        // image 1 pixel wide. Low-end devices use RGB_565, which takes two bytes per pixel instead
        // of four.
        imageLoader.load(item.thumbnail)
                .override(Math.max(widthPx, 1), Math.max(heightPx, 1))
                .format(lowEnd ? DecodeFormat.PREFER_RGB_565 : DecodeFormat.PREFER_ARGB_8888)
                .centerCrop()
                .into(image);
    }
}
