/*
 * Builds the TV home shelf: a hero area of two stacked ImageViews that cross-fade, an app name,
 * title and subtitle over shade views, page dots for the current app's programs, and rows of
 * focusable app cards. onCreateView only creates the KeyDispatchFrameLayout root. Every view field must
 * be assigned before bind, updateContent or transitionHero run, because each access throws through
 * AppHelpers2.throwUninitialized when the field is still null. bind stores an app and its program
 * list, then calls updateContent and schedules autoAdvance on the main-thread handler.
 * updateContent chooses the texts and the hero transition for the program at index. onDestroyView
 * drops pending posts and cancels running animations.
 */
package app.core;

import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import tss.t.tslauncher.tv.R;
import kotlinx.coroutines.Job;

/**
 * Home shelf: a cross-fading hero image with app name, title and subtitle,
 * page dots for the current app's items, and rows of app cards.
 */
public final class ShelfFragment extends Fragment {

    /**
     * Returned by onCreateView; transitionHero removes the outgoing hero image and re-adds it at
     * child index 1 of this container.
     */
    public KeyDispatchFrameLayout root;

    /**
     * heroBack and heroFront swap objects on every transitionHero call, so neither name stays tied
     * to one ImageView.
     */
    public VariantScrollView scrollView;
    public ImageView heroBack, heroFront;

    /**
     * scrollTo sets shade to alpha 0.6 while the shelf has focus. textShade goes to 1.0 when a
     * program is shown and to 0.55 in fadeInText.
     */
    public View shade, textShade;

    /**
     * Last alpha animator started by transitionHero. It is cancelled before the next transition
     * and in onDestroyView, so two fades never drive the same pair of images.
     */
    public ObjectAnimator heroAnimator;

    public TextView appName, title, subtitle;
    public TextView openButton;
    public LinearLayout dots;

    public Job autoScrollJob;
    /**
     * Bound to the main looper. bind posts autoAdvance here, and onDestroyView clears every
     * pending post with a null token.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public static final Object LOCK = new Object();
    /**
     * Keyed by AppInfo3.id and filled only for cards created with isDark true; a second card with
     * the same id replaces the first entry.
     */
    public final HashMap cardsByKey;
    /**
     * Set once per view in onCreateView. When true, card focus animations last 120 ms instead of
     * 200 ms, and hero transitions set alpha directly instead of animating.
     */
    public boolean reduceMotion;

    /**
     * Position in items of the program on show; bind resets it to 0, and it also selects the
     * highlighted dot.
     */
    public int index;

    /**
     * Cubic curve used only for the card focus scale in animateFocus.
     */
    public final PathInterpolator interpolator = new PathInterpolator(0.2f, 0f, 0f, 1f);

    public TsTheme theme;

    public LinearLayout row;

    /**
     * Starts as the shared EmptyListHolder so that size() in bind and ListUtils.getOrNull in updateContent
     * work before the first bind.
     */
    public List items;

    public final HashMap cardViews;

    /**
     * Card size in dp, converted with dp() at each use; cardLayoutParams adds 28 dp of height for
     * the label strip.
     */
    public int cardWidth;
    public int cardHeight;

    public Object placeholder;

    /**
     * Built with this fragment; bind removes any pending copy and reposts it 6000 ms later.
     */
    public final TaskRunnable2 autoAdvance;

    public int interval;

    /**
     * A null value makes updateContent show the welcome texts instead of app data.
     */
    public AppInfo3 currentItem;

    /**
     * placeholder and items share the same EmptyListHolder instance until bind replaces items.
     */
    public ShelfFragment() {
        EmptyListHolder collection = EmptyListHolder.INSTANCE;
        placeholder = collection;
        interval = 6;
        cardsByKey = new HashMap();
        items = collection;
        cardViews = new HashMap();
        autoAdvance = new TaskRunnable2(6, this);
    }

