/*
 * What DeviceInfoProvider learns about the device: its kind, model, firmware and SDK level, its
 * performance tier, microphone and speech recognizer, whether it takes notifications and the home
 * role, the accessibility services on it and whether ours runs, the ways to make this launcher the
 * home app and the stock launchers that compete for it.
 */
package app.core;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.role.RoleManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.speech.SpeechRecognizer;
import android.view.accessibility.AccessibilityManager;

import common.PerformanceClass;

import java.util.ArrayList;
import java.util.List;

import tss.t.tscore.utils.ContextUtilsKt;


public final class DeviceProfile {
    public DeviceType deviceType;
    public String model;
    public String firmware;
    public int sdkLevel;
    public PerformanceClass tier;
    public boolean supported;
    public boolean notificationsSupported;
    public boolean hasMicrophone;
    public boolean hasRecognizer;
    public boolean canRequestRole;
    public boolean supportsRoleRequest;
    public boolean defaultHomeSet;
    public boolean accessibilityActive;
    /** Whether this app may inject key events (a system or adb-granted INJECT_EVENTS). */
    public boolean keyInjectionEnabled;
    public List accessibilityServices;
    public List methods;
    public List stockLaunchers;

    public boolean isAccessibilityActive() {
        return accessibilityActive;
    }

    public boolean isGoogleTv() {
        return deviceType == DeviceType.GOOGLE_TV;
    }

    /**
     * Reads the profile of the device now. The ways to become home are listed in the guide's
     * order: a system install, the role or settings, the home chooser, the accessibility service,
     * and disabling the stock launchers over adb when there are any.
     */
    public static DeviceProfile of(Context context) {
        DeviceProfile profile = new DeviceProfile();
        PackageManager pm = context.getPackageManager();
        profile.deviceType = DeviceType.detect(context);
        profile.model = Build.MANUFACTURER + " " + Build.MODEL;
        profile.firmware = Build.DISPLAY;
        profile.sdkLevel = Build.VERSION.SDK_INT;
        Priority priority = DeviceInfo.get(context).priority;
        profile.tier = priority == Priority.LOW ? PerformanceClass.LOW : priority == Priority.HIGH ? PerformanceClass.HIGH : PerformanceClass.MEDIUM;
        profile.defaultHomeSet = ContextUtilsKt.isDefaultHomeLauncher(context);
        profile.supported = profile.defaultHomeSet;
        profile.notificationsSupported = NotificationUtils.isNotificationAccessEnabled(context);
        profile.hasMicrophone = pm.hasSystemFeature(PackageManager.FEATURE_MICROPHONE);
        profile.hasRecognizer = SpeechRecognizer.isRecognitionAvailable(context);
        profile.keyInjectionEnabled = context.checkSelfPermission("android.permission.INJECT_EVENTS") == PackageManager.PERMISSION_GRANTED;
        if (Build.VERSION.SDK_INT >= 29) {
            RoleManager roleManager = context.getSystemService(RoleManager.class);
            profile.supportsRoleRequest = roleManager != null && roleManager.isRoleAvailable(RoleManager.ROLE_HOME);
            profile.canRequestRole = profile.supportsRoleRequest && !roleManager.isRoleHeld(RoleManager.ROLE_HOME);
        }
        profile.accessibilityActive = ContextUtilsKt.isAccessibilityServiceEnabled(context);
        ArrayList services = new ArrayList();
        AccessibilityManager accessibility = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        if (accessibility != null) {
            for (AccessibilityServiceInfo info : accessibility.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK)) {
                services.add(info.getId());
            }
        }
        profile.accessibilityServices = services;
        ArrayList stock = new ArrayList();
        for (ResolveInfo info : pm.queryIntentActivities(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), 0)) {
            String packageName = info.activityInfo.packageName;
            if (!packageName.equals(context.getPackageName()) && !packageName.equals("com.android.tv.settings") && !stock.contains(packageName)) {
                stock.add(packageName);
            }
        }
        profile.stockLaunchers = stock;
        ArrayList methods = new ArrayList();
        if (ContextUtilsKt.isSystemApp(context)) {
            methods.add(HomeMethod.SYSTEM_PREINSTALLED);
        }
        methods.add(HomeMethod.ROLE_OR_SETTINGS);
        methods.add(HomeMethod.HOME_CHOOSER);
        methods.add(HomeMethod.ACCESSIBILITY);
        if (!stock.isEmpty()) {
            methods.add(HomeMethod.ADB_DISABLE_STOCK);
        }
        profile.methods = methods;
        return profile;
    }
}
