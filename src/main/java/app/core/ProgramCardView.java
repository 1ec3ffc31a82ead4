/*
 * Builds a fixed-size horizontal card entirely in code. A clipped thumbnail frame holds the image,
 * a bottom progress bar and a top-start badge, followed by a weighted text column with the title
 * and subtitle. Every size comes from the widthPx and heightPx passed by the caller: the thumbnail
 * height is the card height minus padding, and its width follows a 16:9 ratio. The constructor
 * also reads the device tier, a cached medium typeface, the theme colour and the liquid_glass
 * setting, then attaches the focus scaling effect. program is left for the caller to assign.
 */
package app.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import tss.t.tslauncher.tv.R;

/**
 * Focusable card for a single TV programme.
 *
 * The background is a glass {@link Drawable} when the "liquid_glass" setting
 * is on, otherwise a flat rounded GradientDrawable.
 *
 * Visual structure: 16:9 thumbnail with progress bar and badge on the left,
 * title + subtitle on the right. Corner radius 14dp.
 */
public final class ProgramCardView extends LinearLayout {

    public final ImageView  thumbnailView;
    public final ProgressBar progressBar;
    public final TextView   titleView;
    public final TextView   subtitleView;
    public final ImageView  badgeView;
    public final int        imageWidth;
    public final int        imageHeight;
    /**
     * Set once in the constructor; it is true only when the tier lookup succeeds and equals
     * PerformanceClass.LOW.
     */
    public final boolean    isLowEnd;

    /** Card dimensions in pixels — set by the grid via the constructor. */
    public final int widthPx;
    public final int heightPx;

    /**
     * Not set by the constructor, so it stays null until assigned; getProgram returns it as is.
     */
    public Program program;