    /**
     * When focused, the card grows to 1.05 scale and rises by dp(14) of translationZ, while its
     * label goes from 0.7 to full alpha and moves dp(4) down. Losing focus returns all of these to
     * their rest values. A new animate() on the same property replaces the one running, so fast
     * focus moves do not stack.
     */
    public final void animateFocus(final FrameLayout view, final TextView label, final boolean focus) {
        float scale = focus ? 1.05F : 1.0F;
        view.animate().scaleX(scale).scaleY(scale).translationZ(focus ? (float) dp(14) : 0.0F).setInterpolator(this.interpolator).setDuration(this.reduceMotion ? 120L : 200L).start();
        label.animate().alpha(focus ? 1.0F : 0.7F).translationY(focus ? (float) dp(4) : 0.0F).setDuration(150L).start();
    }

    /**
     * Scrolls only vertically (x stays 0) and fades shade to 0.6 or 0 over 250 ms, depending on
     * shelfFocused.
     */
    public final void scrollTo(final int y, final boolean shelfFocused) {
        ScrollView scroll = this.scrollView;
        if (scroll == null) {
            AppHelpers2.throwUninitialized("scroll");
            throw null;
        }
        scroll.smoothScrollTo(0, y);
        View shade = this.shade;
        if (shade == null) {
            AppHelpers2.throwUninitialized("shade");
            throw null;
        }
        shade.animate().alpha(shelfFocused ? 0.6F : 0.0F).setDuration(250L).start();
    }

    /**
     * Uses the top of the card's parent, the row, so every card in a row gives the same target. It
     * subtracts 150 dp to keep part of the hero visible and clamps at 0. At density 2, a row top
     * of 250 px gives -50, which becomes 0; a row top of 900 px gives 600. Nothing happens when
     * the parent is not a View.
     */
    public final void scrollToView(final FrameLayout view) {
        ViewParent parent = view.getParent();
        View container = parent instanceof View ? (View) parent : null;

        if (container != null) {
            int top = container.getTop() - this.dp(150);
            this.scrollTo(top < 0 ? 0 : top, true);
        }
    }

    public final void bind(final AppInfo3 dataP, List itemsP) {
        this.currentItem = dataP;
        this.items = itemsP;
        // Every bind starts again from the first program.
        this.index = 0;
        LinearLayout dots = this.dots;
        if (dots == null) {
            AppHelpers2.throwUninitialized("dots");
            throw null;
        }
        dots.removeAllViews();
        // With zero or one program no dots are built, so updateContent's colour loop does nothing.
        if (this.items.size() > 1) {
            int count = this.items.size();

            for (int i = 0; i < count; ++i) {
                LinearLayout container = this.dots;
                if (container == null) {
                    AppHelpers2.throwUninitialized("dots");
                    throw null;
                }

                View dot = new View(this.requireContext());
                // Each dot is 7×7 dp with a 7 dp end gap; its shape and colour are set later in
                // updateContent.
                ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(this.dp(7), this.dp(7));
                params.setMarginEnd(this.dp(7));
                container.addView(dot, params);
            }
        }

        TextView openButton = this.openButton;
        if (openButton == null) {
            AppHelpers2.throwUninitialized("openButton");
            throw null;
        }
        // 0 and 8 are View.VISIBLE and View.GONE; the open button shows only when an app is bound.
        openButton.setVisibility(this.currentItem != null ? 0 : 8);
        this.updateContent();
        // Removing before posting leaves exactly one pending autoAdvance, however often bind runs.
        this.handler.removeCallbacks(this.autoAdvance);
        this.handler.postDelayed(this.autoAdvance, 6000L);
    }

