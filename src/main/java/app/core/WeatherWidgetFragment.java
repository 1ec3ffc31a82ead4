/*
 * Builds a free-positioned desktop of widget views on a FrameLayout root and supplies the themed
 * pieces placed on it. onCreateView reads the theme and device tier and creates the root. Builders
 * such as createCard, createChip and styleIconTile make views coloured from theme, and addAt
 * places them at dp offsets. Static helpers bind weather payloads to labels and show focus
 * tooltips relative to root. onResume launches a CarouselBlock on the fragment's coroutine scope,
 * and onDestroyView drops all work still queued on handler.
 */
package app.core;

import common.PerformanceClass;

import androidx.fragment.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import tss.t.tslauncher.tv.R;
import tss.t.tslauncher.ui.all_apps.AllAppsActivity;

/**
 * Desktop widget fragment. Builds themed cards, chips and icon tiles and places
 * them on a free-positioned root layout.
 */
public final class WeatherWidgetFragment extends Fragment {

    /**
     * Shared monitor, created once in the static initializer at the end of the class.
     */
    public static final Object lock;

    public FrameLayout root;
    /**
     * True when the device profiler reports the LOW tier; set in onCreateView, and false when
     * profiling throws.
     */
    public boolean frameScheduler;
    /**
     * Assigned in onCreateView; the colour helpers dereference it, so they must not run before the
     * view is created.
     */
    public TsTheme theme;
    /**
     * Posts to the main thread; onDestroyView clears every pending callback on it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Cubic curve with control points (0.2, 0) and (0, 1): a quick start and a long, slow settle.
     */
    public final PathInterpolator interpolator = new PathInterpolator(0.2f, 0f, 0f, 1f);
    public Object lastState = EmptyState.INSTANCE;

    /** Slides the tooltip in, centred below the anchor, while the anchor has focus. */
    public static final void showTooltip(View anchor, TextView tooltip, WeatherWidgetFragment fragment) {
        // Focus may have moved on before this runs, so a tooltip is shown only for the view that
        // still holds focus.
        if (!anchor.isFocused()) {
            return;
        }
        // Measuring with unspecified specs (0) gives the tooltip's natural width, which is needed
        // for centring before it has been laid out.
        tooltip.measure(0, 0);
        int[] anchorLocation = new int[2];
        anchor.getLocationInWindow(anchorLocation);
        int[] rootLocation = new int[2];
        View rootView = fragment.root;
        rootView.getLocationInWindow(rootLocation);
        // Offset of the anchor inside root, because setX is relative to root. Example: anchor at
        // window x 300, root at 100, anchor 200 wide, tooltip 80 wide: x = 200, tooltip x = 100 +
        // 200 − 40 = 260.
        int x = anchorLocation[0] - rootLocation[0];
        tooltip.setX(anchor.getWidth() / 2 + x - tooltip.getMeasuredWidth() / 2);
        // Starts 6dp low and rises into place while fading to full opacity over 140 ms.
        tooltip.setTranslationY(fragment.dp(6));
        tooltip.animate().alpha(1.0F).translationY(0.0F).setDuration(140L).start();
    }

    /** Re-render every label from the latest weather payload (nullable → "—"). */
    public static final void bindWeather(TextView cityView, WeatherWidgetFragment host, TextView tempView,
            TextView conditionView, TextView hiLoView, TextView descriptionView, FeedResult weather) {
        // With no payload, the city label falls back to the weather group title and the
        // description to an unavailable message, while the other labels are dashed or blanked.
        if (weather == null) {
            cityView.setText(host.getString(R.string.personalize_home_group_weather));
            tempView.setText("—");
            conditionView.setText("");
            hiLoView.setText("");
            descriptionView.setText(host.getString(R.string.desktop_weather_unavailable));
            return;
        }

        cityView.setText(weather.city);
        tempView.setText(weather.temperature + "°");
        conditionView.setText(weather.getCondition());
        descriptionView.setText(weather.description);

        // The high/low line needs both values; if either is missing, the line is left empty rather
        // than half filled.
        final Integer hi = weather.high;
        final Integer lo = weather.low;
        hiLoView.setText(hi != null && lo != null ? host.getString(R.string.desktop_weather_hilo, hi, lo) : "");
    }

    /** sRGB channel (0..255) to linear light. */
    public static final double linearChannel(int channel) {
        // Piecewise sRGB decode: below the 0.03928 knee the curve is linear, above it follows a
        // 2.4 power. Example: 255 gives 1.0, and 5 gives 0.0196 / 12.92 ≈ 0.0015.
        double value = channel / 255.0;
        if (value <= 0.03928) {
            return value / 12.92;
        }
        return Math.pow((value + 0.055) / 1.055, 2.4);
    }

