/*
 * Static helpers for a TV launcher: they build the notifications button and its badge, check
 * accessibility, notification and home-role state, open settings pages, apps and YouTube search,
 * apply the home wallpaper, and list this app's running processes. Most launch paths build an
 * ordered list of candidate intents and hand it to launchFirstAvailable, which starts the first
 * one that does not throw. Calls that may fail run in try/catch blocks, and each method maps a
 * caught throwable to a fixed fallback value, usually false. FontCache.semiBold and
 * PendingNotice.cached are static caches filled on first use and read on later calls. Instances
 * carry a variant number, and some interface methods choose their result by it.
 */
package app.core;

import androidx.lifecycle.LifecycleOwner;
import common.GalaxyWallpaperTask;
import common.PerformanceClass;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.role.RoleManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.os.IInterface;
import android.provider.Settings;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;

import com.bumptech.glide.RequestBuilder;
import kotlinx.coroutines.ExecutorsKt;
import kotlin.collections.ArraysKt;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import androidx.core.content.ContextCompat;

import androidx.media3.datasource.HttpDataSource;
import androidx.media3.exoplayer.upstream.Loader;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;

import kotlin.NoWhenBranchMatchedException;
import kotlin.coroutines.CoroutineContext;

import tss.t.tscore.utils.ContextUtilsKt;
import tss.t.tslauncher.services.WindowChangeDetectingService;
import tss.t.tslauncher.tv.R;

public class LauncherHelper implements CoroutineContext.Key, Ll, Yq0, m30, pN0, kX0, mw, Ue {
    public static final LauncherHelper VARIANT_2 = new LauncherHelper(2);
    public static final LauncherHelper VARIANT_3 = new LauncherHelper(3);
    public static final LauncherHelper VARIANT_5 = new LauncherHelper(5);
    public static final LauncherHelper VARIANT_6 = new LauncherHelper(6);
    public static final LauncherHelper VARIANT_7 = new LauncherHelper(7);
    public static final LauncherHelper VARIANT_7B = new LauncherHelper(7);
    public static final LauncherHelper VARIANT_8 = new LauncherHelper(8);
    public static final LauncherHelper VARIANT_10 = new LauncherHelper(10);
    public static final LauncherHelper VARIANT_12 = new LauncherHelper(12);
    public static final LauncherHelper VARIANT_13 = new LauncherHelper(13);
    public static final LauncherHelper VARIANT_14 = new LauncherHelper(14);
    public static final LauncherHelper VARIANT_15 = new LauncherHelper(15);
    public static final LauncherHelper VARIANT_16 = new LauncherHelper(16);

    /** Selects which behaviour the shared interface methods use. */
    public final int variant;

    public LauncherHelper(int variant) {
        this.variant = variant;
    }

    /** The load error policy's least retry count for a data type: 6 for a live progressive stream (7), else 3. */
    public int getMinRetryCount(int dataType) {
        return dataType == 7 ? 6 : 3;
    }

