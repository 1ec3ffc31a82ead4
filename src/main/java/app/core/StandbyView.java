/*
 * Shows a full-screen standby scene: a background effect chosen by BackgroundStyle, an optional GL
 * surface beneath a content canvas, and a floating time/date panel on top. The constructor decides
 * lite mode and reduced motion once, then calls rebuildEffect, which drops every child and the old
 * effect and builds them again. A generation counter, raised by every rebuild and every stop, is
 * passed with this view to each ValueBox and PublishTask. stopAnimation drops posted callbacks,
 * pauses GL, swaps in a fresh scope and releases the effect. onSizeChanged forwards sizes to the
 * effect, the GL job and a posted LayoutScaler.
 */
package app.core;

import android.app.ActivityManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import tss.t.tslauncher.tv.R;

public final class StandbyView extends FrameLayout {
    public final ContextWrapper context;
    public final BackgroundStyle style;
    /**
     * Fixed at construction; later changes to the preference or system setting are not seen by
     * this instance.
     */
    public final boolean reduceMotion;
    public BaseRenderer effect;
    public EffectHost glView;
    public final ContentCanvas contentView;
    public LinearLayout infoPanel;
    public TextView timeView;
    public TextView dateView;
    public final NotifyRunnable refreshTask;
    public ScopeHolder scope;

    /**
     * When true, no EffectHost is created, even for BackgroundEffect styles.
     */
    public boolean useLiteMode;
    public long startTime;
    /**
     * Only its value modulo 4 is used, to pick a drift corner.
     */
    public int motionStep;
    public TextView creditView;
    /**
     * Raised before each rebuild's ValueBox and PublishTask are made, and again in stopAnimation.
     */
    public int generation;
    public boolean running;

    public StandbyView(ContextWrapper ctx, BackgroundStyle style) {
        super(ctx);
        context = ctx;
        this.style = style;
        NoRetryHandler handler = new NoRetryHandler();
        kotlinx.coroutines.CoroutineDispatcher defaultDispatcher = kotlinx.coroutines.Dispatchers.getDefault();
        // The scope pairs a NoRetryHandler with the main dispatcher; stopAnimation cancels it and
        // builds a replacement the same way.
        scope = ScopeFactory.createScopeWithJob(
                AppHelpers2.plusContext(handler, kotlinx.coroutines.Dispatchers.getMain()));

        // Detect device capability for performance optimization
        DeviceTier tier = DeviceTierResolver.getTier(ctx);
        Object systemService = ctx.getSystemService("activity");
        ActivityManager am = systemService instanceof ActivityManager
                ? (ActivityManager) systemService : null;
        // A missing ActivityManager counts as not low-RAM, so the DeviceInfoProvider check decides
        // instead.
        boolean isLowEnd = am != null && am.isLowRamDevice();
        if (!isLowEnd) {
            Object devInfoResult;
            // Any throwable from the device-info lookup becomes a FailureResult3, which is then
            // read as false (not low-end).
            try {
                boolean isLow = DeviceInfo.get(ctx).priority == Priority.LOW;
                devInfoResult = isLow;
            } catch (final Throwable th) {
                devInfoResult = new FailureResult3(th);
            }
            if (devInfoResult instanceof FailureResult3) {
                devInfoResult = false;
            }
            isLowEnd = (Boolean) devInfoResult;
        }
        // LITE and FULL override detection, and AUTO follows it; for example, AUTO on a low-RAM
        // device gives lite mode.
        useLiteMode = switch (tier) {
            case LITE -> true;
            case FULL -> false;
            case AUTO -> isLowEnd;
            default -> throw new UnknownStateException();
        };
        List<?> tierOptions = DeviceTierResolver.options;

        // Reduced motion: app preference, or system animations switched off
        boolean accessibilityReduceMotion;
        // The app's own reduce_motion preference wins; otherwise motion counts as reduced only
        // when the global animator duration scale is exactly 0, with 1.0 used when the setting is
        // absent and false on any read failure.
        if (context.getApplicationContext().getSharedPreferences("ts_screensaver", Context.MODE_PRIVATE)
                .getBoolean("reduce_motion", false)) {
            accessibilityReduceMotion = true;
        } else {
            Object motionResult;
            try {
                motionResult = Settings.Global.getFloat(
                        context.getContentResolver(),
                        Settings.Global.ANIMATOR_DURATION_SCALE, 1.0f) == 0.0f;
            } catch (final Throwable th) {
                motionResult = new FailureResult3(th);
            }
            if (motionResult instanceof FailureResult3) {
                motionResult = false;
            }
            accessibilityReduceMotion = (Boolean) motionResult;
        }
        reduceMotion = accessibilityReduceMotion;

        // Uptime, so the value does not jump when the wall clock is changed.
        startTime = SystemClock.uptimeMillis();

        // Content view; added above the GL view in rebuildEffect()
        contentView = new ContentCanvas(this);

        setBackgroundColor(0xFF000000); // pure black base
        setClipChildren(true);
        setLayoutDirection(LAYOUT_DIRECTION_LTR); // LTR so gravities map predictably

        // refreshTask is assigned only after this first rebuild, so nothing reached from
        // rebuildEffect may depend on it.
        rebuildEffect();
        refreshTask = new NotifyRunnable(0, this);
    }