    /**
     * Returns early when the fragment has no context, since getString below needs one.
     */
    public final void updateContent() {
        if (this.getContext() == null) {
            return;
        }

        AppInfo3 item = this.currentItem;
        // Null when index is outside items, including an empty list, and this sends an app with no
        // programs to the no-content branch.
        Program program = (Program) ListUtils.getOrNull(this.index, this.items);

        LinearLayout dots = this.dots;
        if (dots == null) {
            AppHelpers2.throwUninitialized("dots");
            throw null;
        }
        // A fresh oval drawable per dot on each call. The dot at index is opaque white (-1) and
        // the others get the fainter colour.
        int count = dots.getChildCount();
        for (int i = 0; i < count; ++i) {
            LinearLayout container = this.dots;
            if (container == null) {
                AppHelpers2.throwUninitialized("dots");
                throw null;
            }

            View dot = container.getChildAt(i);

            GradientDrawable bg = new GradientDrawable();
            bg.setShape(1);

            bg.setColor(i == this.index ? -1 : 1728053247);
            dot.setBackground(bg);

        }

        // No app bound: the app name is cleared, welcome strings are shown, and fadeInText fades
        // the hero out.
        if (item == null) {

            TextView appName = this.appName;
            if (appName == null) {
                AppHelpers2.throwUninitialized("appName");
                throw null;
            }
            appName.setText("");
            TextView title = this.title;
            if (title == null) {
                AppHelpers2.throwUninitialized("title");
                throw null;
            }
            title.setText(this.getString(R.string.ux_shelf_welcome));
            TextView subtitle = this.subtitle;
            if (subtitle == null) {
                AppHelpers2.throwUninitialized("subtitle");
                throw null;
            }
            subtitle.setText(this.getString(R.string.ux_shelf_welcome_sub));
            this.fadeInText();

            return;
        }

        String label = item.label;
        TextView appName = this.appName;
        if (appName == null) {
            AppHelpers2.throwUninitialized("appName");
            throw null;
        }
        // Locale.ROOT keeps the upper-casing independent of the device language.
        appName.setText(label.toUpperCase(Locale.ROOT));

        if (program != null) {

            TextView title = this.title;
            if (title == null) {
                AppHelpers2.throwUninitialized("title");
                throw null;
            }
            title.setText(program.title);
            TextView subtitle = this.subtitle;
            if (subtitle == null) {
                AppHelpers2.throwUninitialized("subtitle");
                throw null;
            }
            String description = program.subtitle;
            // A null program subtitle shows as empty text, not "null".
            subtitle.setText(description != null ? description : "");
            View textShade = this.textShade;
            if (textShade == null) {
                AppHelpers2.throwUninitialized("textShade");
                throw null;
            }
            textShade.animate().alpha(1.0F).setDuration(250L).start();

            // SwitchingCallback receives the program and is applied to the incoming hero image
            // before it fades in.
            this.transitionHero(false, new SwitchingCallback(4, this, program));

        } else {

            // An app with no program at index keeps its label as title, shows the no-content
            // string and fades the hero out.
            TextView title = this.title;
            if (title == null) {
                AppHelpers2.throwUninitialized("title");
                throw null;
            }
            title.setText(label);
            TextView subtitle = this.subtitle;
            if (subtitle == null) {
                AppHelpers2.throwUninitialized("subtitle");
                throw null;
            }
            subtitle.setText(this.getString(R.string.cinema_no_content));
            this.fadeInText();
        }
    }

    public final LinearLayout.LayoutParams cardLayoutParams(int index) {
        // With cardWidth 160 and cardHeight 90 this gives 160 × 118 dp; only cards after the first
        // get a 20 dp start gap.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(this.dp(this.cardWidth), this.dp(this.cardHeight + 28));
        if (index > 0) {
            params.setMarginStart(this.dp(20));
        }

        return params;
    }