    /**
     * Builds the button from a style: the default StatusBarStyle gives a fixed 52dp button, and a
     * ColorArg uses its own size and colours. Any other style throws NoWhenBranchMatchedException. A hidden badge is added,
     * and updateNotificationBadge is called once before returning so the badge is correct right
     * away; the attach listener handles later updates.
     */
    public static FrameLayout createNotificationsButton(Context context, Object style) {
        StatusBarStyle defaultStyle = StatusBarStyle.INSTANCE;
        int sizeDp;
        if (style.equals(defaultStyle)) {
            sizeDp = 52;
        } else {
            if (!(style instanceof ColorArg)) {
                throw new NoWhenBranchMatchedException();
            }
            sizeDp = ((ColorArg) style).sizeDp;
        }

        FrameLayout layout = new FrameLayout(context);
        layout.setId(R.id.ts_notifications_button);
        layout.setFocusable(true);
        layout.setClickable(true);
        layout.setClipChildren(false);
        layout.setClipToPadding(false);
        layout.setContentDescription(context.getString(R.string.notif_title));
        layout.setOnClickListener(new ActionClickListener(17));
        ImageView icon = new ImageView(context);
        icon.setImageResource(R.drawable.ic_ts_notifications);
        icon.setDuplicateParentStateEnabled(true);
        // The status-bar style always gets 14dp of padding; a ColorArg gets sizeDp * 9 / 40 with
        // integer division, so sizeDp 48 gives 432 / 40 = 10dp.
        int padding = dpToPx(context, style instanceof StatusBarStyle ? 14 : sizeDp * 9 / 40);
        icon.setPadding(padding, padding, padding, padding);
        layout.addView(icon, new FrameLayout.LayoutParams(dpToPx(context, sizeDp), dpToPx(context, sizeDp), 17));
        if (style.equals(defaultStyle)) {
            Drawable background;
            if (ThemeBackgrounds.hasCustomBackground(context)) {
                background = ThemeBackgrounds.customBackground(context);
            } else {
                background = context.getDrawable(R.drawable.bg_ts_status_btn);
                PS.lI(background);
            }

            icon.setBackground(background);
            icon.setImageTintList(ContextCompat.getColorStateList(context, R.color.ts_status_icon_tint));
            layout.setOnFocusChangeListener(new FocusScaleListener2(1));
        } else {
            if (!(style instanceof ColorArg)) {
                throw new NoWhenBranchMatchedException();
            }

            // Half the pixel size is used as the corner radius, so the square background is drawn
            // as a circle.
            float radius = dpToPx(context, sizeDp) / 2.0F;
            ColorArg colors = (ColorArg) style;
            GlassStyle glass = GlassStyle.copy(GlassStyle.DEFAULT, 1073741824, 0, colors.backgroundColor, 46);
            Drawable background;
            if (HomeSettings.getBooleanSetting(context, "liquid_glass")) {
                background = new ElevationShadowDrawable(context.getResources().getDisplayMetrics().density, radius, glass);
            } else {
                GradientDrawable rounded = StringFormatter.roundedDrawable(radius);
                background = rounded;
                rounded.setColor(glass.tint);
            }

            icon.setBackground(background);
            icon.setColorFilter(colors.iconColor);
            FocusSheen.applyWithDefaults(layout, sizeDp / 2.0F, 0, 0.0F, false, false, 108);
        }

        TextView badge = new TextView(context);
        badge.setTextSize(11.0F);
        Typeface typeface = FontCache.semiBold;
        // The semibold font is loaded once per process and stored in FontCache.semiBold. If
        // loading throws, Typeface.DEFAULT is stored instead, so a failed load is not retried on
        // later calls.
        if (typeface == null) {
            Object font;
            try {
                font = Qk0.l(context.getApplicationContext(), R.font.be_vietnam_pro_semibold);
            } catch (Throwable e) {
                font = new FailureResult3(e);
            }
            typeface = (Typeface) (font instanceof FailureResult3 ? null : font);
            if (typeface == null) {
                typeface = Typeface.DEFAULT;
            }
            FontCache.semiBold = typeface;
        }
        badge.setTypeface(typeface);
        badge.setGravity(17);
        badge.setTextColor(-1);
        badge.setIncludeFontPadding(false);
        badge.setMinWidth(dpToPx(context, 18));
        badge.setPadding(dpToPx(context, 4), 0, dpToPx(context, 4), 0);
        GradientDrawable badgeBackground = new GradientDrawable();
        badgeBackground.setCornerRadius(dpToPx(context, 9));
        badgeBackground.setColor(-1754827);
        badgeBackground.setStroke(dpToPx(context, 2), -16052192);
        badge.setBackground(badgeBackground);
        // The badge starts hidden; updateNotificationBadge decides whether it is shown.
        badge.setVisibility(View.GONE);
        badge.setElevation(dpToPx(context, 2));
        layout.addView(badge, new FrameLayout.LayoutParams(-2, dpToPx(context, 18), 8388661));
        LauncherAction action = new LauncherAction(context, badge, layout, 8);
        layout.addOnAttachStateChangeListener(new AttachListener(action, context, badge, layout));
        updateNotificationBadge(context, layout, badge);
        return layout;
    }

    /**
     * Does nothing if the group already has a view with the notifications button id, so calling it
     * more than once adds only one button.
     */
    public static void addNotificationButton(ViewGroup group) {
        StatusBarStyle style = StatusBarStyle.INSTANCE;
        if (group.findViewById(R.id.ts_notifications_button) != null) {
            return;
        }
        FrameLayout button = createNotificationsButton(group.getContext(), style);
        // Clipping is turned off on the parent as well as on the button, so anything drawn outside
        // the button's bounds stays visible.
        group.setClipChildren(false);
        group.setClipToPadding(false);
        group.addView(button, new ViewGroup.LayoutParams(-2, -2));
    }

    /**
     * Adds the permission center's button after the notifications button, once per group: the
     * same status-bar button with its own id, icon and description, opening PermissionCenterActivity.
     */
    public static void addPermissionsButton(ViewGroup group) {
        if (group.findViewById(R.id.ts_permissions_button) != null) {
            return;
        }
        FrameLayout button = createPermissionsButton(group.getContext(), StatusBarStyle.INSTANCE);
        group.addView(button, new ViewGroup.LayoutParams(-2, -2));
    }

    /** The permission center's button in the given style (see createNotificationsButton). */
    public static FrameLayout createPermissionsButton(Context context, Object style) {
        FrameLayout button = createNotificationsButton(context, style);
        button.setId(R.id.ts_permissions_button);
        button.setContentDescription(context.getString(R.string.perm_center_title));
        button.setOnClickListener(new ActionClickListener(18));
        ((ImageView) button.getChildAt(0)).setImageResource(R.drawable.ic_ts_permissions);
        return button;
    }

    /**
     * True if any one condition holds: the app has notification access, or it is the default
     * launcher and needsHomeRole is false, or the profile is non-null and supports notifications.
     * Any throwable during the checks gives false.
     */
    public static boolean shouldShowNotifications(Context context, DeviceProfile profile) {
        Object result;
        try {
            result = NotificationUtils.isNotificationAccessEnabled(context)
                    || ContextUtilsKt.isDefaultHomeLauncher(context) && !needsHomeRole(context)
                    || profile != null && profile.notificationsSupported;
        } catch (Throwable e) {
            result = new FailureResult3(e);
        }
        return (Boolean) (result instanceof FailureResult3 ? Boolean.FALSE : result);
    }

