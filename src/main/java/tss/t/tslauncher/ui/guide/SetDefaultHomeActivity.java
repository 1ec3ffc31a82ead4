/*
 * Builds a scrolling, code-generated guide for making this launcher the default home, and logs
 * funnel events as the user goes through it. onCreate reloads the device profile, logs an open
 * event only on a fresh start, and creates the empty vertical container. onResume reports the
 * result of any method recorded before the user left, then rebuilds every view through
 * refreshGuide. The methods that start a setup action record their method name in pendingMethod,
 * which survives recreation through the saved state, so the next onResume can log whether the
 * launcher became the default. The add helpers append views in call order, so refreshGuide's order
 * is the order on screen.
 */
package tss.t.tslauncher.ui.guide;

import android.app.role.RoleManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Locale;

import app.core.ClickListener2;
import app.core.AppLocaleManager;
import app.core.BaseActivity;
import app.core.DeviceInfoProvider;
import app.core.DeviceProfile;
import app.core.FocusChangeDispatcher2;
import common.Analytics;
import app.core.GuideAction;
import app.core.HomeMethod;
import app.core.HomeSettingsTarget;
import app.core.LauncherHelper;
import app.core.ListUtils;
import app.core.RoleHelper;
import app.core.SwitchCallback;
import app.core.Y0;
import app.core.Task3;
import app.core.TaskDispatcher;
import app.core.ThemeProvider;
import app.core.TsTheme;
import app.core.UnknownStateException;
import kotlin.Pair;

import tss.t.tscore.utils.ContextUtilsKt;
import tss.t.tslauncher.tv.R;

/**
 * Guide for setting this launcher as the default home. Shows the detected
 * device, the current status and step-by-step instructions for each setup
 * method that applies to the device.
 *
 * <p>The guide detects current status:
 *   - Default Home
 *   - Accessibility Service
 *   - Enabled stock launchers
 *   - Google TV / Android version
 */
public final class SetDefaultHomeActivity extends BaseActivity {
    /** The border width of a card that has none. */
    public static final int NO_VALUE = 0;

    /**
     * The single vertical container that every add helper appends to; refreshGuide empties it
     * before rebuilding.
     */
    public LinearLayout content;

    /**
     * The launcher is registered in a field initializer, so registration happens before the
     * activity starts, as the Activity Result API requires.
     */
    public final ActivityResultLauncher roleRequestLauncher =
            registerForActivityResult(new Y0(2),
                    new SwitchCallback(13, this));