    /**
     * The outer frame is sized by cardLayoutParams and holds the artwork frame at the top plus a
     * 28 dp label aligned to the bottom (gravity 80), so the label sits under the artwork.
     */
    public final FrameLayout createCard(final AppInfo3 data, boolean isDark) {
        Context context = this.requireContext();
        FrameLayout skinLayout = new FrameLayout(context);
        // The outer frame does not clip, so the focus scale and raised elevation of the artwork
        // can draw beyond it.
        skinLayout.setClipChildren(false);
        skinLayout.setClipToPadding(false);
        FrameLayout artworkLayout = new FrameLayout(context);
        artworkLayout.setFocusable(true);
        artworkLayout.setClickable(true);
        // The artwork frame is the focus and click target; the outline clips the icon to 12 dp
        // rounded corners.
        artworkLayout.setClipToOutline(true);
        artworkLayout.setOutlineProvider(new RoundedOutlineProvider(0, (float) this.dp(12)));

        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius((float) this.dp(12));
        bg.setColor(872415231);
        artworkLayout.setBackground(bg);
        ImageView artLayout = new ImageView(context);
        artLayout.setScaleType(ImageView.ScaleType.CENTER_CROP);
        artworkLayout.addView(artLayout, new FrameLayout.LayoutParams(-1, -1));
        ViewGroup.LayoutParams screenParams = new FrameLayout.LayoutParams(this.dp(this.cardWidth), this.dp(this.cardHeight));
        skinLayout.addView(artworkLayout, screenParams);
        TextView label = new TextView(context);
        label.setText(data.label);
        label.setTextSize(13.0F);
        label.setTextColor(-1);
        label.setGravity(17);
        label.setMaxLines(1);
        label.setEllipsize(TextUtils.TruncateAt.END);
        label.setAlpha(0.7F);
        label.setShadowLayer(6.0F, 0.0F, 1.0F, -872415232);
        skinLayout.addView(label, new FrameLayout.LayoutParams(-1, this.dp(28), 80));
        PackageManager pm = context.getPackageManager();
        // The icon loads in a coroutine in this fragment's scope, using the PackageManager, and
        // fills artLayout after createCard has already returned the card.
        Coroutines.launch(Coroutines.scopeOf(this), null, 0, new IconLoadCoroutine(artLayout, artworkLayout, this, pm, data, null), 3);

        artworkLayout.setOnClickListener(new ClickDispatcher2(data, 0));

        // Only isDark cards are registered for lookup by id.
        if (isDark) {
            this.cardsByKey.put(data.id, artworkLayout);
        }

        artworkLayout.setOnFocusChangeListener(new CardFocusListener(this, artworkLayout, label, isDark, data, skinLayout));
        return skinLayout;
    }

    /**
     * Uses the same outer and artwork frame layout as createCard, but with a diagonal gradient, a
     * white gear icon and a fixed title. It is not entered in cardsByKey, and its label has no
     * ellipsis.
     */
    public final FrameLayout createSettingsCard() {
        Context context = this.requireContext();
        FrameLayout shellLayout = new FrameLayout(context);
        shellLayout.setClipChildren(false);
        shellLayout.setClipToPadding(false);
        FrameLayout artworkLayout = new FrameLayout(context);
        artworkLayout.setFocusable(true);
        artworkLayout.setClickable(true);
        artworkLayout.setClipToOutline(true);
        artworkLayout.setOutlineProvider(new RoundedOutlineProvider(0, (float) this.dp(12)));

        float radius = (float) dp(12);
        // Both gradient stops come from one base colour, blended once toward white and once toward
        // black.
        int bg = ColorUtils.blendARGB(-9735552, -1, 0.15f);
        int bg2 = ColorUtils.blendARGB(-9735552, -16777216, 0.35f);

        GradientDrawable bg1 = new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[]{bg, bg2});
        bg1.setCornerRadius(radius);
        artworkLayout.setBackground(bg1);
        ImageView gearLayout = new ImageView(context);
        gearLayout.setImageResource(R.drawable.ic_ts_home_settings);
        gearLayout.setColorFilter(-1);
        gearLayout.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Integer maths: a cardHeight of 90 gives 90 * 3 / 10 = 27, so dp(27) of padding on every
        // side.
        int pad = this.dp(this.cardHeight * 3 / 10);
        gearLayout.setPadding(pad, pad, pad, pad);
        artworkLayout.addView(gearLayout, new FrameLayout.LayoutParams(-1, -1));
        ViewGroup.LayoutParams screenParams = new FrameLayout.LayoutParams(dp(cardWidth), dp(cardHeight));
        shellLayout.addView(artworkLayout, screenParams);
        TextView label = new TextView(context);