    public static void openAllApps(Context context) {
        try {
            // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which lets a context that is not an
            // Activity start the screen. Any failure to start is swallowed, so this call never
            // throws.
            context.startActivity(new Intent(context, AllAppsActivity.class).addFlags(268435456));
        } catch (Throwable e) {
        }
    }

    /** Shows "condition temperature°", or hides the view when there is no weather. */
    public static final void bindWeatherSummary(TextView view, FeedResult weather) {
        String summary;
        if (weather == null) {
            summary = "";
        } else {
            summary = weather.getCondition() + " " + weather.temperature + "°";
        }
        view.setText(summary);
        // 8 is GONE and 0 is VISIBLE, so a missing payload also frees the view's space in its
        // layout.
        view.setVisibility(weather == null ? 8 : 0);
    }

    public final int dp(int value) {
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP. The float result is truncated, so 1dp at density
        // 1.5 gives 1 px.
        return (int) TypedValue.applyDimension(1, value, getResources().getDisplayMetrics());
    }

    public final int getThemeColor() {
        return theme.text;
    }

    public final int getDimmedThemeColor() {
        // Keeps the text colour's RGB and replaces its alpha with 0xb8 (184 of 255, about 72%).
        return theme.text & 0xffffff | 0xb8000000;
    }

    /**
     * radius is in pixels. The style is copied with the theme surface at alpha 0xb3 as its fill.
     * With the liquid_glass flag on, an ElevationShadowDrawable scaled by screen density is
     * returned; otherwise a plain rounded rectangle in that fill.
     */
    public final Drawable createCardBackground(float radius, GlassStyle style) {
        Context context = requireContext();
        GlassStyle tinted = GlassStyle.copy(style, 0, 0, theme.surface & 0xffffff | 0xb3000000, 47);
        if (FeatureFlags.isEnabled(context, "liquid_glass")) {
            return new ElevationShadowDrawable(context.getResources().getDisplayMetrics().density, radius, tinted);
        }
        GradientDrawable drawable = StringFormatter.roundedRect(radius);
        drawable.setColor(tinted.fillColor);
        return drawable;
    }

