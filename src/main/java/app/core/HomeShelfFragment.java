/*
 * Builds a TV home screen: a scrolling page with a crossfading backdrop, a shelf strip of program
 * posters for one app, app tiles and a settings card. onCreateView resolves the theme and
 * lowPowerMode and creates the root layout; onResume launches HomeScreenBuilder2 in the fragment's
 * coroutine scope. bindShelf fills the strip, then calls setBackdrop and linkFocusIds. Tiles pass
 * their card, glare and label views to focus listeners, and animateFocus drives the focus
 * animation on such views; scrollToCard and scrollTo keep the focused row in view. lowPowerMode,
 * read once at view creation, shortens or drops animations, and backdropUrl and backdropShown
 * decide when setBackdrop may skip a reload.
 */
package app.core;

import com.bumptech.glide.RequestBuilder;
import androidx.fragment.app.Fragment;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.ViewPropertyAnimator;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import tss.t.tslauncher.tv.R;
import kotlinx.coroutines.Job;

public final class HomeShelfFragment extends Fragment {
    public static final Object SENTINEL = new Object();
    public VariantScrollView scrollView;
    public ImageView backdrop;
    public KeyDispatchFrameLayout rootLayout;
    public ImageView backdropBack;
    public String backdropUrl;
    public FrameLayout backdropFade;
    public TextView shelfTitle;
    public TextView shelfSub;
    public LinearLayout shelfStrip;
    public LinearLayout topRow;
    public TsTheme theme;
    public boolean lowPowerMode;
    public Job themeJob;
    public LinearLayout footer;
    public String lastTitle;
    public boolean backdropShown;
    /**
     * Runs on the main looper; onDestroy removes everything posted here.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Shared by the focus scale and glare sweep animations so that both ease the same way.
     */
    public final PathInterpolator interpolator = new PathInterpolator(0.2f, 0.0f, 0.0f, 1.0f);
    public Object state = UnhandledExceptionHandler.INSTANCE;
    public final HashMap<String, Boolean> ratingCache = new HashMap<>();
    /** Shelves already loaded, by category title; each build of the screen empties it. */
    public final HashMap<String, List> cache = new HashMap<>();
    /** The apps of the last build, most recently used first; the first visibleCount are hero tiles. */
    public List<AppInfo3> placeholder = EmptyListHolder.INSTANCE;
    /**
     * cardWidth and cardHeight are in dp and are converted through dp() wherever a size is built;
     * they size the tile itself, without the 26dp label strip below it.
     */
    public int visibleCount = 5;
    public int cardWidth = 148;
    public int cardHeight = 89;

    /** Builds a focusable tile that wraps {@code content}, using the glass background when enabled. */
    public static final FrameLayout createGlassButton(Context context, HomeShelfFragment fragment, View content, Mapper onClick) {
        // The glass drawable is used only when the liquid_glass flag is on; otherwise a rounded
        // shape filled with the same style's tint gives the same corner radius of 20dp.
        FrameLayout button = new FrameLayout(context);
        button.setFocusable(true);
        button.setClickable(true);
        float cornerRadius = fragment.dp(20);
        GlassStyle style = GlassStyle.copy(GlassStyle.DEFAULT, 0, 0, 1090519039, 47);
        Drawable background;
        if (FeatureFlags.isEnabled(context, "liquid_glass")) {
            background = new ElevationShadowDrawable(context.getResources().getDisplayMetrics().density, cornerRadius, style);
        } else {
            GradientDrawable fallback = StringFormatter.roundedRect(cornerRadius);
            background = fallback;
            fallback.setColor(style.tint);
        }
        button.setBackground(background);
        // The content fills the button (-1 is MATCH_PARENT in both directions).
        button.addView(content, new FrameLayout.LayoutParams(-1, -1));
        button.setOnClickListener(new CallbackClickListener(6, onClick));
        FocusScaler.applyWithDefaults(button, 20.0f, 0, 0.0f, false, false, 108);
        return button;
    }

