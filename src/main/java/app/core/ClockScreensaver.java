/*
 * Builds and runs a full-screen clock screensaver on the main thread. The constructor builds a
 * black FrameLayout and a bottom hint line. When the resolved style supplies a scene, the layout
 * holds a StandbyView. Otherwise it holds a ParticleGlowView and a vertical block of time, date
 * and weather. start() drives whichever path was built: the GL path resumes the GL view and
 * schedules its minute refresh, while the text path fills the clock, schedules minute ticks on the
 * Handler and shows cached weather. placeInfo, updateClock and showWeather serve the text path,
 * and release() stops the GL animation, clears every Handler callback and passes the coroutine
 * scope to bB0.O.
 */
package app.core;

import kotlinx.coroutines.CoroutineDispatcher;
import android.content.ContextWrapper;
import common.PerformanceClass;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import tss.t.tslauncher.tv.R;

public final class ClockScreensaver
{
    public final ContextWrapper context;
    /**
     * Main-looper Handler; the minute tick is posted here, and release() clears everything queued
     * on it at once.
     */
    public final Handler handler;
    public final LinearLayout infoLayout;
    public final TextView timeView;
    public final TextView dateView;
    public final TextView weatherView;
    public final FrameLayout rootLayout;
    /**
     * Null when the style has no scene; that null is what selects the particle and text path both
     * in the layout and in start().
     */
    public final StandbyView glView;
    public final TextView hintView;
    public final ScopeHolder scope;
    public final DelayedTask minuteTick;
    