    public final GradientDrawable createChipBackground() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(dp(8));
        int color = getThemeColor();
        // Relative luminance of the text color picks a light or a dark chip.
        double red = linearChannel(Color.red(color)) * 0.2126;
        double redGreen = linearChannel(Color.green(color)) * 0.7152 + red;
        // Threshold 0.4 on the 0..1 luminance: white text scores 1.0 and gets the first fill and
        // stroke of each pair, while black text scores 0 and gets the second.
        boolean light = linearChannel(Color.blue(color)) * 0.0722 + redGreen > 0.4;
        drawable.setColor(light ? 1308622847 : 1073741824);
        drawable.setStroke(dp(1), light ? 1728053247 : 1291845632);
        return drawable;
    }

    public final TextView createChip(String label, ViewCallback onClick) {
        Context context = requireContext();
        TextView view = new TextView(context);
        view.setText(label);
        view.setTextSize(13.0F);
        view.setTextColor(getThemeColor());
        // Gravity 17 is CENTER. Being focusable and clickable lets D-pad focus reach the chip, and
        // FocusBackgroundListener2 reacts to its focus changes.
        view.setGravity(17);
        view.setPadding(dp(10), dp(5), dp(10), dp(5));
        view.setFocusable(true);
        view.setClickable(true);
        view.setOnClickListener(new CallbackClickListener(4, onClick));
        view.setOnFocusChangeListener(new FocusBackgroundListener2(this, 0));
        return view;
    }

    public final int surfaceWithAlpha(int alpha) {
        // alpha fills the top byte, so it should be 0..255: 128 gives 0x80 over the surface RGB,
        // while 256 shifts out entirely and leaves alpha 0.
        return alpha << 24 | theme.surface & 0xffffff;
    }

    /** Adds a view at a dp position; negative sizes are layout constants and pass through. */
    public final void addAt(View view, int left, int top, int width, int height) {
        ViewGroup rootView = this.root;
        // Example: width 120 at density 2 becomes 240 px, while -1 (MATCH_PARENT) and -2
        // (WRAP_CONTENT) reach LayoutParams as they are. Margins are always treated as dp.
        int widthPx = width >= 0 ? dp(width) : width;
        int heightPx = height >= 0 ? dp(height) : height;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(widthPx, heightPx);
        params.leftMargin = dp(left);
        params.topMargin = dp(top);
        rootView.addView(view, params);
    }

    public final void applyTextShadow(View view) {
        // Only TextViews get a shadow. Containers are walked recursively so nested labels are
        // covered, and other views are left alone.
        if (view instanceof TextView) {
            ((TextView) view).setShadowLayer(dp(4), 0.0F, dp(1), -1728053248);
            return;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            int childCount = group.getChildCount();
            for (int i = 0; i < childCount; i++) {
                applyTextShadow(group.getChildAt(i));
            }
        }
    }

    /** Tints an icon white on a gradient tile shaped by the "icon_shape" setting. */
    public final void styleIconTile(ImageView view, int iconRes, int size, int color) {
        view.setImageResource(iconRes);
        view.setColorFilter(-1);
        // Padding is a fifth of the tile side, using integer division: size 60 gives 12dp, and
        // sizes under 5 give none.
        int padding = dp(size / 5);
        view.setPadding(padding, padding, padding, padding);
        GradientDrawable.Orientation orientation = GradientDrawable.Orientation.TOP_BOTTOM;
        int[] colors = new int[2];
        colors[0] = color;
        float red = Color.red(color);
        // The bottom gradient stop moves each channel 25% of the way from color toward the same
        // channel of -16777216; the top stop is color itself.
        int darkRed = (int) ((Color.red(-16777216) - Color.red(color)) * 0.25F + red);
        float green = Color.green(color);
        int darkGreen = (int) ((Color.green(-16777216) - Color.green(color)) * 0.25F + green);
        float blue = Color.blue(color);
        colors[1] = Color.rgb(darkRed, darkGreen, (int) ((Color.blue(-16777216) - Color.blue(color)) * 0.25F + blue));
        GradientDrawable drawable = new GradientDrawable(orientation, colors);
        Context context = requireContext();
        float tileSize = size;
        IconShape shape;
        // Any lookup failure, including a stored name that is not an IconShape constant (valueOf
        // throws), falls back to ROUNDED.
        try {
            String name = context.getApplicationContext().getSharedPreferences("ts_home_settings", 0)
                    .getString("icon_shape", "ROUNDED");
            shape = IconShape.valueOf(name);
        } catch (Throwable e) {
            shape = IconShape.ROUNDED;
        }
        // cornerRadius works on the tile's dp size, and its result is truncated to whole dp before
        // conversion to pixels.
        drawable.setCornerRadius(dp((int) shape.clampedCornerRadius(tileSize)));
        view.setBackground(drawable);
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final Context context = requireContext();
        theme = ThemeProvider.current(context);

        boolean lowTier;
        try {
            // A profiling failure counts as not low tier, so the view still builds.
            lowTier = DeviceInfoProvider.INSTANCE.get(context).tier == PerformanceClass.LOW;
        } catch (Throwable e) {
            lowTier = false;
        }
        frameScheduler = lowTier;

        final FrameLayout rootView = new FrameLayout(context);
        // With clipping off, children such as lifted or animated views may draw past their own
        // bounds and the root's padding.
        rootView.setClipChildren(false);
        rootView.setClipToPadding(false);
        root = rootView;

        // root starts empty; widgets are added to it afterwards through addAt.
        AppUtils.setupFocusNavigation(rootView);
        return root;
    }

    @Override
    public final void onDestroyView() {
        // A null token removes every pending callback and message, so nothing posted earlier runs
        // against the destroyed views.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Package changes are observed from onCreate, once per fragment instance, before any view
        // exists.
        PackageChangeNotifier.observe(this, new FragmentAction(12, this));
    }

    public final LinearLayout createCard() {
        LinearLayout layout = new LinearLayout(requireContext());
        // Orientation 1 is VERTICAL. The 22dp radius is converted here because
        // createCardBackground takes pixels.
        layout.setOrientation(1);
        layout.setBackground(createCardBackground(dp(22), GlassStyle.DEFAULT));
        layout.setPadding(dp(18), dp(14), dp(18), dp(14));
        return layout;
    }

    @Override
    public final void onResume() {
        super.onResume();
        final Context context = getContext();
        // Without an attached context there is nothing to load. The block receives the application
        // context rather than the fragment's own.
        if (context == null || context.getApplicationContext() == null)
            return;
        // Runs on every resume, so the carousel block is launched afresh each time the fragment
        // comes back.
        Coroutines.launch(Coroutines.scopeFor(this), null, 0, new CarouselBlock(this, context.getApplicationContext(), null), 3);
    }

    static {
        Object nextLock = new Object();
        lock = nextLock;
    }
}