    public DeviceProfile profile;
    /**
     * The method the user last started, awaiting a result event; null means there is nothing to
     * report on resume.
     */
    public String pendingMethod;

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(AppLocaleManager.applyDensityOverride(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Drop the cached profile so it is detected again
        DeviceInfoProvider.cachedProfile = null;
        profile = DeviceInfoProvider.INSTANCE.get(this);
        // This restores a method recorded before recreation, so its result is still logged by
        // onResume.
        pendingMethod = savedInstanceState != null ? savedInstanceState.getString("pending_method") : null;
        // The open event is logged only on a first creation, so a recreated activity does not
        // count the visit twice.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            String source = intent != null ? intent.getStringExtra("source") : null;
            // A missing source extra is reported as "other"; onResume and recordMethod use the
            // same fallback.
            if (source == null) source = "other";
            HomeMethod suggested = (HomeMethod) ListUtils.firstOrNull(getSelectableMethods());
            // The suggestion is the first selectable method as a lowercase enum name, for example
            // ROLE_OR_SETTINGS gives "role_or_settings". It is null when no method applies.
            String suggestedMethod = suggested != null ? suggested.name().toLowerCase(Locale.ROOT) : null;
            String deviceKind;
            // The device types listed here map to "box" or "phone", any other type maps to
            // "android_tv", and isGoogleTv overrides all of these with "google_tv".
            if (!profile.isGoogleTv()) {
                switch (profile.deviceType) {
                    case GOOGLE_TV:
                        deviceKind = "google_tv";
                        break;
                    case AMLOGIC_BOX:
                        deviceKind = "box";
                        break;
                    case ROCKCHIP_BOX:
                    case ALLWINNER_BOX:
                    case NVIDIA_SHIELD:
                    case FIRE_TV:
                        deviceKind = "box";
                        break;
                    case PHONE_OR_TABLET:
                        deviceKind = "phone";
                        break;
                    default:
                        deviceKind = "android_tv";
                        break;
                }
            } else {
                deviceKind = "google_tv";
            }
            // already_set records the result of LauncherHelper.shouldShowNotifications for this
            // profile at the moment the guide opens.
            Analytics.logEvent(this, "set_default_open", new Pair<>("source", source), new Pair<>("method_suggested", suggestedMethod), new Pair<>("device_kind", deviceKind), new Pair<>("platform", profile.deviceType.name().toLowerCase(Locale.ROOT)), new Pair<>("already_set", LauncherHelper.shouldShowNotifications(this, profile)));
        }

        TsTheme theme = ThemeProvider.current(this);

        ScrollView scroll = new ScrollView(this);
        scroll.setBackground(theme.createBackgroundDrawable());
        // fillViewport stretches the content to the full height when the guide is shorter than the
        // screen.
        scroll.setFillViewport(true);

        content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(dpToPx(64), dpToPx(32), dpToPx(64), dpToPx(48));
        scroll.addView(content);
        // No guide views exist yet; refreshGuide fills content from onResume, which follows
        // onCreate.
        setContentView(scroll);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The value is copied and cleared before logging, so each recorded method produces at most
        // one result event even if onResume runs again.
        final String method = pendingMethod;
        if (method != null) {
            pendingMethod = null;
            Intent intent = getIntent();
            String source = intent != null ? intent.getStringExtra("source") : null;
            if (source == null) source = "other";
            // success is evaluated now, after the user has come back from the role dialog or the
            // settings page.
            Analytics.logEvent(this, "set_default_result", new Pair<>("method", method), new Pair<>("success", LauncherHelper.shouldShowNotifications(this, profile)), new Pair<>("source", source));
        }
        // The guide is rebuilt on every resume, so its status marks show changes the user made
        // elsewhere.
        refreshGuide();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the pending method lets a result still be logged after the activity is recreated.
        outState.putString("pending_method", pendingMethod);
    }

    /**
     * Stores the method so the next onResume can log its result, then logs that the action was
     * started.
     */
    public void recordMethod(String method) {
        pendingMethod = method;
        Intent intent = getIntent();
        String source = intent != null ? intent.getStringExtra("source") : null;
        if (source == null) source = "other";
        Analytics.logEvent(this, "set_default_action", new Pair<>("method", method), new Pair<>("source", source));
    }

    /**
     * Requests the home role when the device supports it and the role is not held yet,
     * otherwise opens the home settings page.
     */
    public void requestDefaultHome() {
        // The role request is tried only on API 29 and later, where RoleManager exists, and only
        // when the profile allows role requests.
        if (Build.VERSION.SDK_INT >= 29 && profile.supportsRoleRequest) {
            RoleManager roleManager = getSystemService(RoleManager.class);
            if (roleManager != null && !RoleHelper.isHomeRoleHeld(roleManager)) {
                boolean launched;
                // Any Throwable from launch is caught, and the method then falls back to the
                // settings page instead of crashing.
                try {
                    roleRequestLauncher.launch(RoleHelper.createRequestHomeRoleIntent(roleManager));
                    launched = true;
                } catch (Throwable e) {
                    launched = false;
                }
                if (launched) {
                    recordMethod("role_request");
                    return;
                }
            }
        }
        // This line is reached when the role request is not possible, the role is already held, or
        // launching failed.
        recordMethod("home_settings");
        LauncherHelper.openSettingsPage(this, HomeSettingsTarget.HOME);
    }

    /**
     * Returns the profile's methods in their original order with one kind removed. The suggestion
     * in onCreate and the numbered sections in refreshGuide both read this list, so they agree.
     */
    public ArrayList getSelectableMethods() {
        Iterable methods = profile.methods;
        ArrayList surviving = new ArrayList();
        for (Object element : methods) {
            // ADB instructions are not offered in the guide
            if ((HomeMethod) element == HomeMethod.ADB_DISABLE_STOCK)
                continue;
            surviving.add(element);
        }
        return surviving;
    }