    /**
     * Scales the card to 1.12 and lifts it 16dp in Z when focused, and back to 1.0 and 0 when not;
     * the label fades in and drops 6dp. In low-power mode a focused card gets only the scale and
     * the label animation, with no glare sweep and no tilt.
     */
    public final void animateFocus(FrameLayout frameLayout, View glare, TextView label, boolean focused) {
        float scale;
        if (focused) {
            scale = 1.12f;
        } else {
            scale = 1.0f;
        }
        ViewPropertyAnimator animate = frameLayout.animate().scaleX(scale).scaleY(scale)
                .translationZ(focused ? dp(16) : 0.0f);
        PathInterpolator interpolator = this.interpolator;
        // The scale animation takes 120ms in low-power mode and 220ms otherwise.
        animate.setInterpolator(interpolator).setDuration(lowPowerMode ? 120L : 220L).start();
        label.animate().alpha(focused ? 1.0f : 0.0f).translationY(focused ? dp(6) : 0.0f).setDuration(160L).start();
        if (focused && !lowPowerMode) {
            // Glare sweep: with cardWidth 148 the strip starts at -dp(74), half its own width left
            // of the card, and slides to dp(148) over 650ms, so it crosses the whole card.
            glare.setTranslationX(-(float) dp(cardWidth / 2));
            glare.setAlpha(1.0f);
            glare.animate().translationX(dp(cardWidth)).setDuration(650L).setInterpolator(interpolator)
                    .withEndAction(new FocusRunnable(glare, 12)).start();
            // The card starts tilted 6 degrees on X and -6 on Y and settles flat over 420ms.
            frameLayout.setRotationX(6.0f);
            frameLayout.setRotationY(-6.0f);
            frameLayout.animate().rotationX(0.0f).rotationY(0.0f).setDuration(420L).start();
            return;
        }
        // Only reached when unfocused or when focused in low-power mode; the unfocused path stops
        // any running sweep and clears the tilt at once.
        if (!focused) {
            glare.animate().cancel();
            glare.setAlpha(0.0f);
            frameLayout.setRotationX(0.0f);
            frameLayout.setRotationY(0.0f);
        }
    }

    /**
     * Wires D-pad focus for the shelf strip. Each child gets an id if it has none. The first child
     * points left to itself and the last points right to itself, so focus cannot leave the ends of
     * the strip sideways; the others use -1, which keeps the default search.
     */
    public final void linkFocusIds() {
        int count = shelfStrip.getChildCount();
        for (int i = 0; i < count; ++i) {
            View child = shelfStrip.getChildAt(i);
            int downId = -1;
            if (child.getId() == -1) {
                child.setId(View.generateViewId());
            }
            child.setNextFocusLeftId(i == 0 ? child.getId() : -1);
            child.setNextFocusRightId(i == count - 1 ? child.getId() : -1);
            // Every child gets the same down target: the first view inside topRow's first child,
            // provided that child is a ViewGroup. If there is none, down stays -1.
            View rowChild = topRow.getChildAt(0);
            if (rowChild != null) {
                ViewGroup parent = (ViewGroup) (rowChild instanceof ViewGroup ? rowChild : null);
                View firstView = parent != null ? parent.getChildAt(0) : null;
                if (firstView != null) {
                    if (firstView.getId() == -1) {
                        firstView.setId(View.generateViewId());
                    }
                    downId = firstView.getId();
                }
            }
            child.setNextFocusDownId(downId);
        }
    }

    public final LinearLayout.LayoutParams cardLayoutParams(int index) {
        // Height adds 26dp for the label under the card: with the defaults that is 148 by 115dp.
        // Every card after the first gets a 24dp start gap.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(cardWidth), dp(cardHeight + 26));
        if (index > 0) {
            params.setMarginStart(dp(24));
        }
        return params;
    }

    /**
     * Converts dp to pixels with unit 1, which is dip, using the display metrics; the cast
     * truncates toward zero, so dp(1) at density 1.5 gives 1.
     */
    public final int dp(int value) {
        return (int) TypedValue.applyDimension(1, (float) value, this.getResources().getDisplayMetrics());
    }