    /**
     * The count is the number of stored notifications plus 1 when a pending notice exists. The
     * pending flag is checked once and cached in PendingNotice.cached, so later calls read the
     * cache. For example, 12 notifications plus a pending notice gives 13, which shows as "9+"; a
     * count of 0 hides the badge and uses the plain title as the description.
     */
    public static final void updateNotificationBadge(Context context, FrameLayout layout, TextView badge) {
        int size = NotificationUtils.pending.size();
        Boolean cached = PendingNotice.cached;
        int pending;
        if (cached != null) {
            pending = cached.booleanValue() ? 1 : 0;
        } else {
            pending = PendingNotice.isPending(context) ? 1 : 0;
            PendingNotice.cached = pending != 0;
        }
        int count = pending + size;
        badge.setVisibility(count > 0 ? 0 : 8);
        badge.setText(count > 9 ? "9+" : String.valueOf(count));
        layout.setContentDescription(count > 0
                ? context.getString(R.string.notif_content_description_count, Integer.valueOf(count))
                : context.getString(R.string.notif_title));
    }

    /**
     * If the device profile cannot be read, null is passed on, so only the notification-access and
     * default-launcher conditions can make the result true.
     */
    public static boolean canShowNotifications(Context context) {
        Object profile;
        try {
            profile = DeviceInfoProvider.INSTANCE.get(context);
        } catch (Throwable e) {
            profile = new FailureResult3(e);
        }
        return shouldShowNotifications(context, (DeviceProfile) (profile instanceof FailureResult3 ? null : profile));
    }

    /**
     * Returns true at once if AndroidUtils.getWindowChangeService() is non-null. Otherwise it looks for an
     * enabled accessibility service whose package and class both match
     * WindowChangeDetectingService. A missing AccessibilityManager or any throwable gives false.
     */
    public static boolean isAccessibilityServiceEnabled(Context context) {
        Object result;
        try {
            if (AndroidUtils.getWindowChangeService() != null) {
                return true;
            }
            Object systemService = context.getSystemService("accessibility");
            AccessibilityManager manager = systemService instanceof AccessibilityManager
                    ? (AccessibilityManager) systemService : null;
            if (manager == null) {
                return false;
            }

            ComponentName component = new ComponentName(context, WindowChangeDetectingService.class);
            boolean found = false;
            for (AccessibilityServiceInfo info : manager.getEnabledAccessibilityServiceList(-1)) {
                ResolveInfo resolveInfo = info.getResolveInfo();
                // Entries without resolve info cannot be matched and are skipped.
                if (resolveInfo == null) {
                    continue;
                }
                ServiceInfo serviceInfo = resolveInfo.serviceInfo;
                if (serviceInfo != null && PS.ll(serviceInfo.packageName, component.getPackageName())
                        && PS.ll(serviceInfo.name, component.getClassName())) {
                    found = true;
                    break;
                }
            }
            result = found;
        } catch (Throwable e) {
            result = new FailureResult3(e);
        }
        return (Boolean) (result instanceof FailureResult3 ? Boolean.FALSE : result);
    }

    /** True while the window-change accessibility service is running in this process. */
    public static boolean isWindowServiceRunning(Context context) {
        return AndroidUtils.getWindowChangeService() != null;
    }