        label.setText(this.getString(R.string.personalize_settings_title));
        label.setTextSize(13.0F);
        label.setTextColor(-1);
        label.setGravity(17);
        label.setMaxLines(1);
        label.setAlpha(0.7F);
        shellLayout.addView(label, new FrameLayout.LayoutParams(-1, this.dp(28), 80));

        artworkLayout.setOnClickListener(new ActionClickListener(1));

        artworkLayout.setOnFocusChangeListener(new FocusHandler(this, artworkLayout, label, shellLayout, 1));

        return shellLayout;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate, which runs once per fragment instance, so recreating the view
        // does not add another observer.
        PackageChangeNotifier.observe(this, new ShelfCallback(this, 0));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = this.requireContext();
        TsTheme theme = ThemeProvider.current(context);
        this.theme = theme;
        Object lowEnd;

        try {
            // Any Throwable from the profile lookup becomes a ResultFailure, which the next lines
            // map to reduceMotion false.
            lowEnd = DeviceInfoProvider.INSTANCE.get(context).tier == common.PerformanceClass.LOW;
        } catch (Throwable e) {
            lowEnd = new FailureResult3(e);
        }

        Boolean fallback = Boolean.FALSE;
        this.reduceMotion = (Boolean) (lowEnd instanceof FailureResult3 ? fallback : lowEnd);

        KeyDispatchFrameLayout rootInstance = new KeyDispatchFrameLayout(context, this, 0);