    // ---- effect rebuild ----

    public final void rebuildEffect() {
        // Raised first so the ValueBox and PublishTask built below carry the new value.
        generation++;
        removeAllViews();
        if (effect != null) effect.release();
        // Cleared because a GL surface is rebuilt only for BackgroundEffect styles outside lite
        // mode; otherwise onSizeChanged and stopAnimation would act on a detached surface.
        glView = null;

        ValueBox effectBox = new ValueBox(generation, 13, this);
        switch (style) {
            case ORBIT: effect = new SolarSystemView(effectBox); break;
            case GALLERY: effect = new WatchFaceView(effectBox, ArrayUtils.listOf(new String[]{context.getString(R.string.standby_caption_terraces), context.getString(R.string.standby_caption_lake), context.getString(R.string.standby_caption_dunes)})); break;
            case RAIN: effect = new ScenePainter(effectBox, 1); break;
            case FLIP: effect = new FlipClockRenderer(effectBox); break;
            case COLOR_BOKEH: effect = new ScenePainter(effectBox, 0); break;
            case MIST: effect = new MistEffect(effectBox); break;
            case AURORA: effect = new WatchFaceView(effectBox); break;
            default:
                // Every style not listed falls back to the generic BackgroundEffect, which is the
                // only type that can get a GL surface.
                effect = new BackgroundEffect(effectBox, style);
                break;
        }
        if (effect instanceof BackgroundEffect && !useLiteMode) {
            // EffectHost is a GLSurfaceView drawn below the content view
            glView = new EffectHost(context, style, new PublishTask(generation, this));
            ((BackgroundEffect) effect).released = true;
            // Added before contentView, so the GL surface is drawn underneath it.
            addView(glView, new LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        addView(contentView, new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // With no palette, no time/date panel is built, and applyDrift has nothing to move.
        StylePalette palette = style.getPalette();
        if (palette != null) {
            // Floating info: no card, no panel background.
            TextView time = new TextView(context);
            time.setTypeface(FontCache.get(context));
            time.setTextColor(palette.primaryColor); // primary — high contrast
            time.setIncludeFontPadding(false);
            time.setLetterSpacing(-0.06f);
            // Tabular figures give every digit the same width, so the time text does not shift
            // sideways as digits change.
            time.setFontFeatureSettings("tnum");
            time.setMaxLines(1);

            TextView date = new TextView(context);
            date.setTypeface(FontCache.get(context));
            date.setTextColor(palette.secondaryColor); // secondary — lower emphasis
            date.setMaxLines(1);

            // Accent line
            View accentLine = new View(context);
            GradientDrawable lineBg = new GradientDrawable();
            lineBg.setColor(style.getAccentColor());
            lineBg.setCornerRadius(2f);
            accentLine.setBackground(lineBg);
            accentLine.setVisibility(VISIBLE);

            LinearLayout infoContainer = new LinearLayout(context);
            infoContainer.setOrientation(LinearLayout.VERTICAL);
            // A 0×0 size keeps the accent line in the panel while it takes up no space.
            infoContainer.addView(accentLine, new LinearLayout.LayoutParams(0, 0)); // zero-sized
            infoContainer.addView(time, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            infoContainer.addView(date, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            timeView = time;
            dateView = date;
            infoPanel = infoContainer;
            // With no gravity the panel sits at the top-left in this LTR layout; applyDrift moves
            // it only through translation.
            addView(infoContainer, new LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Fills the new text views right away, so the panel never shows up empty.
            updateClock();
        }

        // Orbit credit attribution
        if (style == BackgroundStyle.ORBIT) {
            creditView = new TextView(context);
            creditView.setText(context.getString(R.string.standby_orbit_credit));
            creditView.setTextColor(0x99AEBAC8); // muted grey-blue at low opacity
            creditView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 12f);
            // BOTTOM|END resolves to bottom-right because the layout direction is forced to LTR.
            addView(creditView, new LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM | Gravity.END));
        }

        requestLayout();

        // If the size is already known, apply it right away
        if (getWidth() > 0) {
            // After a rebuild the view size stays the same, so no size-change callback arrives;
            // the current size is pushed to the new effect and GL view here.
            onSizeChanged(getWidth(), getHeight(), 0, 0);
        }
    }

    // ---- time / date ----

    public final void updateClock() {
        ContextWrapper ctx = context;

        // AM/PM marker, empty in 24h mode
        String amPm = HomeSettings.getBooleanSetting(ctx, "clock_24h") ? "" :
                new SimpleDateFormat("a", Locale.getDefault()).format(new Date());

        // Time: HH:mm or h:mm according to user's 12/24h setting
        if (timeView != null) {
            Calendar cal = Calendar.getInstance();
            int h;
            if (HomeSettings.getBooleanSetting(ctx, "clock_24h")) {
                h = cal.get(Calendar.HOUR_OF_DAY);
            } else {
                // HOUR runs 0–11, so midnight and noon show as 12; for example, 00:30 gives
                // "12:30" and 13:05 gives "1:05".
                h = cal.get(Calendar.HOUR);
                if (h == 0) h = 12;
            }
            int m = cal.get(Calendar.MINUTE);
            String fmt = HomeSettings.getBooleanSetting(ctx, "clock_24h") ? "%02d:%02d" : "%d:%02d";
            // Locale.US keeps ASCII digits in every locale; in 24h mode, 9:05 becomes "09:05".
            timeView.setText(String.format(Locale.US, fmt, h, m));
        }

        // Date line: optional AM/PM, weekday + day + month, optional lunar date
        if (dateView != null) {
            String raw = formatDateLine();
            StringBuilder dateBuilder = new StringBuilder();
            if (amPm.length() > 0) {
                // The result has the form "PM  ·  <date>", or just "<date>" in 24h mode.
                dateBuilder.append(amPm).append("  \u00b7  ");
            }
            dateBuilder.append(raw);

            Object settingsInstance = HomeSettings.INSTANCE;
            if (HomeSettings.getBooleanSetting(ctx, "show_lunar")) {
                String lunar = HomeSettings.getLunarDate(ctx);
                // A null or empty lunar string adds no trailing separator.
                if (!StringUtils.isNullOrEmpty(lunar)) {
                    dateBuilder.append("  \u00b7  ").append(lunar);
                }
            }
            dateView.setText(dateBuilder.toString());
        }
    }

    public static String formatDateLine() {
        Locale loc = Locale.getDefault();
        // The skeleton (weekday, day, full month) lets each locale choose its own order and
        // punctuation.
        String pattern = DateFormat.getBestDateTimePattern(loc, "EEEEdMMMM");
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, loc);
        String raw = sdf.format(new Date());
        AppHelpers2.requireNonNull(raw);
        // An empty result is returned unchanged; otherwise only a lowercase first character is
        // title-cased and the rest is kept as it is.
        if (raw.length() > 0) {
            StringBuilder sb = new StringBuilder();
            char first = raw.charAt(0);
            if (Character.isLowerCase(first)) {
                AppHelpers2.requireNonNull(loc);
                // Returns a String, so a title-cased character may be longer than one char.
                String titled = AppUtils.toTitleCaseChar(first, loc);
                sb.append(titled);
            } else {
                sb.append(first);
            }
            sb.append(raw.substring(1));
            return sb.toString();
        }
        return raw;
    }

    // ---- anti-burn-in drift ----

    /**
     * Moves the info panel to one of four corners of a small square,
     * picked by motionStep and scaled by the given size.
     */
    public final void applyDrift(int steps) {
        final LinearLayout infoContainer = infoPanel;
        if (infoContainer == null) return;
        // The offset is in pixels, so steps of 1000 give a shift of 4 px. Corners cycle through
        // (0,0), (s,0), (s,s), (0,s) as motionStep goes 0 to 3.
        float shift = steps * 0.004f;
        float[] dx = { 0f, shift, shift, 0f };
        float[] dy = { 0f, 0f, shift, shift };
        int step = (motionStep % 4);
        infoContainer.setTranslationX(dx[step]);
        infoContainer.setTranslationY(dy[step]);
    }

    // ---- animation loop ----

    public final void stopAnimation() {
        running = false;
        // Removes only the pending refreshTask posts; a task that is already running is not
        // interrupted.
        removeCallbacks(refreshTask);
        // stop the content view's draw loop
        contentView.removeCallbacks(contentView.drawRunnable);
        // pause the GL render thread
        if (glView != null) glView.onPause();
        // The old scope is cancelled and a new one takes its place, so work can still be launched
        // after a stop.
        ScopeFactory.cancelScope(scope);
        NoRetryHandler handler = new NoRetryHandler();
        kotlinx.coroutines.CoroutineDispatcher defaultDispatcher = kotlinx.coroutines.Dispatchers.getDefault();
        scope = ScopeFactory.createScopeWithJob(
                AppHelpers2.plusContext(handler, kotlinx.coroutines.Dispatchers.getMain()));
        // Any ValueBox or PublishTask made before this point now holds an older generation than
        // the view.
        generation++;
        // Release the effect after the generation bump
        if (effect != null) effect.release();
    }

    @Override
    public final void onDetachedFromWindow() {
        // Stops before super so callbacks and the GL thread are halted while the view is still
        // attached.
        stopAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero width or height is ignored, so a collapsed view leaves the effect's last size in
        // place.
        if (w != 0 && h != 0) {
            // Pass the new size to the effect when it changed
            if (effect != null && (w != effect.width || h != effect.height)) {
                // The effect is resized only when the size really changes, so repeated calls with
                // the same size skip onResize.
                effect.width = w;
                effect.height = h;
                effect.onResize();
            }
            if (glView != null) {
                int gen = generation;
                // Built with the current generation; the job uses the style's first key, the new
                // size and a callback that holds glView.
                ValueBox qKey = new ValueBox(gen, 13, this);
                qKey.launchJob((CacheKey2) style.bitmapKeys().get(0), w, h, new ActionCallback2(0, glView));
            }
            // Posted, so LayoutScaler runs after this callback returns rather than inside it.
            post(new LayoutScaler(this, w, h));
        }
    }

}
