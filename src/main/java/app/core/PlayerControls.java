/*
 * Builds the on-screen player overlay as one root FrameLayout holding gradient scrims, a title
 * column, a progress row with seek bar and time labels, transport buttons, a centre icon and
 * badge, a loading spinner, a dim layer and an error panel. The constructor creates and stacks
 * every view once, so later calls only change visibility, alpha, text and focus. showControls and
 * hideControls fade the four views in animatedViews together and record the state in
 * controlsVisible. showError hides those views, stops the spinner and pops in the panel. Button
 * clicks go to PlayerActionRunnable with a per-button index.
 */
package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.List;

import tss.t.tslauncher.feed.PlayerActivity;
import tss.t.tslauncher.tv.R;

public final class PlayerControls {
    /**
     * Cubic-bezier easing with control points (0.2, 0) and (0, 1), so motion starts fast and
     * settles slowly; showControls and showError both use it.
     */
    public static final PathInterpolator FADE_INTERPOLATOR = new PathInterpolator(0.2F, 0.0F, 0.0F, 1.0F);
    public final PlayerActivity activity;
    /**
     * True for a linear stream. The constructor then leaves out the rewind and forward buttons and
     * blanks the time labels.
     */
    public final boolean live;
    /**
     * The theme primary colour after the constructor forces it opaque and brightens it. It tints
     * the seek bar, spinner, badge icon and focus effects.
     */
    public final int accentColor;
    public final FrameLayout root;
    public final View topScrim;
    public final View bottomScrim;
    public final LinearLayout contentColumn;
    public final LinearLayout controlsColumn;
    /**
     * Holds the top and bottom scrims and the content and controls columns. showControls and
     * hideControls animate exactly these four views together.
     */
    public final List<View> animatedViews;
    public final TextView elapsedTimeView;
    public final TextView remainingTimeView;
    public final PlayerSeekBar seekBar;
    public final ImageView playPauseIcon;
    public final FrameLayout playPauseButton;
    public final FrameLayout rewindButton;
    public final FrameLayout forwardButton;
    public final ImageView centerIcon;
    public final FrameLayout centerBadge;
    public final ImageView badgeIcon;
    public final TextView badgeText;
    public final LinearLayout badgeLayout;
    public final FrameLayout loadingIndicator;
    public final View dimOverlay;
    public final TextView errorTitle;
    public final TextView errorMessage;
    public final TextView errorCode;
    public final TextView retryButton;
    public final TextView closeButton;
    public final LinearLayout errorPanel;
    public PlayerActivity playerActivity;
    /**
     * True while the overlay is shown or fading in. It starts true because every view is created
     * at full alpha. Both show and hide check it, so a repeated call does not restart the fades.
     */
    public boolean controlsVisible;