    /** The home role dialog's answer: the guide is drawn again with the new state. */
    public void handleActivityResult() {
        refreshGuide();
    }

    public void refreshGuide() {
        // Clearing first means repeated calls replace the guide instead of appending a second
        // copy.
        content.removeAllViews();
        TsTheme theme = ThemeProvider.current(this);
        int primaryText = theme.text;
        int accent = theme.accent;
        boolean isHome = ContextUtilsKt.isDefaultHomeLauncher(this);
        boolean hasA11y = ContextUtilsKt.isAccessibilityServiceEnabled(this);
        // The profile is reloaded on each refresh, so the device and status details reflect the
        // current state.
        DeviceInfoProvider.cachedProfile = null;
        profile = DeviceInfoProvider.INSTANCE.get(this);

        // ── Title ──
        addTextView(28, primaryText, getString(R.string.home_guide_title));

        // ── Device info ──
        String deviceLabel = profile.deviceType.label(this);
        addBodyText(primaryText, getString(R.string.home_guide_device_info, deviceLabel, profile.model,
                profile.firmware, Build.VERSION.RELEASE));

        // ── Current Status ──
        int statusTitle;
        // Any one of the three conditions is enough to switch the heading to its completed
        // wording.
        if (isHome || hasA11y || profile.defaultHomeSet) {
            statusTitle = R.string.home_guide_status_done;
        } else {
            statusTitle = R.string.home_guide_status;
        }
        addHeading(accent, getString(statusTitle));
        String homeCheck = isHome ? "✔" : "✖";
        addBodyText(primaryText, homeCheck + " " + getString(R.string.home_guide_status_default_home));
        String a11yCheck = hasA11y ? "✔" : "✖";
        addBodyText(primaryText, a11yCheck + " " + getString(R.string.home_guide_status_a11y_on));
        // The stock-launcher line appears only when the profile lists at least one enabled stock
        // launcher.
        if (!profile.stockLaunchers.isEmpty()) {
            String joined = ListUtils.joinToString(profile.stockLaunchers, null, null, null,
                    null, 63);
            addBodyText(primaryText, getString(R.string.home_guide_stock_launchers_enabled, joined));
        }

        // This note is shown only when isGoogleTv holds and the accessibility service is off.
        if (profile.isGoogleTv() && !hasA11y) {
            addBodyText(accent, getString(R.string.home_guide_google_tv_note_play));
        }

        // ── Methods (filtered for device) ──
        int methodNumber = 1;
        for (Object element : getSelectableMethods()) {
            HomeMethod method = (HomeMethod) element;
            switch (method) {
                case SYSTEM_PREINSTALLED:
                    addHeading(accent, getString(R.string.home_guide_method_preinstalled, methodNumber++));
                    addBodyText(primaryText, getString(R.string.home_guide_method_preinstalled_body));
                    // Each method's button gets a GuideAction built with this activity and its own
                    // number; the final check-again button uses 6.
                    addActionButton(getString(R.string.home_guide_choose_home),
                            new GuideAction(this, 1));
                    break;
                case ROLE_OR_SETTINGS:
                    addHeading(accent, getString(R.string.home_guide_method_settings, methodNumber++));
                    addBodyText(primaryText, getString(R.string.home_guide_method_settings_body));
                    addActionButton(getString(R.string.home_guide_set_default),
                            new GuideAction(this, 2));
                    break;
                case HOME_CHOOSER:
                    addHeading(accent, getString(R.string.home_guide_method_chooser, methodNumber++));
                    addBodyText(primaryText, getString(R.string.home_guide_method_chooser_body));
                    addActionButton(getString(R.string.home_guide_open_chooser),
                            new GuideAction(this, 3));
                    break;
                case ACCESSIBILITY:
                    addHeading(accent, getString(R.string.home_guide_method_a11y, methodNumber++));
                    addBodyText(primaryText, getString(R.string.home_guide_method_a11y_body));
                    // The button label depends on whether accessibility is already on, as in the
                    // status line above.
                    String a11yLabel = hasA11y
                            ? getString(R.string.home_guide_a11y_reopen)
                            : getString(R.string.home_guide_a11y_enable);
                    addActionButton(a11yLabel, new GuideAction(this, 4));
                    break;
                case ADB_DISABLE_STOCK:
                    addHeading(accent, getString(R.string.home_guide_method_adb, methodNumber++));
                    Collection stock = profile.stockLaunchers;
                    if (stock.isEmpty()) {
                        stock = Collections.singletonList("com.google.android.apps.tv.launcherx");
                    }
                    String placeholder = getString(R.string.home_guide_adb_ip_placeholder);
                    String disableCmds = ListUtils.joinToString(stock, "",
                            null, null,
                            new TaskDispatcher(27), 30);
                    String enableCmds = ListUtils.joinToString(stock, "",
                            null, null,
                            new TaskDispatcher(28), 30);
                    String connect = "   adb connect <" + placeholder + ">\n" + disableCmds;
                    addBodyText(primaryText, getString(R.string.home_guide_method_adb_body, connect, enableCmds));
                    addActionButton(getString(R.string.home_guide_open_developer_options), new GuideAction(this, 5));
                    break;
                default:
                    // Any HomeMethod value without a case throws, so every method the profile can
                    // list needs a section here.
                    throw new UnknownStateException();
            }
        }

        // ── Full user guide link ──
        addHeading(accent, getString(R.string.home_guide_full_guide));
        String guideUrl = "https://guide.example/huong-dan/";
        addBodyText(primaryText, getString(R.string.home_guide_view_on_phone, guideUrl));

        // ── Action buttons ──
        addActionButton(getString(R.string.home_guide_check_again), new GuideAction(this, 6));
    }