    public ProgramCardView(Context context, int widthPx, int heightPx,
                           int badgeSizePx) {
        super(context);
        this.widthPx  = widthPx;
        this.heightPx = heightPx;

        // Quality tier, read once; any failure counts as not low-end.
        boolean lowEnd;
        try {
            lowEnd = DeviceInfoProvider.INSTANCE.get(context).tier == common.PerformanceClass.LOW;
        } catch (Throwable e) {
            lowEnd = false;
        }
        isLowEnd = lowEnd;

        int padPx   = StudioLayouts.dpToPxInt(context, 4);
        // At density 2, padPx is 8. A 100 px card then gets an 84 px tall thumbnail that is 84 *
        // 16 / 9 = 149 px wide, because integer division truncates.
        imageHeight = heightPx - padPx * 2;
        imageWidth  = imageHeight * 16 / 9;

        thumbnailView = new ImageView(context);
        thumbnailView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // badgeSizePx goes only to the progress bar factory; the badge uses the fixed 18 dp size
        // set below.
        progressBar = StudioLayouts.createProgressBar(context, badgeSizePx);

        badgeView = new ImageView(context);
        badgeView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        int bp = StudioLayouts.dpToPxInt(context, 2);
        badgeView.setPadding(bp, bp, bp, bp);
        GradientDrawable badgeBackground = new GradientDrawable();
        badgeBackground.setCornerRadius(StudioLayouts.dpToPxInt(context, 5));
        // 0xCC000000 is black at about 80% alpha (204 of 255).
        badgeBackground.setColor(0xCC000000);
        badgeView.setBackground(badgeBackground);

        titleView = new TextView(context);
        // Cards at least 64 dp tall get 13 sp text and, below, two title lines; smaller cards get
        // 12 sp and one line.
        titleView.setTextSize(heightPx >= StudioLayouts.dpToPxInt(context, 64) ? 13f : 12f);
        // The medium typeface is loaded once and cached; on failure the default is used.
        Typeface typeface = FontCache.mediumTypeface;
        if (typeface == null) {
            try {
                typeface = (Typeface) FontLoader.load(context.getApplicationContext(), R.font.be_vietnam_pro_medium);
            } catch (Throwable e) {
                typeface = null;
            }
            // Caching DEFAULT after a failed load means later cards do not retry the font load.
            if (typeface == null) {
                typeface = Typeface.DEFAULT;
            }
            FontCache.mediumTypeface = typeface;
        }
        titleView.setTypeface(typeface);
        titleView.setTextColor(Color.WHITE);
        titleView.setMaxLines(heightPx >= StudioLayouts.dpToPxInt(context, 64) ? 2 : 1);
        titleView.setEllipsize(TextUtils.TruncateAt.END);

        subtitleView = new TextView(context);
        subtitleView.setTextSize(11f);
        // 0xB3FFFFFF is white at about 70% alpha.
        subtitleView.setTextColor(0xB3FFFFFF);
        subtitleView.setMaxLines(1);
        subtitleView.setEllipsize(TextUtils.TruncateAt.END);

        // Focusable so the card can take focus for the sheen; clickable and long-clickable so it
        // receives both kinds of event.
        setFocusable(true);
        setClickable(true);
        setLongClickable(true);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        android.graphics.drawable.Drawable bg;
        // Only the RGB of the theme colour is kept; OR-ing in 0xD9 alpha makes the tint about 85%
        // opaque whatever the theme's alpha is.
        int tint = ThemeProvider.current(context).surface & 0x00FFFFFF;
        float cardRadius = StudioLayouts.dpToPxInt(context, 14);
        GlassStyle glass = GlassStyle.copy(
                GlassStyle.DEFAULT, 0, 0, 0xD9000000 | tint, 47);
        // The setting is read each time a card is built, so a change affects only cards created
        // afterwards.
        if (HomeSettings.getBooleanSetting(context, "liquid_glass")) {
            bg = new ElevationShadowDrawable(
                    context.getResources().getDisplayMetrics().density,
                    cardRadius, glass);
        } else {
            // The fallback uses the same radius and tint colour as the glass style, so both paths
            // match in shape and colour.
            GradientDrawable gd = StringFormatter.roundedRect(cardRadius);
            gd.setColor(glass.tint);
            bg = gd;
        }
        setBackground(bg);

        int pad = StudioLayouts.dpToPxInt(context, 4);
        // The right padding is 10 dp instead of 4. Top and bottom equal padPx, so the thumbnail
        // height computed above fills the inner height exactly.
        setPadding(pad, pad, StudioLayouts.dpToPxInt(context, 10), pad);

        FrameLayout thumbFrame = new FrameLayout(context);
        // Clipping to the outline makes the image, progress bar and badge follow the placeholder's
        // 10 dp corners; the placeholder colour shows until an image is set.
        thumbFrame.setClipToOutline(true);
        GradientDrawable placeholder = new GradientDrawable();
        placeholder.setCornerRadius(StudioLayouts.dpToPxInt(context, 10));
        placeholder.setColor(0xFF1B2030);
        thumbFrame.setBackground(placeholder);

        thumbFrame.addView(thumbnailView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        FrameLayout.LayoutParams pbParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                StudioLayouts.dpToPxInt(context, 3),
                Gravity.BOTTOM);
        // Insets the 3 dp bar by 6 dp on each side and lifts it 4 dp above the frame's bottom.
        pbParams.setMargins(StudioLayouts.dpToPxInt(context, 6), 0,
                StudioLayouts.dpToPxInt(context, 6), StudioLayouts.dpToPxInt(context, 4));
        thumbFrame.addView(progressBar, pbParams);

        // A fixed 18 dp badge, independent of badgeSizePx.
        int badgeSz = StudioLayouts.dpToPxInt(context, 18);
        FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(
                badgeSz, badgeSz, Gravity.TOP | Gravity.START);
        badgeParams.setMargins(StudioLayouts.dpToPxInt(context, 4),
                StudioLayouts.dpToPxInt(context, 4), 0, 0);
        thumbFrame.addView(badgeView, badgeParams);

        // The thumbnail takes the exact 16:9 size computed above, not a weight.
        addView(thumbFrame, new LayoutParams(imageWidth, imageHeight));

        LinearLayout textColumn = new LinearLayout(context);
        textColumn.setOrientation(VERTICAL);
        textColumn.setPadding(StudioLayouts.dpToPxInt(context, 10), 0, 0, 0);
        textColumn.addView(titleView);
        textColumn.addView(subtitleView);
        // Zero width with weight 1 gives the text column whatever width is left after the
        // thumbnail and padding.
        addView(textColumn, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        // The card sets its own LayoutParams; a parent that adds it with other params replaces
        // these.
        setLayoutParams(new LayoutParams(widthPx, heightPx));

        /* 焦点高亮：卡片放大至 1.06×。 */
        FocusSheen.applyWithDefaults(this, 14, 0, 1.06f, false, false, 100);
    }

    public final Program getProgram() { return program; }

    public final int getWPx()  { return widthPx; }

    public final int getHPx() { return heightPx; }

}