    /**
     * Does nothing when the activity is finishing or destroyed. The fallback dialog's accept
     * button runs the same GuideAction that the custom disclosure would have used.
     */
    public static void requestAccessibilityService(Activity activity, Task3 callback) {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            GuideAction action = new GuideAction(15, callback, activity);
            Object result;
            try {
                DisclosureDialog.showDisclosure(activity, action);
                result = Unit.instance;
            } catch (Throwable e) {
                result = new FailureResult3(e);
            }
            // Fall back to a plain dialog when the custom disclosure cannot be shown.
            if (ResultBox.exceptionOrNull(result) != null) {
                new AlertDialog.Builder(activity).setTitle(R.string.home_guide_a11y_disclosure_title)
                        .setMessage(R.string.home_guide_a11y_disclosure_message)
                        .setPositiveButton(R.string.home_guide_a11y_disclosure_accept, new RunActionOnClick(0, action))
                        .setNegativeButton(R.string.home_guide_a11y_disclosure_decline, new DismissOnClick(0)).show();
            }
        }
    }

    /**
     * True when another package's system home activity has a priority strictly above the highest
     * priority among this app's own home entries. The threshold is 0 when the app has no home
     * entry. For example, with own priority 0, a system launcher at priority 1 returns true, and
     * one at priority 0 does not. The TV settings package is never counted, and any throwable
     * gives false.
     */
    public static boolean hasHigherPriorityHomeApp(Context context) {
        Object result;
        try {
            Intent intent = new Intent("android.intent.action.MAIN").addCategory("android.intent.category.HOME");
            List<ResolveInfo> homeActivities = context.getPackageManager().queryIntentActivities(intent, 65536);
            ArrayList<ResolveInfo> ownEntries = new ArrayList<>();
            for (ResolveInfo info : homeActivities) {
                ActivityInfo activityInfo = info.activityInfo;
                String packageName = activityInfo != null ? activityInfo.packageName : null;
                if (PS.ll(packageName, context.getPackageName())) {
                    ownEntries.add(info);
                }
            }

            // Takes the maximum priority over the app's own entries, since a package can declare
            // more than one home activity.
            Integer ownPriority = null;
            Iterator<ResolveInfo> iterator = ownEntries.iterator();
            if (iterator.hasNext()) {
                ownPriority = iterator.next().priority;
                while (iterator.hasNext()) {
                    Integer next = iterator.next().priority;
                    if (ownPriority.compareTo(next) < 0) {
                        ownPriority = next;
                    }
                }
            }

            boolean found = false;
            int threshold = ownPriority != null ? ownPriority.intValue() : 0;
            if (!homeActivities.isEmpty()) {
                for (ResolveInfo info : homeActivities) {
                    ActivityInfo activityInfo = info.activityInfo;
                    // Only system home apps from other packages that outrank this launcher count.
                    if (activityInfo == null || PS.ll(activityInfo.packageName, context.getPackageName())
                            || PS.ll(activityInfo.packageName, "com.android.tv.settings")
                            || (activityInfo.applicationInfo.flags & 1) == 0 || info.priority <= threshold) {
                        continue;
                    }
                    found = true;
                    break;
                }
            }
            result = found;
        } catch (Throwable e) {
            result = new FailureResult3(e);
        }
        return (Boolean) (result instanceof FailureResult3 ? Boolean.FALSE : result);
    }

    /**
     * Accepts only base64 image data URLs. For "data:image/png;base64,AAAA", the header before the
     * first comma ends with ";base64", and only the text after the comma is decoded. Any other
     * shape throws IllegalArgumentException before decoding starts.
     */
    public static ByteArrayInputStream decodeImageDataUrl(String dataUrl) {
        if (!dataUrl.startsWith("data:image")) {
            throw new IllegalArgumentException("Not a valid image data URL.");
        }
        int commaIndex = dataUrl.indexOf(44);
        if (commaIndex == -1) {
            throw new IllegalArgumentException("Missing comma in data URL.");
        }
        if (!dataUrl.substring(0, commaIndex).endsWith(";base64")) {
            throw new IllegalArgumentException("Not a base64 image data URL.");
        }
        byte[] bytes = Base64.decode(dataUrl.substring(commaIndex + 1), 0);
        return new ByteArrayInputStream(bytes);
    }

    /**
     * Keeps only running processes with this app's uid and turns each into a record holding its
     * name, pid, importance, and whether its name equals the application's main process name. If
     * there is no ActivityManager or it returns null, the process list is treated as empty.
     */
    public static ArrayList getAppProcesses(Context context) {
        int uid = context.getApplicationInfo().uid;
        String processName = context.getApplicationInfo().processName;
        Object systemService = context.getSystemService("activity");
        List<ActivityManager.RunningAppProcessInfo> processes = null;
        ActivityManager manager = systemService instanceof ActivityManager ? (ActivityManager) systemService : null;
        if (manager != null) {
            processes = manager.getRunningAppProcesses();
        }

        ArrayList all = xk.dob(processes == null ? QA.lo : processes);
        ArrayList own = new ArrayList<>();
        for (Object item : all) {
            if (((ActivityManager.RunningAppProcessInfo) item).uid == uid) {
                own.add(item);
            }
        }

        ArrayList details = new ArrayList<>(zk.pad(own, 10));
        for (Object item : own) {
            ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) item;
            Ga builder = new Ga();
            String name = info.processName;
            // A process with a null name makes the whole call throw a NullPointerException, not
            // just skip that entry.
            if (name == null) {
                throw new NullPointerException("Null processName");
            }
            builder.l = name;
            builder.I = info.pid;
            // Il gains the bits 1, 2 and 4 as the pid, importance and main-process fields are set,
            // so all three are marked before builder.l() builds the record.
            byte setFields = (byte) (builder.Il | 1);
            builder.ll = info.importance;
            builder.Il = (byte) (setFields | 2);
            builder.lI = PS.ll(name, processName);
            builder.Il |= 4;
            details.add(builder.l());
        }
        return details;
    }

    /**
     * Builds candidates in order: the target-specific pages first, then the device vendor's main
     * settings screen, then the leanback launch intent for the TV settings package if there is
     * one, and the generic settings action last. For example, WIFI on FIRE_TV tries the Wi-Fi
     * action, the TV NetworkActivity, wireless settings, the Amazon settings activity, and then
     * the shared tail. MAIN adds nothing, so it starts with the vendor screens.
     */
    public static boolean openSettingsPage(Context context, HomeSettingsTarget target) {
        DeviceType deviceType = DeviceInfoProvider.INSTANCE.get(context).deviceType;
        ArrayList list = new ArrayList<>();
        switch (target) {
            case WIFI:
                addActionIntent("android.settings.WIFI_SETTINGS", list);
                addComponentIntent(list, "com.android.tv.settings", "com.android.tv.settings.connectivity.NetworkActivity");
                addActionIntent("android.settings.WIRELESS_SETTINGS", list);
                break;
            case BLUETOOTH:
                addActionIntent("android.settings.BLUETOOTH_SETTINGS", list);
                addComponentIntent(list, "com.android.tv.settings", "com.android.tv.settings.accessories.AddAccessoryActivity");
                break;
            case DISPLAY:
                addActionIntent("android.settings.DISPLAY_SETTINGS", list);
                if (deviceType == DeviceType.AMLOGIC_BOX) {
                    addComponentIntent(list, "com.droidlogic.tvsettings", "com.droidlogic.tvsettings.MainSettings");
                }
                break;
            case SOUND:
                addActionIntent("android.settings.SOUND_SETTINGS", list);
                break;
            case APPS:
                addActionIntent("android.settings.APPLICATION_SETTINGS", list);
                addActionIntent("android.settings.MANAGE_APPLICATIONS_SETTINGS", list);
                break;
            case ACCESSIBILITY:
                addActionIntent("android.settings.ACCESSIBILITY_SETTINGS", list);
                addComponentIntent(list, "com.android.tv.settings", "com.android.tv.settings.accessibility.AccessibilityActivity");
                break;
            case DATE:
                addActionIntent("android.settings.DATE_SETTINGS", list);
                break;
            case HOME:
                addActionIntent("android.settings.HOME_SETTINGS", list);
                addActionIntent("android.settings.MANAGE_DEFAULT_APPS_SETTINGS", list);
                // The chooser lets the user pick among all home apps when neither default-apps
                // settings action can be started.
                list.add(Intent.createChooser(new Intent("android.intent.action.MAIN")
                                .addCategory("android.intent.category.HOME"),
                        context.getString(R.string.device_choose_home_app)));
                break;
            case DEVICE_INFO:
                addActionIntent("android.settings.DEVICE_INFO_SETTINGS", list);
                break;
            case DEVELOPER:
                addActionIntent("android.settings.APPLICATION_DEVELOPMENT_SETTINGS", list);
                addActionIntent("android.settings.DEVICE_INFO_SETTINGS", list);
                break;
            case MAIN:
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        // Vendor-specific main settings screens are tried after the specific pages.
        switch (deviceType) {
            case AMLOGIC_BOX:
                addComponentIntent(list, "com.droidlogic.tvsettings", "com.droidlogic.tvsettings.MainSettings");
                addComponentIntent(list, "com.android.tv.settings", "com.android.tv.settings.MainSettings");
                break;
            case FIRE_TV:
                addComponentIntent(list, "com.amazon.tv.settings.v2", "com.amazon.tv.settings.v2.TvSettingsActivity");
                break;
            default:
                addComponentIntent(list, "com.android.tv.settings", "com.android.tv.settings.MainSettings");
                break;
        }

        Intent leanbackIntent = context.getPackageManager().getLeanbackLaunchIntentForPackage("com.android.tv.settings");
        if (leanbackIntent != null) {
            list.add(leanbackIntent);
        }

        addActionIntent("android.settings.SETTINGS", list);
        // Only when every candidate throws is the failure toast, naming the device type, shown.
        return launchFirstAvailable(context, list,
                context.getString(R.string.device_settings_open_failed, deviceType.displayName(context)));
    }

    /** Bits 2 and 4 of the mask make the second and third sizes fall back to the first. */
    public static EdgeSizes edgeSizes(int first, int second, int third, int defaultsMask) {
        // For example, edgeSizes(8, 4, 2, 6) gives (8, 8, 8), mask 2 gives (8, 8, 2), and mask 0
        // keeps (8, 4, 2).
        int resolvedSecond = (defaultsMask & 2) != 0 ? first : second;
        int resolvedThird = (defaultsMask & 4) != 0 ? first : third;
        return new EdgeSizes(first, resolvedSecond, resolvedThird);
    }

    /**
     * Returns false at once when AppForegroundMonitor.canLaunch rejects the package. Otherwise
     * it tries the leanback launch intent, then the regular launch intent; a lookup that throws is
     * stored as null. No toast is shown at this stage, because the message passed is null.
     */
    public static boolean launchApp(Context context, String packageName) {
        if (!AppForegroundMonitor.canLaunch(context, packageName)) {
            return false;
        }

        PackageManager packageManager = context.getPackageManager();
        Intent[] intents = new Intent[2];
        Object leanbackIntent;
        try {
            leanbackIntent = packageManager.getLeanbackLaunchIntentForPackage(packageName);
        } catch (Throwable e) {
            leanbackIntent = new FailureResult3(e);
        }
        intents[0] = (Intent) (leanbackIntent instanceof FailureResult3 ? null : leanbackIntent);

        Object launchIntent;
        try {
            launchIntent = packageManager.getLaunchIntentForPackage(packageName);
        } catch (Throwable e) {
            launchIntent = new FailureResult3(e);
        }
        intents[1] = (Intent) (launchIntent instanceof FailureResult3 ? null : launchIntent);

        if (launchFirstAvailable(context, ArraysKt.filterNotNull(intents), null)) {
            return true;
        }

        // Installed is decided by getApplicationInfo. Only NameNotFoundException means not
        // installed; any other throwable is treated as installed, so such apps go to the details
        // page and not the store.
        Object installed;
        try {
            packageManager.getApplicationInfo(packageName, 0);
            installed = Boolean.TRUE;
        } catch (Throwable e) {
            installed = new FailureResult3(e);
        }
        Throwable error = ResultBox.exceptionOrNull(installed);
        boolean isInstalled = ((Boolean) (error != null
                ? Boolean.valueOf(!(error instanceof PackageManager.NameNotFoundException))
                : installed)).booleanValue();
        // Installed apps without a launch intent open their details page; missing ones go to the store.
        return launchFirstAvailable(context,
                isInstalled
                        ? Collections.singletonList(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
                        Uri.parse("package:".concat(packageName))))
                        : ChannelHelper.playStoreIntents(packageName),
                context.getString(R.string.device_app_open_failed, packageName));
    }

    /**
     * Any throwable from the check gives false.
     */
    public static boolean isDefaultLauncher(Activity activity) {
        Object result;
        try {
            result = ContextUtilsKt.isDefaultHomeLauncher(activity);
        } catch (Throwable e) {
            result = new FailureResult3(e);
        }
        return (Boolean) (result instanceof FailureResult3 ? Boolean.FALSE : result);
    }

    /** The on-device search: the system's global search, then any web search handler. */
    public static boolean searchOnDevice(Context context, String query) {
        return launchFirstAvailable(context, yk.nil(new Intent[]{
                new Intent("android.search.action.GLOBAL_SEARCH").putExtra("query", query),
                new Intent("android.intent.action.WEB_SEARCH").putExtra("query", query)}),
                context.getString(R.string.device_search_unsupported));
    }

    /**
     * Tries, in order: a search intent to the TV YouTube app, a results URL opened in the TV app,
     * a search intent to the mobile app, and finally the results URL with no package, for any app
     * that can open it. The query goes into the extras as given, while the URL uses Uri.encode, so
     * "cat videos" becomes "cat%20videos".
     */
    public static boolean openYouTubeSearch(Context context, String query) {
        Intent[] intents = new Intent[4];
        String encodedQuery = Uri.encode(query);
        intents[0] = new Intent("android.intent.action.SEARCH").setPackage("com.google.android.youtube.tv")
                .putExtra("query", query);
        intents[1] = new Intent("android.intent.action.VIEW",
                Uri.parse("https://www.youtube.com/results?search_query=" + encodedQuery))
                .setPackage("com.google.android.youtube.tv");
        intents[2] = new Intent("android.intent.action.SEARCH").setPackage("com.google.android.youtube")
                .putExtra("query", query);
        intents[3] = new Intent("android.intent.action.VIEW",
                Uri.parse("https://www.youtube.com/results?search_query=" + encodedQuery));
        return launchFirstAvailable(context, yk.nil(intents), context.getString(R.string.device_youtube_not_found));
    }

    /**
     * Some error types, and a DataSourceException with reason 2008 anywhere in the cause chain, return the
     * fixed sentinel. Every other error gives a delay of (ol - 1) * 1000 capped at 5000: ol = 3
     * gives 2000, ol = 1 gives 0, and ol = 8 gives 5000.
     */
    public static long retryDelayMs(ValueBox info) {
        Throwable error = (IOException) info.payload;
        if (!(error instanceof MalformedContentException) && !(error instanceof FileNotFoundException) && !(error instanceof Loader.UnexpectedLoaderException)
                && !(error instanceof HttpDataSource.CleartextNotPermittedException)) {
            for (; error != null; error = error.getCause()) {
                if (error instanceof DataSourceException && ((DataSourceException) error).reason == 2008) {
                    return -9223372036854775807L;
                }
            }
            return Math.min((info.arg - 1) * 1000, 5000);
        }
        return -9223372036854775807L;
    }

    /**
     * Appends to the end of the list, so the order of calls sets the order in which
     * launchFirstAvailable tries the intents.
     */
    public static final void addActionIntent(String action, ArrayList list) {
        list.add(new Intent(action));
    }

    public static int dpToPx(Context context, int dp) {
        // The int cast cuts off the fractional part, so a converted value of 19.5 returns 19.
        return (int) TypedValue.applyDimension(1, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Only an HttpResponseException with one of the listed HTTP status codes gives a selection. Option 1 is
     * preferred, with 300000; option 2 comes next, with 60000. Any other error, or neither option
     * being available, returns null.
     */
    public static LoadErrorHandlingPolicy.FallbackSelection fallbackSelection(LoadErrorHandlingPolicy.FallbackOptions options, ValueBox info) {
        IOException error = (IOException) info.payload;
        if (error instanceof HttpResponseException) {
            int responseCode = ((HttpResponseException) error).responseCode;
            if (responseCode == 403 || responseCode == 404 || responseCode == 410 || responseCode == 416
                    || responseCode == 500 || responseCode == 503) {
                if (options.isFallbackAvailable(1)) {
                    return new LoadErrorHandlingPolicy.FallbackSelection(1, 300000L);
                }
                if (options.isFallbackAvailable(2)) {
                    return new LoadErrorHandlingPolicy.FallbackSelection(2, 60000L);
                }
            }
        }
        return null;
    }

    /**
     * True only when the service is listed in the accessibility settings and, on API 29 or later,
     * the home role is available but not held. Below API 29, with no RoleManager, or on any
     * throwable, the result is false.
     */
    public static boolean needsHomeRole(Context context) {
        boolean enabled = isAccessibilityEnabledInSettings(context);
        boolean needed = false;
        if (enabled) {
            Object result;
            try {
                RoleManager roleManager;
                boolean missing;
                if (Build.VERSION.SDK_INT >= 29 && (roleManager = context.getSystemService(RoleManager.class)) != null
                        && RoleHelper.isHomeRoleAvailable(roleManager) && !RoleHelper.isHomeRoleHeld(roleManager)) {
                    missing = true;
                } else {
                    missing = false;
                }
                result = missing;
            } catch (Throwable e) {
                result = new FailureResult3(e);
            }
            if ((Boolean) (result instanceof FailureResult3 ? Boolean.FALSE : result)) {
                needed = true;
            }
        }
        return needed;
    }

    /**
     * Sets the palette background, adds a centre-cropped image at index 0 and a gradient scrim at
     * index 1 so the scrim draws over the image. When wallpapers are disabled, only the background
     * and scrim remain. Otherwise the image is loaded through Glide, or the galaxy task draws it
     * for an empty or galaxy wallpaper.
     */
    public static void applyWallpaper(FrameLayout layout, TsTheme palette, LifecycleOwner scope) {
        Context context = layout.getContext();
        layout.setBackground(palette.createBackgroundDrawable());
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        layout.addView(image, 0, new FrameLayout.LayoutParams(-1, -1));
        View scrim = new View(context);
        scrim.setBackground(new GradientDrawable(GradientDrawable.Orientation.TL_BR,
                new int[]{palette.backgroundStart & 0xffffff | 0xc8000000, palette.backgroundEnd & 0xffffff | 0xc8000000}));
        layout.addView(scrim, 1, new FrameLayout.LayoutParams(-1, -1));
        PS.lI(context);
        if (!ThemeProvider.isThemeActive(context)) {
            Object lowEnd;
            try {
                lowEnd = DeviceInfoProvider.INSTANCE.get(context).tier == PerformanceClass.LOW;
            } catch (Throwable e) {
                lowEnd = new FailureResult3(e);
            }
            // If the profile cannot be read, the device is treated as low-end, which picks the
            // smaller size and the cheaper decode format.
            boolean isLowEnd = (Boolean) (lowEnd instanceof FailureResult3 ? Boolean.TRUE : lowEnd);
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            int width = displayMetrics.widthPixels;
            // Low-end devices decode a smaller bitmap with the same aspect ratio.
            if (isLowEnd) {
                width = Math.min(width, 960);
            }
            // Height is scaled by the same factor as width. On a 1920x1080 screen in low-end mode,
            // width becomes 960 and height is 1080 * 960 / 1920 = 540. A width below 1 is divided
            // as 1 to avoid division by zero.
            int area = displayMetrics.heightPixels * width;
            int fullWidth = displayMetrics.widthPixels;
            int height = area / (fullWidth < 1 ? 1 : fullWidth);
            ActionBinding wallpaper = WallpaperPrefs.getSavedWallpaper(context);
            File cachedFile = null;
            Object model;
            String uri;
            if (wallpaper != null) {
                uri = wallpaper.uri();
                model = uri;
                if (model == null || yt0.dob(uri)) {
                    uri = null;
                    model = null;
                }
            } else {
                uri = null;
                model = null;
            }

            if (model != null && !model.equals("ts://wallpaper/galaxy")) {
                try {
                    com.bumptech.glide.RequestManager requests = com.bumptech.glide.Glide.with(image);
                    if (Ft0.nil(uri, "tspack://", false)) {
                        File packFile = WallpaperPacks.findPackFile(context, uri);
                        if (packFile != null) {
                            model = packFile;
                        }
                    } else if (AssetUrls.getAssetName(uri) != null) {
                        model = AssetUrls.toFileUrl(uri);
                    } else {
                        String id = AssetUrls.extractWallpaperId(uri);
                        if (id != null) {
                            File file = new File(new File(context.getFilesDir(), "wallpapers/images"),
                                    id.concat(".webp"));
                            if (AssetUrls.isValidId(id) && file.isFile() && file.length() > 0L) {
                                cachedFile = file;
                            }
                            if (cachedFile != null) {
                                cachedFile.setLastModified(System.currentTimeMillis());
                                model = cachedFile;
                            }
                        }
                    }
                    ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) requests.load(model).override(width, height)).centerCrop())
                            .format(isLowEnd ? DecodeFormat.PREFER_RGB_565 : DecodeFormat.PREFER_ARGB_8888)).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).into(image);
                } catch (Throwable e) {
                }
            } else {
                Context applicationContext = context.getApplicationContext();
                // The galaxy task gets the application context, not the view's context, and is
                // launched on the given owner's lifecycle scope.
                Coroutines.launch(Coroutines.scopeOf(scope), null, 0, new GalaxyWallpaperTask(applicationContext, displayMetrics, image, null), 3);
            }
        }
    }

    /**
     * A null setting is treated as empty, and entries are split on ':'. An entry is skipped when
     * the package part yt0.f takes using '/' is empty or differs from this app's package, or when
     * Ft0.lid does not match it against the service class name. The first entry that is not
     * skipped gives true; any throwable gives false.
     */
    public static boolean isAccessibilityEnabledInSettings(Context context) {
        Object result;
        try {
            String enabled = Settings.Secure.getString(context.getContentResolver(), "enabled_accessibility_services");
            List entries = yt0.a(enabled == null ? "" : enabled, new char[]{':'}, 6);
            boolean found = false;
            for (Object entry : entries) {
                String component = (String) entry;
                String packageName = yt0.f('/', component);
                if (packageName.length() <= 0 || !packageName.equals(context.getPackageName())
                        || !Ft0.lid(component, WindowChangeDetectingService.class.getName(), false)) {
                    continue;
                }
                found = true;
                break;
            }
            result = found;
        } catch (Throwable e) {
            result = new FailureResult3(e);
        }
        return (Boolean) (result instanceof FailureResult3 ? Boolean.FALSE : result);
    }

    public static final void addComponentIntent(ArrayList list, String packageName, String className) {
        list.add(new Intent().setComponent(new ComponentName(packageName, className)));
    }

    /**
     * Tries the intents in order and returns true on the first startActivity that does not throw.
     * Each failure is logged and the next intent is tried. The new-task flag is added to the
     * caller's own Intent objects. An empty list, or one where every intent fails, returns false
     * and shows the toast when a message is given; an error while showing the toast is ignored.
     */
    public static boolean launchFirstAvailable(Context context, List intents, String failureMessage) {
        for (Intent intent : (List<Intent>) intents) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Object result;
            try {
                context.startActivity(intent);
                result = Unit.instance;
            } catch (Throwable e) {
                result = new FailureResult3(e);
            }
            Throwable error = ResultBox.exceptionOrNull(result);
            if (error != null) {
                Log.w("ActionLauncher", "Candidate failed: " + intent, error);
            }
            if (!(result instanceof FailureResult3)) {
                return true;
            }
        }

        if (failureMessage != null) {
            try {
                Toast.makeText(context, failureMessage, Toast.LENGTH_LONG).show();
            } catch (Throwable e) {
            }
        }
        return false;
    }

    @Override
    public boolean II(Class c) {
        return GeneratedMessageLite.class.isAssignableFrom(c);
    }

    @Override
    public Object O(byte[] bytes) {
        return ByteBuffer.wrap(bytes);
    }

    @Override
    public l30 O0(St factory) {
        switch (variant) {
            case 13:
                return oE0.I;
            default:
                return new oE0(1);
        }
    }

    /**
     * Type 7 maps to 6; every other type maps to 3.
     */
    public int resolveBufferSize(int type) {
        if (type == 7) {
            return 6;
        }
        return 3;
    }

    @Override
    public Class l() {
        return ByteBuffer.class;
    }

    @Override
    public Object li(y3 container) {
        switch (variant) {
            case 5:
                return ExecutorsKt.from((Executor) container.II(new Sf0(Nb.class, Executor.class)));
            default:
                return ExecutorsKt.from((Executor) container.II(new Sf0(aE0.class, Executor.class)));
        }
    }

    @Override
    public MessageSchemaInfo ll(Class c) {
        if (!GeneratedMessageLite.class.isAssignableFrom(c)) {
            throw new IllegalArgumentException("Unsupported message type: ".concat(c.getName()));
        }
        try {
            Class.forName(c.getName(), true, c.getClassLoader());
            return (MessageSchemaInfo) GeneratedMessageLite.defaultInstanceMap.get(c).dynamicMethod(3);
        } catch (Exception e) {
            throw new RuntimeException("Unable to get message info for ".concat(c.getName()), e);
        }
    }

    @Override
    public Object o0o(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface("com.google.android.play.core.integrity.protocol.IIntegrityService");
        if (local instanceof iN0) {
            return (iN0) local;
        }
        return new gN0(binder, "com.google.android.play.core.integrity.protocol.IIntegrityService", 0);
    }

    /**
     * Returns the record whose pid matches this process. If none matches, it builds one with
     * importance 0 and not marked as main. The name comes from Process.myProcessName above API 33,
     * or from Application.getProcessName on API 28 to 33, with null turned into an empty string.
     * Older versions get an empty name.
     */
    public ProcessDetails getCurrentProcessDetails(Context context) {
        int myPid = android.os.Process.myPid();
        ArrayList processes = getAppProcesses(context);
        Object match = null;
        for (Object item : processes) {
            if (((ProcessDetails) item).pid == myPid) {
                match = item;
                break;
            }
        }
        ProcessDetails details = (ProcessDetails) match;
        if (details == null) {
            int sdk = Build.VERSION.SDK_INT;
            String processName;
            if (sdk > 33) {
                processName = android.os.Process.myProcessName();
            } else if (sdk >= 28) {
                processName = Application.getProcessName();
                if (processName == null) {
                    processName = "";
                }
            } else {
                processName = "";
            }
            Ga builder = new Ga();
            builder.l = processName;
            builder.I = myPid;
            byte setFields = (byte) (builder.Il | 1);
            builder.ll = 0;
            builder.lI = false;
            builder.Il = (byte) ((byte) (setFields | 2) | 4);
            return builder.l();
        }
        return details;
    }

    /**
     * True when this device offers the home role, so the launcher can ask for it instead of
     * sending the user to settings (API 29 and later).
     */
    public static boolean isDefaultLauncherRole(Context context) {
        if (Build.VERSION.SDK_INT < 29) {
            return false;
        }
        RoleManager roleManager = context.getSystemService(RoleManager.class);
        return roleManager != null && RoleHelper.isHomeRoleAvailable(roleManager);
    }

    public static boolean isTvContext(Context context) {
        return DeviceInfo.get(context).isTv;
    }

    /**
     * A linear (single-span) spacing decoration with the given offsets; each bit of mask (1, 2, 4)
     * leaves the matching offset at its default of 0.
     */
    public static Ry createWithDefaults$default(int perpendicularEdge, int itemSpacing, int edgeSpacing, int mask) {
        return new Ry((mask & 1) != 0 ? 0 : perpendicularEdge, (mask & 2) != 0 ? 0 : itemSpacing, (mask & 4) != 0 ? 0 : edgeSpacing);
    }
}