    public ClockScreensaver(final ContextWrapper context, final boolean showHint) {
        this.context = context;
        this.handler = new Handler(Looper.getMainLooper());
        final ExceptionHandler exceptionHandler = new ExceptionHandler();
        final CoroutineDispatcher dispatcher = DispatcherHolder.instance;
        this.scope = ScopeFactory.createScopeWithJob(AppHelpers2.plusContext(exceptionHandler, kotlinx.coroutines.Dispatchers.getMain()));
        boolean fallback = false;
        Object lowPerformance;
        try {
            // Any exception from the device lookup is caught and wrapped in Failure, which is then
            // replaced by the false fallback, so a failing lookup counts as not low performance
            // instead of crashing construction.
            lowPerformance = DeviceInfoProvider.INSTANCE.get(context).tier == PerformanceClass.LOW;
        }
        catch (Throwable throwable) {
            lowPerformance = new FailureResult3(throwable);
        }
        if (lowPerformance instanceof FailureResult3) {
            lowPerformance = fallback;
        }
        final boolean isLowPerformance = (boolean)lowPerformance;
        final ScreensaverStyle style = DeviceTierResolver.getCurrentStyle(context);
        final BackgroundStyle scene = style.getScene();
        Object gl;
        // A non-null scene picks the GL renderer; otherwise glView stays null and the particle
        // background is used.
        if (scene != null) {
            gl = new StandbyView(context, scene);
        }
        else {
            gl = null;
        }
        this.glView = (StandbyView)gl;
        (this.timeView = new TextView(context)).setTextSize(84.0f);
        this.timeView.setTypeface(FontCache.typeface(context));
        this.timeView.setTextColor(-637534209);
        this.timeView.setIncludeFontPadding(false);
        (this.dateView = new TextView(context)).setTextSize(22.0f);
        this.dateView.setTypeface(FontCache.typeface(context));
        this.dateView.setTextColor(-1711276033);
        (this.weatherView = new TextView(context)).setTextSize(20.0f);
        this.weatherView.setTypeface(FontCache.typeface(context));
        this.weatherView.setTextColor(-1711276033);
        // Weather starts GONE and only showWeather makes it visible, so an empty line takes no
        // space in the block.
        this.weatherView.setVisibility(8);
        final LinearLayout infoLayout = new LinearLayout(context);
        // Orientation 1 is LinearLayout.VERTICAL, stacking time, date and weather from top to
        // bottom.
        infoLayout.setOrientation(1);
        infoLayout.addView((View)this.timeView);
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
        // Unit 1 is COMPLEX_UNIT_DIP, so this converts a 6 dp gap under the time into pixels for
        // the current display density.
        layoutParams.topMargin = (int)TypedValue.applyDimension(1, 6.0f, this.context.getResources().getDisplayMetrics());
        infoLayout.addView((View)this.dateView, layoutParams);
        final LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-2, -2);
        layoutParams2.topMargin = (int)TypedValue.applyDimension(1, 4.0f, this.context.getResources().getDisplayMetrics());
        infoLayout.addView((View)this.weatherView, layoutParams2);
        // The block starts fully transparent, and nothing in the constructor makes it visible.
        infoLayout.setAlpha(0.0f);
        this.infoLayout = infoLayout;
        (this.hintView = new TextView(context)).setText((CharSequence)context.getString(R.string.screensaver_hint));
        this.hintView.setTextSize(15.0f);
        this.hintView.setTextColor(-2130706433);
        final TextView hintView = this.hintView;
        int visibility;
        if (showHint) {
            visibility = 0;
        }
        else {
            visibility = 8;
        }
        hintView.setVisibility(visibility);
        final FrameLayout rootLayout = new FrameLayout(context);
        rootLayout.setBackgroundColor(-16777216);
        // Only the fallback branch attaches infoLayout; with a GL view, the text block is built
        // but never added to the root.
        if (this.glView != null) {
            rootLayout.addView((View)this.glView, new FrameLayout.LayoutParams(-1, -1));
        }
        else {
            rootLayout.addView((View)new ParticleGlowView(context, style, ThemeProvider.current(context).accent, isLowPerformance), new FrameLayout.LayoutParams(-1, -1));
            rootLayout.addView((View)this.infoLayout, new FrameLayout.LayoutParams(-2, -2));
        }
        // Gravity 81 is BOTTOM | CENTER_HORIZONTAL, so the hint sits centred 28 dp above the
        // bottom edge on both paths.
        final FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(-2, -2, 81);
        layoutParams3.bottomMargin = (int)TypedValue.applyDimension(1, 28.0f, this.context.getResources().getDisplayMetrics());
        rootLayout.addView((View)this.hintView, layoutParams3);
        this.rootLayout = rootLayout;
        this.minuteTick = new DelayedTask(25, this);
    }
    
    /**
     * Builds "temperature  condition" and appends "  ·  location" only when location is not blank,
     * then makes weatherView visible; with a blank location, only the first two parts appear.
     */
    public final void showWeather(final FeedResult weatherInfo) {
        final StringBuilder sb = new StringBuilder();
        sb.append(weatherInfo.temperature());
        sb.append("  ");
        sb.append(weatherInfo.condition());
        final String location = weatherInfo.location;
        if (!StringUtils.isBlank(location)) {
            sb.append("  ");
            sb.append((CharSequence)"\u00b7");
            sb.append("  ");
            sb.append(location);
        }
        final String string = sb.toString();
        this.weatherView.setText((CharSequence)string);
        this.weatherView.setVisibility(0);
    }
    
    /**
     * Sets the time text, then the date line; the lunar date is appended after a middle dot only
     * when the show_lunar flag is on and the lunar text is not blank.
     */
    public final void updateClock() {
        final Object settings = HomeSettings.INSTANCE;
        final String time = HomeSettings.formatClockTime(this.context);
        this.timeView.setText((CharSequence)time);
        final StringBuilder sb = new StringBuilder();
        sb.append(HomeSettings.formatWeekdayDate(this.context, System.currentTimeMillis()));
        if (HomeSettings.getBooleanSetting(this.context, "show_lunar")) {
            final String lunar = HomeSettings.getLunarDate(this.context);
            if (!StringUtils.isBlank(lunar)) {
                sb.append("  ");
                sb.append((CharSequence)"\u00b7");
                sb.append("  ");
                sb.append(lunar);
            }
        }
        final String string = sb.toString();
        this.dateView.setText((CharSequence)string);
    }
    
    // Moves the clock block to a random spot inside the screen margins.
    public final void placeInfo(final boolean animate) {
        final FrameLayout rootLayout = this.rootLayout;
        final int width = ((View)rootLayout).getWidth();
        final int height = ((View)rootLayout).getHeight();
        // A zero size means the root has not been laid out yet, so positioning is skipped rather
        // than computed against zero bounds.
        if (width == 0 || height == 0) {
            return;
        }
        final LinearLayout infoLayout = this.infoLayout;
        // measure(0, 0) passes UNSPECIFIED specs, giving the block's natural size for the bounds
        // computed below.
        infoLayout.measure(0, 0);
        final float xRatio = 0.06f;
        final float widthF = width;
        // The margins are 6% of the width and 8% of the height; on a 1920x1080 root that is 115 px
        // and 86 px.
        int marginX = (int)(widthF * xRatio);
        final float yRatio = 0.08f;
        final float heightF = height;
        int marginY = (int)(heightF * yRatio);
        int maxX = width - ((View)infoLayout).getMeasuredWidth() - marginX;
        // For a 1920-wide root and a 600-wide block, maxX = 1920 - 600 - 115 = 1205. A block wider
        // than the space between the margins would push maxX below marginX, and clamping keeps the
        // random range from inverting by pinning x to the margin.
        if (maxX < marginX) {
            maxX = marginX;
        }
        int maxY = height - ((View)infoLayout).getMeasuredHeight() - marginY;
        if (maxY < marginY) {
            maxY = marginY;
        }
        final float x = FontScaleBase.instance.randomBetween(marginX, maxX + 1);
        final float y = FontScaleBase.instance.randomBetween(marginY, maxY + 1);
        // Without animation the block jumps straight to x and y. Otherwise it fades to alpha 0
        // over 700 ms, and TranslateRunnable receives x and y when the fade ends.
        if (!animate) {
            ((View)infoLayout).setTranslationX(x);
            ((View)infoLayout).setTranslationY(y);
            return;
        }
        ((View)infoLayout).animate().alpha(0.0f).setDuration(700L).withEndAction((Runnable)new TranslateRunnable(this, x, y)).start();
    }
    
    /**
     * Stops the GL animation if there is one and removes every callback and message on the
     * Handler, since the null token matches all of them, including a pending minute tick. It then
     * hands the scope to bB0.O.
     */
    public final void release() {
        final StandbyView glView = this.glView;
        if (glView != null) {
            glView.stopAnimation();
        }
        this.handler.removeCallbacksAndMessages((Object)null);
        ScopeFactory.cancelScope(this.scope);
    }
    
    public final void start() {
        // A visible hint waits 5 s, fades out over 1.2 s, and then ScreensaverAction with code 0
        // runs.
        if (this.hintView.getVisibility() == 0) {
            ((View)this.hintView).animate().alpha(0.0f).setStartDelay(5000L).setDuration(1200L).withEndAction((Runnable)new ScreensaverAction(this, 0)).start();
        }
        final StandbyView glView = this.glView;
        if (glView != null) {
            // The running flag makes a repeated start() on the GL path do nothing.
            if (!glView.running) {
                glView.running = true;
                glView.startTime = SystemClock.uptimeMillis();
                final GLSurfaceView glView2 = glView.glView;
                if (glView2 != null) {
                    glView2.onResume();
                }
                // Delay to the next whole minute plus 30 ms: at 45,000 ms past the minute it is
                // 60000 - 45000 + 30 = 15,030 ms.
                glView.postDelayed(glView.refreshTask, 60000L - System.currentTimeMillis() % 60000L + 30);
                final View creditView = glView.creditView;
                if (creditView != null) {
                    final ViewPropertyAnimator animate = creditView.animate();
                    if (animate != null) {
                        final ViewPropertyAnimator alpha = animate.alpha(0.0f);
                        if (alpha != null) {
                            // The credit view waits 10 s, then fades out over 1.5 s.
                            final ViewPropertyAnimator startDelay = alpha.setStartDelay(10000L);
                            if (startDelay != null) {
                                final ViewPropertyAnimator duration = startDelay.setDuration(1500L);
                                if (duration != null) {
                                    duration.start();
                                }
                            }
                        }
                    }
                }
                glView.contentView.invalidate();
                // Lite mode skips the cached-background check entirely.
                if (!glView.useLiteMode) {
                    final kotlinx.coroutines.sync.Mutex log = WebpUtils.log;
                    final ContextWrapper context = glView.context;
                    final List keys = glView.style.bitmapKeys();
                    // An empty key list leaves nothing to verify, so start() ends here.
                    if (keys != null && keys.isEmpty()) {
                        return;
                    }
                    // Refresh once any cached background file is missing.
                    for (final Object item : keys) {
                        final CacheKey2 cacheKey2 = (CacheKey2)item;
                        final kotlinx.coroutines.sync.Mutex log2 = WebpUtils.log;
                        if (!WebpUtils.cacheFile(context, cacheKey2).isFile()) {
                            // One DeferredRefresh is launched, tagged with the current generation,
                            // at the first missing file; break prevents further launches when
                            // several files are missing.
                            Coroutines.launch(glView.scope, null, 0, new DeferredRefresh(glView, glView.generation, null), 3);
                            break;
                        }
                    }
                }
            }
        }
        else {
            // Text path: the time is shown at once instead of waiting for the first tick.
            this.updateClock();
            final ScreensaverAction action = new ScreensaverAction(this, 1);
            ((View)this.rootLayout).post((Runnable)action);
            // The first tick lands 50 ms past the next minute boundary; at 20,000 ms into the
            // minute that is 40,050 ms.
            this.handler.postDelayed((Runnable)this.minuteTick, 60000L - System.currentTimeMillis() % 60000L + 50);
            // 10800000 ms is three hours; a null result leaves weatherView hidden.
            final FeedResult weather = AppGridLoader.loadCachedWeather(this.context, 10800000L);
            if (weather != null) {
                this.showWeather(weather);
            }
            // HostInstallJob is launched in this instance's scope, the same scope that release()
            // hands to bB0.O.
            Coroutines.launch(this.scope, null, 0, new HostInstallJob(this, null), 3);
        }
    }
}