        // The root does not clip, so scaled cards near its edges stay fully drawn.
        rootInstance.setClipChildren(false);
        rootInstance.setClipToPadding(false);
        this.root = rootInstance;
        return rootInstance;
    }

    @Override
    public final void onDestroyView() {
        // Drops autoAdvance and every other pending post, so none of them runs against views that
        // are being torn down.
        this.handler.removeCallbacksAndMessages(null);

        Job job = this.autoScrollJob;

        if (job != null) {
            job.cancel(null);
        }

        Animator animator = this.heroAnimator;
        if (animator != null) {
            animator.cancel();
        }

        super.onDestroyView();
    }

    @Override
    public final void onResume() {
        super.onResume();
        Context context = this.getContext();
        if (context != null) {
            Context appContext = context.getApplicationContext();
            if (appContext != null) {
                // Passes the application context to RefreshCoroutine, and the launch is skipped
                // while the fragment is detached.
                Coroutines.launch(Coroutines.scopeOf(this), null, 0, new RefreshCoroutine(this, appContext, null), 3);
            }
        }
    }

    /**
     * A summary of "Cloudy" with degrees 18 gives "Cloudy 18°"; a null feed clears the view.
     */
    public static final void bindTitle(TextView view, FeedResult feed) {
        CharSequence text = "";

        if (feed != null) {
            text = feed.summary() + " " + feed.degrees + "°";
        }

        view.setText(text);
    }

    public final int dp(int value) {
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP. The cast truncates, so 7 dp at density 1.5 gives
        // 10.5, which becomes 10 px.
        float res = TypedValue.applyDimension(1, (float) value, this.getResources().getDisplayMetrics());
        return (int) res;
    }

    /**
     * Depth-first search that returns the first view that is both focusable and VISIBLE (0). A
     * parent that fails the test is still searched through its children in order, and a null view
     * or no match gives null.
     */
    public static View findFocusable(View view) {
        if (view == null) {
            return null;
        } else {
            boolean focusable;
            if (view.isFocusable() && view.getVisibility() == 0) {
                focusable = true;
            } else {
                focusable = false;
            }

            if (focusable) {
                return view;
            } else {
                View found;
                if (view instanceof ViewGroup) {
                    ViewGroup group = (ViewGroup) view;
                    int count = group.getChildCount();

                    for (int i = 0; i < count; ++i) {
                        found = group.getChildAt(i);
                        View it = findFocusable(found);
                        if (it != null) {
                            return it;
                        }
                    }

                    found = null;
                } else {
                    found = null;
                }

                return found;
            }
        }
    }

    /**
     * The outgoing back image becomes the new front. Any running hero animation is cancelled,
     * onCover paints the image, the image is reinserted into root, and the two fields swap. isOut
     * fades the hero away; otherwise the new image fades in.
     */
    public final void transitionHero(final boolean isOut, Mapper onCover) {

        ImageView back = this.heroBack;
        if (back == null) {
            AppHelpers2.throwUninitialized("heroBack");
            throw null;
        }

        ImageView front = this.heroFront;
        if (front == null) {
            AppHelpers2.throwUninitialized("heroFront");
            throw null;
        }

        Animator running = this.heroAnimator;
        if (running != null) {
            running.cancel();
        }

        back.animate().cancel();

        // The old back image's animations are cancelled first, so a leftover zoom cannot overwrite
        // the scale reset below.
        onCover.apply(back);

        ViewGroup container = this.root;
        if (container == null) {
            AppHelpers2.throwUninitialized("root");
            throw null;
        }

        container.removeView(back);

        container = this.root;
        if (container == null) {
            AppHelpers2.throwUninitialized("root");
            throw null;
        }

        container.addView(back, 1, new FrameLayout.LayoutParams(-1, -1));

        // From here on, back and front refer to the incoming and outgoing images, while the fields
        // already hold the swapped roles.
        this.heroBack = front;
        this.heroFront = back;
        // The scale is reset so each new image starts its zoom from 1.0.
        back.setScaleX(1.0F);
        back.setScaleY(1.0F);

        // Fade-out: the new image stays invisible, and the old image fades over 400 ms from its
        // current alpha, so an interrupted fade does not jump.
        if (isOut) {

            back.setAlpha(0.0F);

            if (!this.reduceMotion) {

                ObjectAnimator fadeOut = ObjectAnimator.ofFloat(front, View.ALPHA, new float[]{front.getAlpha(), 0.0f}).setDuration(400L);
                fadeOut.start();

                this.heroAnimator = fadeOut;
                return;
            }

            front.setAlpha(0.0F);
            return;
        }

        // Fade-in: the new image goes from 0 to 1 over 500 ms, and HeroFadeListener receives both
        // images.
        if (!this.reduceMotion) {

            ObjectAnimator fadeIn = ObjectAnimator.ofFloat(back, View.ALPHA, new float[]{0.0f, 1.0f}).setDuration(500L);
            fadeIn.addListener(new HeroFadeListener(this, back, front));
            fadeIn.start();

            this.heroAnimator = fadeIn;

            // slow zoom from 1.0 to 1.06 while the new artwork is shown
            back.animate().scaleX(1.06F).scaleY(1.06F).setInterpolator(new LinearInterpolator()).setDuration(7000L).start();
            return;
        }

        // With reduced motion the swap is instant: the new image is fully shown and the old one
        // hidden.
        back.setAlpha(1.0F);
        front.setAlpha(0.0F);
    }

    /**
     * Used for the states without program artwork: the text shade dims to 0.55 and the hero fades
     * out through transitionHero.
     */
    public final void fadeInText() {
        View textShade = this.textShade;
        if (textShade == null) {
            AppHelpers2.throwUninitialized("textShade");
            throw null;
        }

        textShade.animate().alpha(0.55F).setDuration(250L).start();
        this.transitionHero(true, new ShelfCallback(this, 1));
    }
}