    /**
     * Scrolls smoothly only when the position changes, but always replays the header animations.
     * At offset 0 the backdrop fade returns to 0, the backdrop goes back to full alpha and the
     * footer shows; anywhere else the fade slides up 180dp, the backdrop dims to 0.25 and the
     * footer fades out.
     */
    public final void scrollTo(int offsetY) {
        int currentScroll = scrollView.getScrollY();
        if (currentScroll != offsetY) {
            scrollView.smoothScrollTo(0, offsetY);
        }
        boolean atTop = offsetY == 0;
        float[] values = atTop ? new float[]{0.0f} : new float[]{-(float) this.dp(180)};
        ViewPropertyAnimator animator = backdropFade.animate();
        animator.translationY(values[0]).setDuration(250L).start();
        // The backdrop is dimmed or restored only while an image is shown; a cleared backdrop
        // stays at alpha 0.
        if (backdropShown) {
            float[] fArr = atTop ? new float[]{1.0f} : new float[]{0.25f};
            ViewPropertyAnimator animator2 = backdrop.animate();
            animator2.alpha(fArr[0]).setDuration(250L).start();
        }
        if (footer != null) {
            float[] fArr2 = atTop ? new float[]{1.0f} : new float[]{0.0f};
            ViewPropertyAnimator animator3 = footer.animate();
            if (animator3 != null) {
                ViewPropertyAnimator alphaAnim = animator3.alpha(fArr2[0]);
                if (alphaAnim != null) {
                    ViewPropertyAnimator durationAnim = alphaAnim.setDuration(200L);
                    if (durationAnim != null) {
                        durationAnim.start();
                    }
                }
            }
        }
    }

    /**
     * Window coordinates of the card minus those of the scroll content give the card's offset
     * inside the content, and 150dp is kept above it. Example at density 2: card at 900px, content
     * at 100px, target 900-100-300 = 500. If the card is at 300px the target is -100, which is
     * clamped to 0; the page is then treated as at the top and the header is restored.
     */
    public final void scrollToCard(FrameLayout card) {
        int[] cardLocation = new int[2];
        card.getLocationInWindow(cardLocation);
        int[] scrollLocation = new int[2];
        scrollView.getChildAt(0).getLocationInWindow(scrollLocation);
        int targetScroll = cardLocation[1] - scrollLocation[1] - dp(150);
        if (targetScroll < 0) {
            targetScroll = 0;
        }
        scrollTo(targetScroll);
    }