    /**
     * Appends a themed button that runs onClick when pressed. Its focus listener receives the
     * theme and this activity.
     */
    public void addActionButton(String label, Task3 onClick) {
        TsTheme theme = ThemeProvider.current(this);
        android.widget.Button btn = new android.widget.Button(this);
        btn.setText(label);
        btn.setAllCaps(false);
        btn.setTextSize(16);
        btn.setTextColor(theme.text);
        btn.setBackground(theme.createSurfaceDrawable(dpToPx(12)));
        btn.setPadding(dpToPx(24), dpToPx(12), dpToPx(24), dpToPx(12));

        // Both the TextView and the View minimum sizes are set, so the 160 by 48 dp floor holds
        // whichever one the layout reads.
        btn.setMinWidth(dpToPx(160));
        btn.setMinimumWidth(dpToPx(160));
        btn.setMinHeight(dpToPx(48));
        btn.setMinimumHeight(dpToPx(48));
        // Long labels wrap onto a second line instead of growing past two.
        btn.setMaxLines(2);

        btn.setOnFocusChangeListener(new FocusChangeDispatcher2(12, theme, this));
        btn.setOnClickListener(new ClickListener2(13, onClick));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = dpToPx(8);
        params.bottomMargin = dpToPx(8);
        params.gravity = Gravity.START;
        content.addView(btn, params);

        // Focus the newest button when nothing in the content has focus yet
        if (content.findFocus() == null) {
            // Because refreshGuide removes every view first, the first button added in each
            // rebuild takes focus, giving D-pad users a starting point.
            content.getChildAt(content.getChildCount() - 1).requestFocus();
        }
    }

    public void addHeading(int textColor, String text) {
        // Headings use 20sp through addTextView, so they get the same top and bottom padding as
        // the 28sp title.
        addTextView(20, textColor, text);
    }

    public void addBodyText(int textColor, String text) {
        // Body text has no padding of its own and uses 1.2 line spacing, so it sits directly under
        // its heading.
        TextView tv = new TextView(this);
        tv.setText(text);
        tv.setTextColor(textColor);
        tv.setTextSize(16);
        tv.setLineSpacing(0, 1.2f);
        content.addView(tv);
    }

    public void addTextView(float size, int color, String text) {
        TextView tv = new TextView(this);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(size);
        tv.setPadding(0, dpToPx(12), 0, dpToPx(6));
        content.addView(tv);
    }

    public int dpToPx(int dp) {
        // applyDimension returns a float that the cast truncates. For example, 12dp at density
        // 1.33 gives 15.96, which becomes 15 pixels.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

}