    public PlayerControls(PlayerActivity activity, String title, String subtitle, boolean vmapAds, boolean live) {
        this.activity = activity;
        this.live = live;
        // Accent color derived from the current app theme, forced to full opacity.
        TsTheme theme = ThemeProvider.current(activity);
        int accent = theme.accent;
        // Setting the top byte forces alpha to 255 whatever transparency the theme colour had, so
        // tinted views never let the video show through.
        accent |= 0xFF000000;
        // Brighten dark accents toward white so they stay legible over video. Darkness is judged by
        // relative luminance (scaled into 0..1), which treats green as the brightest channel.
        double rLum = Color.red(accent) * 0.2126;
        double gLum = Color.green(accent) * 0.7152;
        double bLum = Color.blue(accent) * 0.0722;
        double accentLumUnit = (rLum + gLum + bLum) / 255;
        final double darkThreshold = 0.45;
        // Worked example: pure blue (0, 0, 255) gives 255 × 0.0722 / 255 = 0.0722, which is below
        // 0.45. Each channel then moves 45% of the way to 255: red and green become (int) 114.75 =
        // 114 and blue stays 255, giving (114, 114, 255). A colour at or above 0.45 is kept
        // unchanged.
        if (accentLumUnit < darkThreshold) {
            float mix = 0.45F;
            int r = Color.red(accent);
            int g = Color.green(accent);
            int b = Color.blue(accent);
            int brightR = (int) (r + (255 - r) * mix);
            int brightG = (int) (g + (255 - g) * mix);
            int brightB = (int) (b + (255 - b) * mix);
            accent = Color.rgb(brightR, brightG, brightB);
        }
        accentColor = accent;

        root = new FrameLayout(activity);
        // Clipping is turned off here and on several columns and rows below, which lets children
        // draw past their parent's bounds instead of being cut at the edge.
        root.setClipChildren(false);

        topScrim = new View(activity);
        // The scrim runs from mostly opaque black at the top edge down to fully transparent, so
        // the title stays readable over bright video without a hard edge. The bottom scrim mirrors
        // this upward behind the controls.
        GradientDrawable top = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] { 0xCC000000, 0x66000000, 0x00000000 });
        topScrim.setBackground(top);

        bottomScrim = new View(activity);
        GradientDrawable bottom = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[] { 0xE6000000, 0x99000000, 0x00000000 });
        bottomScrim.setBackground(bottom);

        contentColumn = new LinearLayout(activity);
        contentColumn.setOrientation(LinearLayout.VERTICAL);

        controlsColumn = new LinearLayout(activity);
        controlsColumn.setOrientation(LinearLayout.VERTICAL);
        controlsColumn.setClipChildren(false);
        controlsColumn.setClipToPadding(false);

        animatedViews = ListUtils.listOf(new View[] { topScrim, bottomScrim, contentColumn, controlsColumn });

        // Both labels come from createTimeView. Elapsed time is start-aligned and remaining time
        // end-aligned, so each sits against the seek bar beside it in the progress row.
        elapsedTimeView = createTimeView(-1, 8388611);
        remainingTimeView = createTimeView(-1275068417, 8388613);

        seekBar = new PlayerSeekBar(activity, accentColor);
        // A generated id is needed because the transport buttons below point their up-focus at the
        // seek bar with setNextFocusUpId.
        seekBar.setId(View.generateViewId());
        seekBar.setLive(live);
        seekBar.setContentDescription(activity.getString(R.string.player_seek_bar));
        seekBar.setPadding(dpToPx(8), 0, dpToPx(8), 0);
        // Seek keys and clicks on the seek bar are routed back to this instance through
        // SeekKeyCallback and IndexedClickListener.
        seekBar.setOnSeekKey(new SeekKeyCallback(6, this));
        seekBar.setOnClickListener(new IndexedClickListener(29, this));

        playPauseIcon = new ImageView(activity);
        // Each control gets its own PlayerActionRunnable index: 0 play/pause, 1 rewind, 2 forward,
        // 3 retry, 4 close. Only the play/pause icon is kept as a field; the rewind and forward
        // icons are not kept.
        FrameLayout playPause = createControlButton(64, playPauseIcon, R.drawable.ic_player_pause, null, new PlayerActionRunnable(this, 0));
        playPauseButton = playPause;

        // This value is used only in the content descriptions. The visible label comes from
        // createSkipLabel, which formats its own 10, so both must change together.
        int skipSeconds = 10;
        FrameLayout rewind = createControlButton(52, new ImageView(activity), R.drawable.ic_player_rewind, createSkipLabel(), new PlayerActionRunnable(this, 1));
        rewind.setContentDescription(activity.getString(R.string.player_rewind, skipSeconds));
        rewindButton = rewind;

        FrameLayout forward = createControlButton(52, new ImageView(activity), R.drawable.ic_player_forward, createSkipLabel(), new PlayerActionRunnable(this, 2));
        forward.setContentDescription(activity.getString(R.string.player_forward, skipSeconds));
        forwardButton = forward;

        centerIcon = new ImageView(activity);
        FrameLayout center = new FrameLayout(activity);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(0x8C000000);
        center.setBackground(circle);
        center.addView(centerIcon, new FrameLayout.LayoutParams(dpToPx(48), dpToPx(48), 17));
        // Starts at alpha 0, so it is laid out but not seen; badgeLayout below does the same.
        center.setAlpha(0.0F);
        centerBadge = center;

        badgeIcon = new ImageView(activity);
        badgeIcon.setImageTintList(ColorStateList.valueOf(accentColor));

        badgeText = new TextView(activity);
        badgeText.setTextSize(22.0F);
        // Same lazy lookup as createLabel. The first caller loads the semi-bold font into the
        // static FontCache. A failed load (any Throwable wrapped in FailureResult3) caches
        // Typeface.DEFAULT instead, so a missing font is never retried and all later views share
        // one Typeface.
        Typeface semiBold = FontCache.semiBold;
        if (semiBold == null) {
            Object font;
            try {
                font = FontLoader.getFont(activity.getApplicationContext(), R.font.be_vietnam_pro_semibold);
            } catch (Throwable e) {
                font = new FailureResult3(e);
            }
            semiBold = (Typeface) (font instanceof FailureResult3 ? null : font);
            if (semiBold == null) {
                semiBold = Typeface.DEFAULT;
            }
            FontCache.semiBold = semiBold;
        }
        badgeText.setTypeface(semiBold);
        badgeText.setTextColor(-1);
        badgeText.setIncludeFontPadding(false);

        LinearLayout badge = new LinearLayout(activity);
        badge.setOrientation(LinearLayout.HORIZONTAL);
        badge.setGravity(16);
        // Layout direction 0 forces left-to-right, so the icon stays before the text even in a
        // right-to-left locale. The progress row and button row do the same, keeping elapsed time
        // and rewind on the left.
        badge.setLayoutDirection(0);
        badge.setPadding(dpToPx(18), dpToPx(12), dpToPx(22), dpToPx(12));
        GradientDrawable pill = new GradientDrawable();
        pill.setCornerRadius(dpToPx(28));
        pill.setColor(0x99000000);
        badge.setBackground(pill);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(dpToPx(28), dpToPx(28));
        iconParams.setMarginEnd(dpToPx(10));
        badge.addView(badgeIcon, iconParams);
        badge.addView(badgeText);
        badge.setAlpha(0.0F);
        badgeLayout = badge;

        FrameLayout loading = new FrameLayout(activity);
        GradientDrawable loadBg = new GradientDrawable();
        loadBg.setShape(GradientDrawable.OVAL);
        loadBg.setColor(0x80000000);
        loading.setBackground(loadBg);
        ProgressBar spinner = new ProgressBar(activity);
        spinner.setIndeterminate(true);
        spinner.setIndeterminateTintList(ColorStateList.valueOf(accentColor));
        loading.addView(spinner, new FrameLayout.LayoutParams(dpToPx(48), dpToPx(48), 17));
        loading.setContentDescription(activity.getString(R.string.player_loading));
        // Visibility 8 is GONE, so the spinner takes no layout space until setLoading(true).
        loading.setVisibility(8);
        loadingIndicator = loading;

        View dim = new View(activity);
        dim.setBackgroundColor(0xA6000000);
        dim.setVisibility(8);
        dimOverlay = dim;

        errorTitle = createLabel(22.0F, -1, true, true);
        // Message and code pass flag 4 only, so they use regular weight but stay centred to match
        // the centred panel.
        errorMessage = createTextView(this, 15.0F, -855638017, 4);
        errorCode = createTextView(this, 12.0F, -2130706433, 4);
        retryButton = createActionButton(R.string.player_retry, new PlayerActionRunnable(this, 3));
        closeButton = createActionButton(R.string.player_close, new PlayerActionRunnable(this, 4));

        LinearLayout panel = new LinearLayout(activity);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(1);
        panel.setClipChildren(false);
        panel.setClipToPadding(false);
        panel.setPadding(dpToPx(40), dpToPx(32), dpToPx(40), dpToPx(32));
        GradientDrawable panelBg = new GradientDrawable();
        panelBg.setCornerRadius(dpToPx(24));
        panelBg.setColor(-233695454);
        panelBg.setStroke(dpToPx(1), 536870911);
        panel.setBackground(panelBg);

        ImageView errorIcon = new ImageView(activity);
        errorIcon.setImageResource(R.drawable.ic_player_error);
        errorIcon.setImageTintList(ColorStateList.valueOf(-495247));
        panel.addView(errorIcon, new LinearLayout.LayoutParams(dpToPx(44), dpToPx(44)));
        // Panel children stack top-down as icon, title, message, code, then the button row, with
        // 14, 8, 8 and 24 dp gaps set by these top margins.
        LinearLayout.LayoutParams titleParams = createWrapParams();
        titleParams.topMargin = dpToPx(14);
        panel.addView(errorTitle, titleParams);
        LinearLayout.LayoutParams msgParams = createWrapParams();
        msgParams.topMargin = dpToPx(8);
        panel.addView(errorMessage, msgParams);
        LinearLayout.LayoutParams codeParams = createWrapParams();
        codeParams.topMargin = dpToPx(8);
        panel.addView(errorCode, codeParams);
        LinearLayout buttonRow = new LinearLayout(activity);
        buttonRow.setOrientation(LinearLayout.HORIZONTAL);
        buttonRow.setClipChildren(false);
        buttonRow.setClipToPadding(false);
        LinearLayout.LayoutParams retryParams = new LinearLayout.LayoutParams(-2, dpToPx(44));
        retryParams.setMarginEnd(dpToPx(16));
        buttonRow.addView(retryButton, retryParams);
        buttonRow.addView(closeButton, new LinearLayout.LayoutParams(-2, dpToPx(44)));
        LinearLayout.LayoutParams rowParams = createWrapParams();
        rowParams.topMargin = dpToPx(24);
        panel.addView(buttonRow, rowParams);
        // Hidden until showError runs; isErrorVisible reads this visibility.
        panel.setVisibility(8);
        errorPanel = panel;

        // Matches the full alpha that the views in animatedViews are created with.
        controlsVisible = true;

        if (live) {
            // LIVE badge above the title.
            TextView liveBadge = StudioLayouts.createLiveBadgeFeed(activity);
            LinearLayout.LayoutParams liveParams = createWrapParams();
            liveParams.bottomMargin = dpToPx(8);
            contentColumn.addView(liveBadge, liveParams);
        }

        // A blank title adds no view, so the column may hold only the live badge or nothing at
        // all. Flag 8 makes the title semi-bold and start-aligned.
        if (!StringUtils.isBlank(title)) {
            TextView titleView = createTextView(this, 26.0F, -1, 8);
            titleView.setText(title);
            titleView.setMaxLines(2);
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            titleView.setShadowLayer(dpToPx(6), 0.0F, 0.0F, 1711276032);
            contentColumn.addView(titleView, createWrapParams());
        }

        // The subtitle follows the same rule. Flags 12 make it regular weight and start-aligned,
        // and it is limited to one ellipsized line.
        if (subtitle != null && !StringUtils.isBlank(subtitle)) {
            TextView subtitleView = createTextView(this, 15.0F, -855638017, 12);
            subtitleView.setText(subtitle);
            subtitleView.setMaxLines(1);
            subtitleView.setEllipsize(TextUtils.TruncateAt.END);
            LinearLayout.LayoutParams subParams = createWrapParams();
            subParams.topMargin = dpToPx(4);
            contentColumn.addView(subtitleView, subParams);
        }

        LinearLayout progressRow = new LinearLayout(activity);
        progressRow.setOrientation(LinearLayout.HORIZONTAL);
        progressRow.setGravity(16);
        progressRow.setLayoutDirection(0);
        progressRow.setClipChildren(false);
        progressRow.setClipToPadding(false);

        progressRow.addView(elapsedTimeView, new LinearLayout.LayoutParams(dpToPx(64), -2));

        // Width 0 with weight 1 gives the seek bar all the space left between the two fixed 64 dp
        // time labels.
        progressRow.addView(seekBar, new LinearLayout.LayoutParams(0, dpToPx(40), 1.0F));

        progressRow.addView(remainingTimeView, new LinearLayout.LayoutParams(dpToPx(64), -2));

        controlsColumn.addView(progressRow, new LinearLayout.LayoutParams(-1, -2));

        LinearLayout buttonLayout = new LinearLayout(activity);
        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
        buttonLayout.setGravity(17);
        buttonLayout.setLayoutDirection(0);
        buttonLayout.setClipChildren(false);
        buttonLayout.setClipToPadding(false);
        // Live streams get only the play/pause button. Rewind and forward are still built and
        // focus-wired below, but they are never attached.
        if (!live) {
            LinearLayout.LayoutParams rewindParams = new LinearLayout.LayoutParams(dpToPx(52), dpToPx(52));
            rewindParams.setMarginEnd(dpToPx(28));
            buttonLayout.addView(rewind, rewindParams);
        }
        buttonLayout.addView(playPause, new LinearLayout.LayoutParams(dpToPx(64), dpToPx(64)));
        if (!live) {
            LinearLayout.LayoutParams forwardParams = new LinearLayout.LayoutParams(dpToPx(52), dpToPx(52));
            forwardParams.setMarginStart(dpToPx(28));
            buttonLayout.addView(forward, forwardParams);
        }
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(-1, -2);
        buttonParams.topMargin = dpToPx(6);
        controlsColumn.addView(buttonLayout, buttonParams);

        if (live) {
            // No elapsed/remaining time for a linear stream.
            elapsedTimeView.setVisibility(4);
            remainingTimeView.setVisibility(4);
        }

        // Up from any transport button goes to the seek bar, and down from the seek bar goes to
        // play/pause. Rewind's left and forward's right point at themselves, so focus stops at the
        // ends of the row instead of leaving it.
        List views = ListUtils.listOf(new View[] { rewind, playPause, forward });
        for (Object element : views) {
            ((View) element).setNextFocusUpId(seekBar.getId());
        }
        seekBar.setNextFocusDownId(playPauseButton.getId());
        rewindButton.setNextFocusLeftId(rewindButton.getId());
        forwardButton.setNextFocusRightId(forwardButton.getId());

        // The order of addView sets the drawing order. Scrims are at the bottom, then the columns,
        // badges and spinner, then the dim overlay, and the error panel last so only it sits above
        // the dimmed layer.
        root.addView(topScrim, new FrameLayout.LayoutParams(-1, dpToPx(170), 48));
        root.addView(bottomScrim, new FrameLayout.LayoutParams(-1, dpToPx(240), 80));

        // Despite its name, this value is added to the top margin. With VMAP ads the ad badge
        // takes the same 48/30 dp top-start spot, so the title column moves 34 dp down, below it.
        int horizontalInset = vmapAds ? dpToPx(34) : 0;
        // The anonymous subclass sets margins when it is created; gravity 8388659 is top|start.
        root.addView(contentColumn, new FrameLayout.LayoutParams(-1, -2, 8388659) {
            {
                setMargins(dpToPx(48), dpToPx(30) + horizontalInset, dpToPx(144), 0);
            }
        });

        root.addView(controlsColumn, new FrameLayout.LayoutParams(-1, -2, 80) {
            {
                setMargins(dpToPx(40), 0, dpToPx(40), dpToPx(26));
            }
        });

        if (vmapAds) {
            TextView adBadge = StudioLayouts.createAdBadge(this.activity, true);
            root.addView(adBadge, new FrameLayout.LayoutParams(-2, -2, 8388659) {
                {
                    setMargins(dpToPx(48), dpToPx(30), 0, 0);
                }
            });
        }
        root.addView(centerBadge, new FrameLayout.LayoutParams(dpToPx(96), dpToPx(96), 17));
        root.addView(badgeLayout, new FrameLayout.LayoutParams(-2, -2, 17));
        root.addView(loadingIndicator, new FrameLayout.LayoutParams(dpToPx(80), dpToPx(80), 17));
        // MATCH_PARENT in both directions, so it dims the whole overlay.
        root.addView(dimOverlay, new FrameLayout.LayoutParams(-1, -1));
        root.addView(errorPanel, new FrameLayout.LayoutParams(dpToPx(500), -2, 17));
    }

    // Flag 4 selects the regular font instead of semi-bold, flag 8 disables horizontal centring.
    public static TextView createTextView(PlayerControls playerControls, float size, int color, int flags) {
        return playerControls.createLabel(size, color, (flags & 4) == 0, (flags & 8) == 0);
    }

    public static LinearLayout.LayoutParams createWrapParams() {
        return new LinearLayout.LayoutParams(-2, -2);
    }

    public final boolean isErrorVisible() {
        // 0 is View.VISIBLE.
        return errorPanel.getVisibility() == 0;
    }

    public final void setLoading(boolean loading) {
        // Switches between VISIBLE and GONE. showError calls this with false, so the spinner never
        // shows together with an error.
        int visibility = loading ? 0 : 8;
        loadingIndicator.setVisibility(visibility);
    }

    /**
     * Builds a round, focusable button of the given dp size, with a white-tinted 34 dp icon
     * centred in it and an optional label laid over it. The icon's resource id is stored as its
     * tag, so code holding the ImageView can tell which drawable it shows. FocusEffects receives
     * half the size, e.g. 32 for the 64 dp play/pause button.
     */
    public final FrameLayout createControlButton(int size, ImageView icon, int iconRes, TextView label, Task3 action) {
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(788529151);
        icon.setImageResource(iconRes);
        icon.setTag(Integer.valueOf(iconRes));
        icon.setImageTintList(ColorStateList.valueOf(-1));
        FrameLayout button = new FrameLayout(this.activity);
        button.setId(View.generateViewId());
        button.setFocusable(true);
        button.setClickable(true);
        button.setBackground(background);
        button.addView(icon, new FrameLayout.LayoutParams(dpToPx(34), dpToPx(34), 17));
        if (label != null) {
            FrameLayout.LayoutParams labelParams = new FrameLayout.LayoutParams(-2, -2, 17);
            // Shifts the label slightly below centre. At density 2 the icon is 68 px, and integer
            // division gives 68 / 12 = 5 px.
            labelParams.topMargin = dpToPx(34) / 12;
            button.addView(label, labelParams);
        }
        button.setOnClickListener(new ActionClickListener(11, action));
        // The focus listener gets the background, icon and label, so a focus change can act on all
        // three.
        button.setOnFocusChangeListener(new ButtonFocusListener(background, icon, label, 5));
        FocusScaler.applyWithDefaults(button, size / 2.0F, accentColor, 1.12F, false, false, 32);
        return button;
    }

    public final void showError(String title, String message, String code, boolean retryable) {
        // Controls are faded and the spinner stopped first, so the panel replaces the normal
        // overlay instead of joining it. hideControls does nothing if the controls are already
        // hidden.
        hideControls();
        setLoading(false);
        errorTitle.setText(title);
        String messageText = message == null ? "" : message;
        errorMessage.setText(messageText);
        // A null message becomes empty text, and a blank message keeps its text. In both cases the
        // view is hidden, so the panel leaves no gap.
        errorMessage.setVisibility(message != null && !StringUtils.isBlank(message) ? 0 : 8);
        String codeText;
        // Only a non-null code is formatted through player_error_code. A blank code still gets
        // formatted text, but the next check hides the view.
        if (code != null) {
            codeText = activity.getString(R.string.player_error_code, code);
        } else {
            codeText = null;
        }
        errorCode.setText(codeText != null ? codeText : "");
        errorCode.setVisibility(code != null && !StringUtils.isBlank(code) ? 0 : 8);
        retryButton.setVisibility(retryable ? 0 : 8);
        dimOverlay.setVisibility(0);
        errorPanel.setVisibility(0);
        // Alpha and scale are reset before animating, so every call, even one repeated while the
        // panel is showing, starts from transparent at 96% and grows to full size over 220 ms.
        errorPanel.setAlpha(0.0F);
        errorPanel.setScaleX(0.96F);
        errorPanel.setScaleY(0.96F);
        // Focus then goes to retry when it is shown and otherwise to close, so a D-pad user can
        // act at once.
        errorPanel.animate().alpha(1.0F).scaleX(1.0F).scaleY(1.0F).setDuration(220L).setInterpolator(FADE_INTERPOLATOR).start();
        (!retryable ? closeButton : retryButton).requestFocus();
    }

    /**
     * Loads each of the two weights once into FontCache, caching Typeface.DEFAULT if the load
     * fails. Gravity 1 centres the text horizontally and 8388611 aligns it to the start.
     * createTextView turns its flags into these two booleans.
     */
    public final TextView createLabel(float size, int color, boolean semiBold, boolean centered) {
        Context context = this.activity;
        TextView view = new TextView(context);
        view.setTextSize(size);
        Typeface typeface;
        if (semiBold) {
            typeface = FontCache.semiBold;
            if (typeface == null) {
                Object font;
                try {
                    font = FontLoader.getFont(context.getApplicationContext(), R.font.be_vietnam_pro_semibold);
                } catch (Throwable e) {
                    font = new FailureResult3(e);
                }
                Typeface loaded = (Typeface) (!(font instanceof FailureResult3) ? font : null);
                typeface = loaded == null ? Typeface.DEFAULT : loaded;
                FontCache.semiBold = typeface;
            }
        } else {
            typeface = FontCache.regular;
            if (typeface == null) {
                Object font;
                try {
                    font = FontLoader.getFont(context.getApplicationContext(), R.font.be_vietnam_pro_regular);
                } catch (Throwable e) {
                    font = new FailureResult3(e);
                }
                typeface = (Typeface) (!(font instanceof FailureResult3) ? font : null);
                if (typeface == null) {
                    typeface = Typeface.DEFAULT;
                }
                FontCache.regular = typeface;
            }
        }
        view.setTypeface(typeface);
        view.setTextColor(color);
        view.setGravity(centered ? 1 : 8388611);
        return view;
    }

    public final int dpToPx(int dp) {
        // Unit 1 is dip, so the value is scaled by display density and truncated. For example,
        // dpToPx(8) is 16 px at density 2.0 and 12 px at density 1.5. Every size in this class
        // goes through it.
        return (int) TypedValue.applyDimension(1, dp, activity.getResources().getDisplayMetrics());
    }

    public final void showControls(View focusTarget) {
        // If the controls are already visible, no animation restarts, but the focus handling below
        // still runs, so a repeat call only moves focus.
        if (!controlsVisible) {
            controlsVisible = true;
            for (View view : animatedViews) {
                // Cancelling stops a fade-out in progress. ViewPropertyAnimator runs a
                // withEndAction only when an animation ends normally, so the HideEndAction queued
                // by hideControls does not fire after this fade-in. Visibility is restored first
                // in case it changed while hidden.
                view.animate().cancel();
                view.setVisibility(0);
                view.animate().alpha(1.0F).setDuration(200L).setInterpolator(FADE_INTERPOLATOR).start();
            }
        }
        if (focusTarget == null) {
            // Default to play/pause unless focus is already inside the controls.
            if (!controlsColumn.hasFocus()) {
                focusTarget = playPauseButton;
            } else {
                focusTarget = null;
            }
        }
        if (focusTarget != null) {
            focusTarget.requestFocus();
        }
    }

    /**
     * Builds a pill-shaped text button for the error panel, at least 132 dp wide with a 22 dp
     * corner radius to suit its 44 dp row height. It uses the cached semi-bold font. Clicks go to
     * action through ActionClickListener, and focus changes go to BackgroundFocusListener, which
     * receives the background drawable.
     */
    public final TextView createActionButton(int textRes, Task3 action) {
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dpToPx(22));
        background.setColor(788529151);
        Context context = this.activity;
        TextView view = new TextView(context);
        view.setId(View.generateViewId());
        view.setText(textRes);
        view.setTextSize(16.0F);
        Typeface typeface = FontCache.semiBold;
        if (typeface == null) {
            Object font;
            try {
                font = FontLoader.getFont(context.getApplicationContext(), R.font.be_vietnam_pro_semibold);
            } catch (Throwable e) {
                font = new FailureResult3(e);
            }
            typeface = (Typeface) (font instanceof FailureResult3 ? null : font);
            if (typeface == null) {
                typeface = Typeface.DEFAULT;
            }
            FontCache.semiBold = typeface;
        }
        view.setTypeface(typeface);
        view.setTextColor(-1);
        view.setGravity(17);
        view.setMinWidth(dpToPx(132));
        view.setPadding(dpToPx(28), 0, dpToPx(28), 0);
        view.setFocusable(true);
        view.setClickable(true);
        view.setBackground(background);
        view.setOnClickListener(new ActionClickListener(12, action));
        view.setOnFocusChangeListener(new BackgroundFocusListener(11, background, view));
        FocusScaler.applyWithDefaults(view, 22.0F, accentColor, 1.06F, false, false, 32);
        return view;
    }

    public final void hideControls() {
        // The controlsVisible check stops a second call from stacking fades. Each view fades over
        // 250 ms with deceleration and then runs a HideEndAction for that view, which showControls
        // suppresses by cancelling the animation.
        if (controlsVisible) {
            controlsVisible = false;
            for (View view : animatedViews) {
                view.animate().cancel();
                view.animate().alpha(0.0F).setDuration(250L).setInterpolator(new DecelerateInterpolator())
                        .withEndAction(new HideEndAction(23, this, view)).start();
            }
        }
    }

    public final TextView createSkipLabel() {
        Context context = this.activity;
        TextView view = new TextView(context);
        // NumberFormat renders 10 in the locale's digits.
        view.setText(NumberFormat.getIntegerInstance().format(10L));
        view.setTextSize(9.0F);
        Typeface typeface = FontCache.semiBold;
        if (typeface == null) {
            Object font;
            try {
                font = FontLoader.getFont(context.getApplicationContext(), R.font.be_vietnam_pro_semibold);
            } catch (Throwable e) {
                font = new FailureResult3(e);
            }
            Typeface loaded = (Typeface) (font instanceof FailureResult3 ? null : font);
            typeface = loaded == null ? Typeface.DEFAULT : loaded;
            FontCache.semiBold = typeface;
        }
        view.setTypeface(typeface);
        view.setTextColor(-1);
        view.setIncludeFontPadding(false);
        // Importance 2 is "no", so accessibility services skip this label; the enclosing button
        // already has a content description that names the seconds.
        view.setImportantForAccessibility(2);
        return view;
    }

    public final TextView createTimeView(int color, int gravity) {
        // Starts from createTextView with flags 12 (regular weight, start-aligned), then replaces
        // gravity and font. The given horizontal gravity is combined with 0x10 (centre-vertical),
        // and the medium weight is loaded once into FontCache.medium.
        TextView view = createTextView(this, 15.0F, color, 12);
        view.setGravity(gravity | 0x10);
        Context context = this.activity;
        Typeface typeface = FontCache.medium;
        if (typeface == null) {
            Object font;
            try {
                font = FontLoader.getFont(context.getApplicationContext(), R.font.be_vietnam_pro_medium);
            } catch (Throwable e) {
                font = new FailureResult3(e);
            }
            Typeface loaded = (Typeface) (font instanceof FailureResult3 ? null : font);
            typeface = loaded == null ? Typeface.DEFAULT : loaded;
            FontCache.medium = typeface;
        }
        view.setTypeface(typeface);
        // Tabular digits keep the time labels from jittering.
        view.setFontFeatureSettings("tnum");
        return view;
    }
}