    public final FrameLayout createSettingsCard() {
        Context ctx = requireContext();
        // The wrapper does not clip, so the scaled and raised card can draw past its bounds while
        // focused.
        final FrameLayout cardRoot = new FrameLayout(ctx);
        cardRoot.setClipChildren(false);
        cardRoot.setClipToPadding(false);
        final FrameLayout card = new FrameLayout(ctx);
        card.setFocusable(true);
        card.setClickable(true);
        // Clipping to the 14dp rounded outline keeps the icon and the glare strip inside the
        // rounded corners.
        card.setClipToOutline(true);
        float cornerRadius = dp(14);
        ViewOutlineProvider outlineProvider = new RoundedOutlineProvider(3, cornerRadius);
        card.setOutlineProvider(outlineProvider);
        GradientDrawable bgDrawable = new GradientDrawable(
                GradientDrawable.Orientation.TL_BR,
                new int[]{-9735552, -13156015});
        bgDrawable.setCornerRadius(dp(14));
        card.setBackground(bgDrawable);
        ImageView iconView = new ImageView(ctx);
        iconView.setImageResource(R.drawable.ic_ts_home_settings);
        iconView.setColorFilter(-1);
        iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Icon inset is 30% of the card height using integer maths: 89*3/10 = 26, so 26dp on every
        // side.
        int pad = dp(cardHeight * 3 / 10);
        iconView.setPadding(pad, pad, pad, pad);
        card.addView(iconView, new FrameLayout.LayoutParams(-1, -1));
        final View glare = new View(ctx);
        glare.setBackground(new GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{16777215, 1442840575, 16777215}));
        glare.setAlpha(0.0f);
        // The glare is half the card wide, which matches the -cardWidth/2 start used by
        // animateFocus.
        FrameLayout.LayoutParams glareParams = new FrameLayout.LayoutParams(dp(cardWidth / 2), -1);
        card.addView(glare, glareParams);
        FrameLayout.LayoutParams cardParams = new FrameLayout.LayoutParams(dp(cardWidth), dp(cardHeight));
        cardRoot.addView(card, cardParams);
        TextView labelView = new TextView(ctx);
        labelView.setText(this.getString(R.string.personalize_settings_title));
        labelView.setTextSize(14.0f);
        labelView.setTextColor(-1);
        labelView.setGravity(17);
        labelView.setMaxLines(1);
        labelView.setAlpha(0.0f);
        // The label is aligned to the bottom of the wrapper (gravity 80 is BOTTOM), in the extra
        // 26dp that cardLayoutParams adds, and starts hidden until focus reveals it.
        FrameLayout.LayoutParams labelParams = new FrameLayout.LayoutParams(-1, dp(26), 80);
        cardRoot.addView(labelView, labelParams);
        card.setOnClickListener(new ActionClickListener(19));
        card.setOnFocusChangeListener(new FocusChangeHandler2(this, card, glare, labelView, cardRoot, 2));
        return cardRoot;
    }

    /** What the shelf shows while an app's tile loads; ShelfItemLoader clears it when done. */
    public Object loadingItem;

    public final void setLoadingItem(Object item) {
        this.loadingItem = item;
    }

    /**
     * Rebuilds the shelf for one app. It does nothing while the fragment has no context, and it
     * always empties the strip before adding cards.
     */
    public final void bindShelf(AppInfo3 info, List items) {
        AppInfo3 appInfo = info;
        Context ctx = getContext();
        if (ctx == null) {
            return;
        }
        this.shelfStrip.removeAllViews();
        // With no app, the welcome texts are shown and the backdrop is cleared; the strip stays
        // empty.
        if (appInfo == null) {
            this.shelfTitle.setText(this.getString(R.string.ux_shelf_welcome));
            this.shelfSub.setText(this.getString(R.string.ux_shelf_welcome_sub));
            this.setBackdrop(null);
            return;
        }
        this.shelfTitle.setText(appInfo.label);
        PackageManager packageManager = ctx.getPackageManager();
        int cardIndex = 0;
        // With no programs, a no-content subtitle is shown and ShelfItemLoader is launched for
        // this app. The method returns before setBackdrop and linkFocusIds, so the previous
        // backdrop stays.
        if (items.isEmpty()) {
            this.shelfSub.setText(this.getString(R.string.ux_shelf_no_content));
            Coroutines.launch(
                    Coroutines.scopeOf(this),
                    null,
                    0,
                    new ShelfItemLoader(this, appInfo, ctx, packageManager, null),
                    3);
            return;
        }
        // The subtitle comes from the first program only: its name, turned to null when blank, and
        // its detail, joined with a middle dot.
        Program program = (Program) ListUtils.first(items);
        String name = program.title;
        this.shelfSub.setText(ListUtils.join(
                ArraySets.of(new String[]{StringUtils.isBlank(name) ? null : name, program.subtitle}),
                " · ", null, null, null, 62));
        // The backdrop uses the first program with a non-null image URL; if none has one, null is
        // passed and the backdrop is cleared.
        String imageUrl = null;
        Iterator programs = items.iterator();
        while (true) {
            if (!programs.hasNext()) {
                break;
            }
            String candidateUrl = ((Program) programs.next()).posterUrl;
            if (candidateUrl != null) {
                imageUrl = candidateUrl;
                break;
            }
        }
        this.setBackdrop(imageUrl);
        Iterator iter = items.iterator();
        while (iter.hasNext()) {
            final Program item = (Program) iter.next();
            FrameLayout posterCard = new FrameLayout(ctx);
            posterCard.setFocusable(true);
            posterCard.setClickable(true);
            posterCard.setClipToOutline(true);
            float cornerRadius = dp(12);
            posterCard.setOutlineProvider(new RoundedOutlineProvider(3, cornerRadius));
            posterCard.setBackground(new ColorDrawable(872415231));
            ImageView imageView = new ImageView(ctx);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            posterCard.addView(imageView,
                    new FrameLayout.LayoutParams(-1, -1));
            String url = item.posterUrl;
            // The image request is issued only when the program has an image URL; otherwise the
            // card keeps its translucent colour background.
            if (url != null) {
                ((RequestBuilder) com.bumptech.glide.b.Il(imageView).load(url).centerCrop()).into(imageView);
            }
            Number progress = item.progress;
            if (progress != null) {
                float progressValue = progress.floatValue();
                // Progress bar: 4dp tall, pinned to the bottom, in the theme accent colour. With
                // pivot 0 it grows from the left edge, scaled by the progress passed through
                // PlayerUtils.clampFloat with bounds 0 and 1.
                View progressBar = new View(ctx);
                progressBar.setBackgroundColor(this.theme.accent);
                progressBar.setPivotX(0.0f);
                progressBar.setScaleX(PlayerUtils.clampFloat(progressValue, 0.0f, 1.0f));
                posterCard.addView(progressBar,
                        new FrameLayout.LayoutParams(-1, this.dp(4), 80));
            }
            posterCard.setOnClickListener(new ClickHandler(1, item));
            posterCard.setOnFocusChangeListener(new ItemFocusListener(13, this, item));
            // Poster cards are fixed at 195 by 110dp with 16dp gaps, independent of cardWidth and
            // cardHeight.
            ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(
                    this.dp(195), this.dp(110));
            if (cardIndex > 0) {
                params.setMarginStart(this.dp(16));
            }
            this.shelfStrip.addView(posterCard, params);
            // Staggered fade-in: each card waits 40ms per index, so the fourth card, at index 3,
            // starts after 120ms and every card takes 200ms.
            posterCard.setAlpha(0.0f);
            posterCard.animate()
                    .alpha(1.0f)
                    .setStartDelay((long) (40 * cardIndex))
                    .setDuration(200L)
                    .start();
            ++cardIndex;
        }
        // Runs after every card has been added, so that the first and last children are final.
        this.linkFocusIds();
    }

    /**
     * Builds an app tile with the same structure as the settings card: a wrapper that does not
     * clip, a rounded card with icon, glare and top scrim, and a hidden bottom label. The icon is
     * filled later by AppIconLoader5 in the fragment's coroutine scope. isTheme and the app are
     * passed on to the focus listener.
     */
    public final FrameLayout createShelfTile(AppInfo3 info, boolean isTheme) {
        final Context context = this.requireContext();
        FrameLayout wrapper = new FrameLayout(context);
        wrapper.setClipChildren(false);
        wrapper.setClipToPadding(false);
        final FrameLayout card = new FrameLayout(context);
        card.setFocusable(true);
        card.setClickable(true);
        card.setClipToOutline(true);
        float cornerRadius = dp(14);
        ViewOutlineProvider outlineProvider = new RoundedOutlineProvider(3, cornerRadius);
        card.setOutlineProvider(outlineProvider);
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(dp(14));
        bg.setColor(872415231);
        card.setBackground(bg);
        ImageView iconView = new ImageView(context);
        iconView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        card.addView(iconView, new FrameLayout.LayoutParams(-1, -1));
        View glare = new View(context);
        glare.setBackground(new GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{16777215, 1442840575, 16777215}));
        glare.setAlpha(0.0f);
        FrameLayout.LayoutParams glareParams = new FrameLayout.LayoutParams(dp(cardWidth / 2), -1);
        card.addView(glare, glareParams);
        // An 18dp gradient scrim along the top edge of the card.
        View scrim = new View(context);
        scrim.setBackground(new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{1090519039, 16777215}));
        FrameLayout.LayoutParams scrimParams = new FrameLayout.LayoutParams(-1, dp(18));
        card.addView(scrim, scrimParams);
        FrameLayout.LayoutParams cardParams = new FrameLayout.LayoutParams(dp(cardWidth), dp(cardHeight));
        wrapper.addView(card, cardParams);
        TextView labelView = new TextView(context);
        labelView.setText(info.label);
        labelView.setTextSize(14.0f);
        labelView.setTextColor(-1);
        labelView.setGravity(17);
        labelView.setMaxLines(1);
        // Long titles are cut with an ellipsis on one line; the shadow keeps the text readable
        // over the backdrop.
        labelView.setEllipsize(TextUtils.TruncateAt.END);
        labelView.setAlpha(0.0f);
        labelView.setShadowLayer(6.0f, 0.0f, 1.0f, -872415232);
        FrameLayout.LayoutParams labelParams = new FrameLayout.LayoutParams(-1, dp(26), 80);
        wrapper.addView(labelView, labelParams);
        final PackageManager packageManager = context.getPackageManager();
        Coroutines.launch(
                Coroutines.scopeOf(this),
                null,
                0,
                new AppIconLoader5(iconView, card, this, packageManager, info, null),
                3);
        card.setOnClickListener(new ClickDispatcher2(info, 7));
        card.setOnFocusChangeListener(new ShelfFocusListener(this, card, glare, labelView, isTheme, info, wrapper));
        return wrapper;
    }

    /**
     * Skips work when the URL is unchanged and is either null (already cleared) or already shown.
     * An unchanged URL whose image is not shown yet is loaded again.
     */
    public final void setBackdrop(String imageUrl) {
        if (Objects.equals(imageUrl, backdropUrl) && (imageUrl == null || backdropShown)) {
            return;
        }
        // The URL is stored before any animation, so calls that follow compare against the new
        // value.
        backdropUrl = imageUrl;
        // A duration of 0 in low-power mode makes the fade and swap happen at once.
        final long duration = lowPowerMode ? 0L : 320L;
        if (imageUrl == null) {
            backdropShown = false;
            // Clearing fades the front backdrop to 0 and hands it to MultiTaskRunnable when the
            // fade ends.
            final ImageView oldImage = backdrop;
            oldImage.animate().cancel();
            oldImage.animate().alpha(0.0f).setDuration(duration)
                    .withEndAction(new MultiTaskRunnable(4, this, oldImage)).start();
            return;
        }
        // backdropShown is set before the load completes. The image goes into backdropBack at
        // alpha 0, and BackdropLoadListener gets the URL, the view and the duration.
        backdropShown = true;
        final ImageView newImage = backdropBack;
        newImage.animate().cancel();
        newImage.setAlpha(0.0f);
        ((RequestBuilder) com.bumptech.glide.b.Il(newImage).load(imageUrl).centerCrop())
                .listener(new BackdropLoadListener(this, imageUrl, newImage, duration))
                .into(newImage);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context ctx = this.requireContext();
        // The theme is resolved here; bindShelf reads its accent colour for progress bars.
        this.theme = ThemeProvider.current(ctx);
        Object device;
        // The device info lookup is wrapped so that any failure falls back to lowPowerMode false;
        // only a LOW level turns it on.
        try {
            device = DeviceInfoProvider.INSTANCE.get(ctx).tier == common.PerformanceClass.LOW;
        } catch (Throwable e) {
            device = new FailureResult3(e);
        }
        Boolean fallback = Boolean.FALSE;
        this.lowPowerMode = (Boolean) (device instanceof FailureResult3 ? fallback : device);
        // The root view does not clip, so raised and scaled tiles may draw outside it.
        KeyDispatchFrameLayout keyDispatchFrameLayout = new KeyDispatchFrameLayout(ctx, this, 5);
        keyDispatchFrameLayout.setClipChildren(false);
        keyDispatchFrameLayout.setClipToPadding(false);
        this.rootLayout = keyDispatchFrameLayout;
        return keyDispatchFrameLayout;
    }

    @Override
    public void onDestroy() {
        // Drops pending main-thread callbacks and cancels themeJob before the fragment is
        // destroyed, so neither runs afterwards.
        this.handler.removeCallbacksAndMessages(null);
        Job job = this.themeJob;
        if (job != null) {
            job.cancel(null);
        }
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers ActionDispatcher3 for package changes, tied to this fragment.
        PackageChangeNotifier.observe(this, new ActionDispatcher3(29, this));
    }

    @Override
    public void onResume() {
        super.onResume();
        Context ctx = this.getContext();
        if (ctx != null) {
            Context appContext = ctx.getApplicationContext();
            if (appContext != null) {
                // The home screen is rebuilt on every resume, with the application context, and
                // only while the fragment is attached.
                Coroutines.launch(
                        Coroutines.scopeOf(this),
                        null,
                        0,
                        new HomeScreenBuilder2(this, appContext, null),
                        3);
            }
        }
    }
}
