/*
 * Context helpers that report whether the app is a system app, has its accessibility service
 * enabled or is the default home screen, and that register or unregister receivers without
 * throwing. Each wraps its platform call so that one Object holds either the value or a
 * ResultFailure, which is then turned into false, a log entry or nothing. createDefaultHomeIntent relies
 * on isDefaultHomeLauncher.
 */
package tss.t.tscore.utils;

import android.app.role.RoleManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import java.util.List;

import app.core.ByteOutputBase;
import app.core.PS;
import app.core.ResultBox;
import app.core.FailureResult3;
import app.core.RoleHelper;
import app.core.StringUtil;
import app.core.StringUtils;
import app.core.Unit;

import tss.t.tslauncher.ui.main.MainActivity;
import tss.t.tslauncher.services.WindowChangeDetectingService;

public final class ContextUtilsKt {

	/**
	 * Reads FLAG_SYSTEM from this package's own ApplicationInfo; if the lookup throws, the stack
	 * trace is printed and the result is false.
	 */
	public static boolean isSystemApp(Context context) {
		String packageName = context.getPackageName();
		Object result;
		try {
			result = (context.getPackageManager().getApplicationInfo(packageName, 0).flags
				& ApplicationInfo.FLAG_SYSTEM) != 0;
		} catch (Throwable e) {
			result = new FailureResult3(e);
		}
		Throwable throwable = ResultBox.exceptionOrNull(result);
		if (throwable != null) {
			throwable.printStackTrace();
		}
		return (Boolean) (result instanceof FailureResult3 ? Boolean.FALSE : result);
	}

	/**
	 * Only a system app may set the preferred home activity, as setLauncherAsDefaultHome does.
	 */
	public static boolean canSetSystemDefault(Context context) {
		return isSystemApp(context);
	}

	/**
	 * Compares the flattened name of this app's WindowChangeDetectingService with each
	 * colon-separated entry of the secure setting, ignoring case; a missing setting or an empty
	 * list gives false.
	 */
	public static final boolean isAccessibilityServiceEnabled(Context context) {
		String s = new ComponentName(context, WindowChangeDetectingService.class).flattenToString();
		String string = Settings.Secure.getString(context.getContentResolver(), "enabled_accessibility_services");
		if (string != null) {
			List<String> strings = StringUtils.split(string, new char[]{':'}, 6);
			if (!strings.isEmpty()) {
				return strings.stream().anyMatch(it -> StringUtil.equalsIgnoreCase(it, s));
			}
		}
		return false;
	}

	/**
	 * Resolves the HOME main intent to its default activity and checks whether that activity
	 * belongs to this package. If the resolver throws, it instead asks RoleManager whether the
	 * home role is held, which can only be true on API 29 or later.
	 */
	public static final boolean isDefaultHomeLauncher(Context context) {
		Intent intent = new Intent("android.intent.action.MAIN");
		intent.addCategory("android.intent.category.HOME");
		Object resolveActivity;
		try {
			resolveActivity = context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
		} catch (Throwable e) {
			resolveActivity = new FailureResult3(e);
		}
		if (resolveActivity instanceof FailureResult3) {
			// Fall back to the home role when the resolver lookup failed
			Object homeRoleHeld;
			try {
				boolean held = false;
				if (Build.VERSION.SDK_INT >= 29) {
					RoleManager roleManager = (RoleManager) context.getSystemService(RoleManager.class);
					held = roleManager != null && RoleHelper.isHomeRoleHeld(roleManager);
				}
				homeRoleHeld = held;
			} catch (Throwable e) {
				homeRoleHeld = new FailureResult3(e);
			}
			return (Boolean) (homeRoleHeld instanceof FailureResult3 ? Boolean.FALSE : homeRoleHeld);
		}
		ResolveInfo resolveInfo = (ResolveInfo) resolveActivity;
		// A null ResolveInfo or activityInfo means there is no default home, so the result is
		// false.
		ActivityInfo activityInfo = resolveInfo != null ? resolveInfo.activityInfo : null;
		return activityInfo != null && PS.equalsNullSafe(context.getPackageName(), resolveInfo.activityInfo.packageName);
	}

	/**
	 * Adds every given action to one filter and registers through ByteOutputBase with flag 2. If
	 * no actions are passed, the filter has none. Any exception is logged under the ContextUtils
	 * tag instead of being thrown.
	 */
	public static final void registerReceiverForActions(Context context, BroadcastReceiver receiver, String... actions) {
		Object orFailure;
		try {
			IntentFilter intentFilter = new IntentFilter();
			for (String str : actions) {
				intentFilter.addAction(str);
			}
			orFailure = ByteOutputBase.registerReceiver(context, receiver, intentFilter, 2);
		} catch (Throwable e) {
			orFailure = new FailureResult3(e);
		}
		Throwable throwable = ResultBox.exceptionOrNull(orFailure);
		if (throwable != null) {
			Log.e("ContextUtils", "registerReceive: " + throwable.getMessage(), throwable);
		}
	}

	/**
	 * Swallows any exception, such as the one thrown for a receiver that was never registered.
	 */
	public static final void unregisterReceiverSafely(Context context, BroadcastReceiver receiver) {
		Object orFailure;
		try {
			context.unregisterReceiver(receiver);
			orFailure = Unit.instance;
		} catch (Throwable e) {
			orFailure = new FailureResult3(e);
		}
		Throwable throwable = ResultBox.exceptionOrNull(orFailure);
		if (throwable != null) {
			// Failures are ignored
			throwable.getMessage();
		}
	}

	/**
	 * Clears this package's preferred activities first so that only the new HOME preference for
	 * the named component remains.
	 */
	public static final void setLauncherAsDefaultHome(Context context) {
		PackageManager pm = context.getPackageManager();
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_HOME);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		ComponentName launcherName = new ComponentName(context, MainActivity.class);
		// Clear any existing preferences before setting new one
		pm.clearPackagePreferredActivities(context.getPackageName());
		pm.addPreferredActivity(filter, IntentFilter.MATCH_CATEGORY_EMPTY, null, launcherName);
	}

	/**
	 * Returns null when this app is already the default home. On API 29 or later it returns a role
	 * request intent only if the home role is available and not held, and otherwise null. On older
	 * versions it returns a plain HOME/DEFAULT intent.
	 */
	public static final Intent createDefaultHomeIntent(MainActivity mainActivity) {
		if (!isDefaultHomeLauncher(mainActivity)) {
			if (Build.VERSION.SDK_INT >= 29) {
				RoleManager roleManager = (RoleManager) mainActivity.getSystemService(RoleManager.class);
				if (RoleHelper.isHomeRoleAvailable(roleManager) && !RoleHelper.isHomeRoleHeld(roleManager)) {
					return RoleHelper.createRequestHomeRoleIntent(roleManager);
				}
			} else {
				Intent intent = new Intent("android.intent.action.MAIN");
				intent.addCategory("android.intent.category.HOME");
				intent.addCategory("android.intent.category.DEFAULT");
				return intent;
			}
		}
		return null;
	}
}
