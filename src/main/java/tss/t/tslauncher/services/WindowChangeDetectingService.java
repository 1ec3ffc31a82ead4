/*
 * Watches window-state changes through the accessibility service. When a launcher, or another
 * app's home activity, comes to the front, it starts this app's own home screen instead. Redirects
 * have a 600 ms debounce, and a loop guard pauses them for a minute after more than five in ten
 * seconds. Foreground package changes go to registered listeners and to the foreground monitor.
 * Key events are filtered in one fixed order: HOME takeover, D-pad control of the gesture pointer,
 * mic-key capture, mapped keys, then keys without a name. onServiceConnected must run first,
 * because it publishes the instance and requests key filtering and interactive windows.
 */
package tss.t.tslauncher.services;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.annotation.SuppressLint;
import android.app.role.RoleManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityWindowInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import app.core.ActionSpec;
import app.core.AppForegroundMonitor;
import app.core.AppHelpers2;
import app.core.ArraySets;
import app.core.AskAssistantAction;
import app.core.AssistantAction2;
import app.core.AssistantLauncher;
import app.core.AssistantOverlayController;
import app.core.ChannelHelper;
import app.core.CircularDeque;
import app.core.CollectionUtils;
import app.core.CommandTarget;
import app.core.DeviceInfoProvider;
import app.core.DirectBootTasks;
import app.core.EmptyMap;
import app.core.FailureResult3;
import app.core.GoogleAssistantAction;
import app.core.KeyEventSource;
import app.core.LauncherShortcuts;
import app.core.ListUtils;
import app.core.Mapper;
import app.core.MathUtils;
import app.core.MicKeyOverride;
import app.core.PointerController;
import app.core.PostOnHandler;
import app.core.ResultBox;
import app.core.RoleHelper;
import app.core.ScreensaverIdleDetector;
import app.core.SignInProvider;
import app.core.StringUtil;
import app.core.StringUtils;
import app.core.TaskRunnable;
import app.core.TsAssistantAction;
import app.core.Unit;
import app.core.UnknownStateException;

import tss.t.tslauncher.ui.main.MainActivity;

@SuppressLint("AccessibilityPolicy")
public final class WindowChangeDetectingService extends AccessibilityService {

	/** What a HOME key event does: passes on, is eaten, goes home, or opens the system panel. */
	enum PanelAction { PASS, CONSUME, GO_HOME, SYSTEM_PANEL }
	/**
	 * Set in onServiceConnected and cleared in onDestroy only while it still refers to that same
	 * service, so an older instance never clears a newer one.
	 */
	public static volatile WeakReference<WindowChangeDetectingService> instance;

	/**
	 * Last foreground package taken from window events. The HOME handling reads it to skip the
	 * setup wizard, and the mapped-key logging reads it too.
	 */
	public volatile String lastPackage;
	/**
	 * Created lazily by isOverlayActive and dismissed and dropped in onDestroy.
	 */
	public AssistantOverlayController overlay;

	/**
	 * Time of the last redirect. A HOME-driven redirect also sets it, so window events in the next
	 * 600 ms are debounced.
	 */
	public long lastRedirectTime;
	/**
	 * While the current time is below this, window-event redirects are skipped and HOME presses
	 * are not intercepted.
	 */
	public long pausedUntil;
	/**
	 * Timestamps of recent redirects, oldest at the head, pruned to those within
	 * MAX_RAPIDITY_WINDOW before each new one is added.
	 */
	public final CircularDeque<Long> redirectTimes = new CircularDeque<>();
	private static final long REDIRECT_DEBOUNCE_MS = 600L;
	/**
	 * The check is count > 5 after adding, so the sixth redirect inside ten seconds trips the
	 * pause.
	 */
	private static final int MAX_RAPID_REDIRECTS = 5;
	private static final long MAX_RAPIDITY_WINDOW = 10_000L;
	private static final long PAUSE_DURATION = 60_000L;

	/**
	 * Decided on the first HOME down and read by the later UP, so one decision covers the whole
	 * press.
	 */
	public boolean pendingHome;
	public long lastHomeCheckTime;
	/**
	 * Whether another package resolved as home at the last check. It is reused for 30 s after
	 * lastHomeCheckTime.
	 */
	public boolean otherHomeCached;
	private static final long HOME_CHECK_INTERVAL = 30_000L;

	/**
	 * Window events from these packages never count as foreground changes, and
	 * getActiveWindowPackage never returns them.
	 */
	public static final Set<String> systemPackages = ArraySets.toSet(new String[]{
			"com.android.systemui",
			"com.google.android.inputmethod.latin",
			"com.google.android.tvrecommendations",
			"android"});

	/**
	 * Never redirected, and HOME is not intercepted while it is the last recorded package.
	 */
	public static final Set<String> setupWizardPackages = Collections.singleton("com.google.android.tungsten.setupwraith");

	/**
	 * A window event from one of these, or from a package in the device's launcher list, skips the
	 * home-activity checks and goes straight to the rate limiter, unless it is the setup wizard.
	 */
	public static final Set<String> launcherPackages = ArraySets.toSet(new String[]{
			"com.google.android.apps.tv.launcherx",
			"com.google.android.tvlauncher",
			"com.google.android.leanbacklauncher",
			"com.vstv.videoscape.launcher"});

	/**
	 * Each change of foreground package is passed to every listener. The copy-on-write set lets
	 * registration happen during iteration, and a listener's exception is swallowed so the rest
	 * still run.
	 */
	public static final CopyOnWriteArraySet<Mapper> listeners = new CopyOnWriteArraySet<>();

	// Home activities of other launchers by package, rebuilt at most once per HOME_MAP_TTL
	public Map<String, Set<String>> homeActivityMap = (Map) EmptyMap.INSTANCE;
	/**
	 * Starts at 0, so the first qualifying event always builds the map.
	 */
	public long lastHomeMapTime;
	private static final long HOME_MAP_TTL = 60_000L;

	@Override
	public final void onAccessibilityEvent(AccessibilityEvent event) {
		// TYPE_WINDOWS_CHANGED is also subscribed in onServiceConnected but is ignored here.
		if (event.getEventType() != AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) return;
		CharSequence rawPkg = event.getPackageName();
		if (rawPkg == null) return;
		String packageName = rawPkg.toString();

		CharSequence rawCls = event.getClassName();
		String className = rawCls != null ? rawCls.toString() : null;

		// Our own windows only count as a package change for app screens, not for the assistant overlay
		if (!systemPackages.contains(packageName) &&
				(!packageName.equals(getPackageName()) ||
						(className != null && !StringUtil.startsWith(className, "tss.t.tslauncher.assistant.", false) &&
								StringUtil.startsWith(className, "tss.t.", false)))) {

			// lastPackage is updated on every qualifying event, but the listeners fire only when
			// the package differs from the previous one.
			String oldPkg = lastPackage;
			lastPackage = packageName;

			if (!AppHelpers2.equalsNullSafe(oldPkg, packageName)) {
				// Runs only on a switch into this app's own screens while the gesture pointer is
				// active.
				if (PointerController.attached && packageName.equals(getPackageName())) {
					PointerController.mainHandler.post(() -> PointerController.hide(null));
				}
				for (Mapper listener : listeners) {
					try {
						listener.invoke(packageName);
					} catch (Throwable ignored) {
					}
				}
			}
		}

		// This app's own package is never reported to the foreground monitor.
		if (!packageName.equals(getPackageName())) {
			AppForegroundMonitor.INSTANCE.onForegroundChanged(this, packageName);
		}

		// Known launchers are always redirected; any other app only when it shows a home activity
		if (packageName.equals(getPackageName()) || !launcherPackages.contains(packageName) &&
				(!DeviceInfoProvider.INSTANCE.get(this).stockLaunchers.contains(packageName) ||
						setupWizardPackages.contains(packageName))) {
			CharSequence rawActivity = event.getClassName();
			String currentActivity = rawActivity != null ? rawActivity.toString() : null;
			// Own-package and setup-wizard events, and events without an activity class, never
			// lead to a redirect.
			if (packageName.equals(getPackageName()) || setupWizardPackages.contains(packageName) ||
					currentActivity == null || currentActivity.length() == 0) {
				return;
			}
			long now = System.currentTimeMillis();
			// A rebuild also resets lastHomeMapTime even when the query fails, so a failing query
			// is retried at most once a minute.
			Map<String, Set<String>> map = (now - lastHomeMapTime < HOME_MAP_TTL) ? homeActivityMap : buildHomeActivityMap(now);
			Set<String> set = map.get(packageName);
			// The class must be one of that package's home activities. With home activities {A}
			// for a package, an event naming A continues, and one naming B returns.
			if (set == null || !set.contains(currentActivity)) return;

			boolean isDefault;
			// Below API 29, this checks whether this app has registered a preferred activity with
			// CATEGORY_HOME. From 29 it asks the role helper through RoleManager. Any error counts
			// as not default.
			try {
				isDefault = false;
				if (Build.VERSION.SDK_INT < 29) {
					ArrayList<IntentFilter> filters = new ArrayList<>();
					ArrayList<ComponentName> activities = new ArrayList<>();
					getPackageManager().getPreferredActivities(filters, activities, getPackageName());
					for (IntentFilter f : filters) {
						if (!f.hasCategory(Intent.CATEGORY_HOME)) continue;
						isDefault = true;
						break;
					}
				} else {
					RoleManager rm = getSystemService(RoleManager.class);
					isDefault = rm != null && RoleHelper.isHomeRoleHeld(rm);
				}
			} catch (Throwable t) {
				isDefault = false;
			}

			// When this app is not the default home, only system apps are redirected, and only
			// when they have no enabled accessibility service of their own.
			if (!isDefault) {
				boolean isSystem;
				try {
					isSystem = (getPackageManager().getApplicationInfo(packageName, 0).flags & ApplicationInfo.FLAG_SYSTEM) != 0;
				} catch (Throwable t) {
					isSystem = false;
				}
				if (!isSystem) return;

				boolean hasService;
				try {
					// The setting is a colon-separated list of "package/class" entries, so a
					// "package/" prefix means that package has an enabled service.
					String enabledStr = Settings.Secure.getString(getContentResolver(), "enabled_accessibility_services");
					if (enabledStr == null) enabledStr = "";
					List<String> parts = StringUtils.split(enabledStr, new char[]{':'}, 6);
					hasService = false;
					for (String part : parts) {
						if (StringUtil.startsWith(part, packageName + "/", false)) {
							hasService = true;
							break;
						}
					}
				} catch (Throwable t) {
					hasService = false;
				}
				if (hasService) return;
			}
		}

		// One rate limiter shared by every redirect that window events trigger.
		CircularDeque<Long> times = this.redirectTimes;
		long now = System.currentTimeMillis();
		// Example: after a redirect at t=1000, an event at 1400 is dropped and one at 1700
		// proceeds. A paused service drops everything until pausedUntil.
		if (now - lastRedirectTime < REDIRECT_DEBOUNCE_MS || now < pausedUntil) return;
		lastRedirectTime = now;
		// Drop redirects older than the rapidity window
		while (!times.isEmpty()) {
			if (times.isEmpty()) throw new NoSuchElementException("ArrayDeque is empty.");
			// Reads the head element straight from the deque's backing array.
			if (now - ((Number) times.elementData[times.head]).longValue() <= MAX_RAPIDITY_WINDOW) break;
			times.removeFirst();
		}
		times.addLast(now);
		// Redirects at 0, 1, 2, 3 and 4 s pass, and a sixth at 5 s makes the count 6. That clears
		// the history and pauses until now + 60 s without redirecting. lastRedirectTime has
		// already moved.
		if (times.count > MAX_RAPID_REDIRECTS) {
			Log.w("WindowChangeService", "redirect loop: paused for 60 s");
			times.clear();
			pausedUntil = now + PAUSE_DURATION;
			return;
		}
		redirectToOurLauncher();
	}

	/**
	 * Resolves MAIN/HOME activities, drops this app and the TV settings package, and groups the
	 * class names by package. Any failure caches an empty map until the TTL runs out.
	 */
	private Map<String, Set<String>> buildHomeActivityMap(long now) {
		lastHomeMapTime = now;
		Object built;
		try {
			Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
			List<ResolveInfo> resInfos = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
			ArrayList<ActivityInfo> activities = new ArrayList<>();
			for (ResolveInfo info : resInfos) {
				ActivityInfo ai = info.activityInfo;
				if (ai != null) activities.add(ai);
			}
			ArrayList<ActivityInfo> filtered = new ArrayList<>();
			for (ActivityInfo ai : activities) {
				if (!AppHelpers2.equalsNullSafe(ai.packageName, getPackageName()) && !AppHelpers2.equalsNullSafe(ai.packageName, "com.android.tv.settings")) {
					filtered.add(ai);
				}
			}
			LinkedHashMap<String, List<ActivityInfo>> grouped = new LinkedHashMap<String, List<ActivityInfo>>();
			for (ActivityInfo ai : filtered) {
				String pk = ai.packageName;
				List<ActivityInfo> list = grouped.get(pk);
				if (list == null) {
					list = new ArrayList<ActivityInfo>();
					grouped.put(pk, list);
				}
				list.add(ai);
			}
			LinkedHashMap<String, Set<String>> result = new LinkedHashMap<String, Set<String>>(MathUtils.mapCapacity(grouped.size()));
			for (Map.Entry<String, List<ActivityInfo>> e : grouped.entrySet()) {
				List<String> classes = new ArrayList<String>();
				for (ActivityInfo ai : e.getValue()) {
					// Both the activity name and targetActivity go in. For an activity-alias, that
					// lets either class name in a window event match.
					CollectionUtils.addAll(classes, ArraySets.filterNotNull(new String[]{ai.name, ai.targetActivity}));
				}
				result.put(e.getKey(), ListUtils.toSet(classes));
			}
			built = result;
		} catch (Throwable t) {
			built = new FailureResult3(t);
		}
		Map<String, Set<String>> map = (Map<String, Set<String>>) (built instanceof FailureResult3 ? EmptyMap.INSTANCE : built);
		homeActivityMap = map;
		return map;
	}

	/**
	 * Tries, in order, an explicit HOME intent for MainActivity, then the leanback launch intent,
	 * then the normal launch intent, skipping nulls. It returns true at the first one that starts
	 * without throwing. It returns false when none exist or all fail, and logs each failure.
	 */
	public final boolean redirectToOurLauncher() {
		Intent[] intents = new Intent[3];
		intents[0] = new Intent(this, MainActivity.class)
				.setAction(Intent.ACTION_MAIN)
				.addCategory(Intent.CATEGORY_HOME);
		Object leanbackIntent;
		try {
			leanbackIntent = getPackageManager().getLeanbackLaunchIntentForPackage(getPackageName());
		} catch (Throwable t) {
			leanbackIntent = new FailureResult3(t);
		}
		intents[1] = leanbackIntent instanceof FailureResult3 ? null : (Intent) leanbackIntent;
		Object launchIntent;
		try {
			launchIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
		} catch (Throwable t) {
			launchIntent = new FailureResult3(t);
		}
		intents[2] = launchIntent instanceof FailureResult3 ? null : (Intent) launchIntent;

		List<Intent> candidates = ArraySets.filterNotNull(intents);
		for (Intent intent : candidates) {
			Object result;
			try {
				// NEW_TASK is needed to start an activity from a service context. addFlags changes
				// the intent object itself.
				startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
				result = Unit.instance;
			} catch (Throwable t) {
				result = new FailureResult3(t);
			}
			Throwable error = ResultBox.exceptionOrNull(result);
			if (error != null) {
				Log.e("WindowChangeService", "redirectToOurLauncher: " + error.getMessage(), error);
			}
			if (result instanceof FailureResult3) continue;
			return true;
		}
		return false;
	}

	/**
	 * Looks for the active application window's root package first, then falls back to
	 * getRootInActiveWindow. It returns null when nothing is found, on any error, or for a system
	 * package. getWindows relies on FLAG_RETRIEVE_INTERACTIVE_WINDOWS, which is set in
	 * onServiceConnected.
	 */
	public final String getActiveWindowPackage() {
		Object result;
		try {
			AccessibilityWindowInfo active = null;
			for (AccessibilityWindowInfo window : getWindows()) {
				if (window.getType() == AccessibilityWindowInfo.TYPE_APPLICATION && window.isActive()) {
					active = window;
					break;
				}
			}
			String pkg = null;
			if (active != null) {
				AccessibilityNodeInfo root = active.getRoot();
				if (root != null) {
					CharSequence rootPkg = root.getPackageName();
					if (rootPkg != null) pkg = rootPkg.toString();
				}
			}
			if (pkg == null) {
				AccessibilityNodeInfo rootInActiveWindow = getRootInActiveWindow();
				if (rootInActiveWindow != null) {
					CharSequence rootPkg = rootInActiveWindow.getPackageName();
					if (rootPkg != null) pkg = rootPkg.toString();
				}
			}
			result = pkg;
		} catch (Throwable t) {
			result = new FailureResult3(t);
		}
		String pkg = (String) (result instanceof FailureResult3 ? null : result);
		return pkg != null && !systemPackages.contains(pkg) ? pkg : null;
	}

	/**
	 * Lazily creates the overlay controller, calls startSession, and returns its Boolean result.
	 * Any throw is logged and gives false.
	 */
	public final boolean isOverlayActive() {
		AssistantOverlayController controller = this.overlay;
		if (controller == null) {
			controller = new AssistantOverlayController(this);
			this.overlay = controller;
		}
		Object result;
		try {
			result = controller.startSession();
		} catch (Throwable t) {
			result = new FailureResult3(t);
		}
		Throwable error = ResultBox.exceptionOrNull(result);
		if (error != null) {
			Log.e("WindowChangeService", "overlay: " + error.getMessage(), error);
		}
		return (Boolean) (result instanceof FailureResult3 ? Boolean.FALSE : result);
	}

	// Keys without a KEYCODE_ name are consumed; two of them open configured actions
	public final boolean handleUnnamedKey(KeyEvent event) {
		int keyCode = event.getKeyCode();
		// A key code of 0 goes straight to the default handling.
		if (keyCode != 0) {
			String keyName = KeyEvent.keyCodeToString(keyCode);
			boolean opened = false;
			// keyCodeToString gives a bare number for codes without a constant, so a missing
			// prefix marks an unnamed key. Only its first DOWN can open an action, while repeats
			// and UP are consumed silently.
			if (!StringUtil.startsWith(keyName, "KEYCODE_", false)) {
				if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
					int code = event.getKeyCode();
					if (code == ((Number) LauncherShortcuts.INPUT_SOURCE_LAUNCHER.getValue()).intValue()) {
						opened = LauncherShortcuts.launchFirstAvailable(this, LauncherShortcuts.INPUT_ACTIONS);
					} else if (code == ((Number) LauncherShortcuts.SETTINGS_LAUNCHER.getValue()).intValue()) {
						opened = LauncherShortcuts.launchFirstAvailable(this, LauncherShortcuts.SETTINGS_ACTIONS);
					}
					Log.w("UnnamedKeys", "unnamed key " + code + " consumed, action opened=" + opened);
				}
				return true;
			}
		}
		// The default AccessibilityService implementation returns false, so the key passes on to
		// the system.
		return super.onKeyEvent(event);
	}

	@Override
	public final void onDestroy() {
		AssistantOverlayController controller = this.overlay;
		if (controller != null) {
			controller.dismiss(0L);
		}
		this.overlay = null;
		WeakReference<WindowChangeDetectingService> current = instance;
		if ((current != null ? current.get() : null) == this) {
			instance = null;
		}
		super.onDestroy();
	}

	@Override
	public final void onInterrupt() {
	}

	@Override
	public final boolean onKeyEvent(KeyEvent event) {
		// Every key resets the screensaver idle timer before any filtering.
		ChannelHelper helper = ChannelHelper.PRIMARY;
		ScreensaverIdleDetector.resetIdleTimer();
		int keyCode = event.getKeyCode();
		if (keyCode == KeyEvent.KEYCODE_HOME) {
			if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
				boolean intercept;
				// No interception during a redirect-loop pause or while the setup wizard is in
				// front.
				if (System.currentTimeMillis() < pausedUntil || ListUtils.contains(setupWizardPackages, lastPackage)) {
					intercept = false;
				} else {
					long now = System.currentTimeMillis();
					if (now - lastHomeCheckTime < HOME_CHECK_INTERVAL) {
						intercept = otherHomeCached;
					} else {
						lastHomeCheckTime = now;
						boolean otherHome;
						try {
							ResolveInfo info = getPackageManager().resolveActivity(
									new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME),
									PackageManager.MATCH_DEFAULT_ONLY);
							ActivityInfo activityInfo;
							String homePackage;
							if (info != null && (activityInfo = info.activityInfo) != null) {
								homePackage = activityInfo.packageName;
							} else {
								homePackage = null;
							}
							// True when the resolved home is another package, or when nothing
							// resolves, because null never equals this app's package.
							otherHome = !AppHelpers2.equalsNullSafe(homePackage, getPackageName());
						} catch (Throwable t) {
							otherHome = false;
						}
						intercept = otherHome;
						otherHomeCached = intercept;
					}
				}
				pendingHome = intercept;
			}
			int action2 = event.getAction();
			boolean isCanceled = event.isCanceled();
			long downTime = event.getDownTime();
			long eventTime = event.getEventTime();
			boolean pending = pendingHome;
			// Not pending gives PASS. A pending DOWN, or a canceled UP, gives CONSUME. A pending
			// UP held 500 ms or longer gives SYSTEM_PANEL, and a shorter one gives GO_HOME.
			// Example: down at 1000 and up at 1600 makes 600 ≥ 500, which opens the notifications
			// panel.
			PanelAction panelAction = (keyCode == KeyEvent.KEYCODE_HOME && pending)
					? ((action2 == KeyEvent.ACTION_UP && !isCanceled)
					? ((eventTime - downTime >= 500L) ? PanelAction.SYSTEM_PANEL : PanelAction.GO_HOME)
					: PanelAction.CONSUME) : PanelAction.PASS;
			switch (panelAction) {
				case PASS:
					break;
				case CONSUME:
					return true;
				case GO_HOME:
					pendingHome = false;
					lastRedirectTime = System.currentTimeMillis();
					if (!redirectToOurLauncher()) {
						// Falls back to the system home action when none of this app's intents
						// could be started.
						performGlobalAction(GLOBAL_ACTION_HOME);
					}
					return true;
				case SYSTEM_PANEL:
					pendingHome = false;
					performGlobalAction(GLOBAL_ACTION_NOTIFICATIONS);
					return true;
				default:
					throw new UnknownStateException();
			}
		}
		float speed2;
		if (PointerController.attached) {
			// Step grows with auto-repeat: repeat 0 gives 14, repeat 4 gives (1 + 1.4) × 14 =
			// 33.6, and repeat 10 gives 63, capped to 60.
			speed2 = Math.min(((event.getRepeatCount() * 0.35f) + 1.0f) * 14.0f, 60.0f);

			// Arrow and select keys are consumed on both DOWN and UP, so the app below never sees
			// them while the pointer is active. Other keys fall through.
			switch (event.getKeyCode()) {
				case KeyEvent.KEYCODE_DPAD_UP:
					if (event.getAction() == KeyEvent.ACTION_DOWN) {
						PointerController.moveBy(0.0f, -speed2);
					}
					return true;
				case KeyEvent.KEYCODE_DPAD_DOWN:
					if (event.getAction() == KeyEvent.ACTION_DOWN) {
						PointerController.moveBy(0.0f, speed2);
					}
					return true;
				case KeyEvent.KEYCODE_DPAD_LEFT:
					if (event.getAction() == KeyEvent.ACTION_DOWN) {
						PointerController.moveBy(-speed2, 0.0f);
					}
					return true;
				case KeyEvent.KEYCODE_DPAD_RIGHT:
					if (event.getAction() == KeyEvent.ACTION_DOWN) {
						PointerController.moveBy(speed2, 0.0f);
					}
					return true;
				case KeyEvent.KEYCODE_DPAD_CENTER:
				case KeyEvent.KEYCODE_ENTER:
				case KeyEvent.KEYCODE_NUMPAD_ENTER:
					if (event.getAction() == KeyEvent.ACTION_UP) {
						// A canceled press or one that already fired a long press does not tap again
						boolean skipClick = (event.getFlags() & KeyEvent.FLAG_CANCELED) != 0
								|| PointerController.pendingClick;
						if (!skipClick && PointerController.attached) {
							float x = PointerController.x;
							float y = PointerController.y;
							// A zero-length 60 ms swipe at the pointer acts as a tap.
							PointerController.dispatch(x, y, x, y, 60L);
							PointerController.resetIdleTimer();
						}
						PointerController.pendingClick = false;
					} else if (event.getRepeatCount() == 12) {
						PointerController.pendingClick = true;
						if (PointerController.attached) {
							float x = PointerController.x;
							float y = PointerController.y;
							PointerController.dispatch(x, y, x, y, 700L);
							PointerController.resetIdleTimer();
						}
					}
					return true;
			}
		}

		int code = event.getKeyCode();
		int[] keyCodes = MicKeyOverride.keyCodes;
		// Only the first three entries of MicKeyOverride.keyCodes are compared, so the array must
		// hold at least three.
		int totalKeycodesCount = 3;

		boolean isMic = false;
		for (int i = 0; i < totalKeycodesCount; i++) {
			if (code == keyCodes[i]) {
				isMic = true;
				break;
			}
		}

		// Diagnostic log only, written on the first DOWN of a mic key.
		if (isMic && event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
			Boolean captureOn = MicKeyOverride.instance != null;
			Boolean wideScope = MicKeyOverride.isMicKeyOverride(this);
			Boolean mapped = helper.findMapping(this, code) != null;
			Log.w("WindowChangeService", "mic key " + code + ": capture=" + captureOn + " wide=" + wideScope + " mapped=" + mapped);
		}

		// While a capture listener is installed, keys it accepts are consumed on DOWN and UP, and
		// the listener gets the code once, on UP. Other keys skip the mapped-key step and go to
		// unnamed-key handling.
		PostOnHandler listener = MicKeyOverride.instance;
		if (listener != null) {
			if (MicKeyOverride.shouldHandleKey(code)) {
				if (event.getAction() == KeyEvent.ACTION_UP) {
					listener.invoke(code);
					return true;
				}
				return true;
			}
			return handleUnnamedKey(event);
		}
		// With the override on, a mapped key is dispatched through handleDockKey for every action,
		// including repeats and UP, and consumed.
		if (MicKeyOverride.isMicKeyOverride(this)) {
			ActionSpec spec = helper.findMapping(this, code);
			if (spec != null) {
				if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
					// Logging falls back to querying the active window when no package has been
					// recorded yet.
					String pkg = lastPackage != null ? lastPackage : getActiveWindowPackage();
					Log.w("WindowChangeService", "mapped key " + code + " over " + pkg);
				}
				CommandTarget target = spec.target;
				boolean isAssistantTarget =
						(target instanceof AssistantAction2) ||
								(target instanceof TsAssistantAction) ||
								(target instanceof GoogleAssistantAction) ||
								(target instanceof AskAssistantAction);
				boolean isAssistKey = (code == KeyEvent.KEYCODE_ASSIST) || (code == KeyEvent.KEYCODE_VOICE_ASSIST);
				if (isAssistantTarget && isAssistKey) {
					// Leave assistant keys to the system when they would open Google's assistant anyway
					boolean isGoogleTarget = spec.target.equals(GoogleAssistantAction.INSTANCE) ||
							(spec.target.equals(AssistantAction2.INSTANCE) &&
									AssistantLauncher.getAssistantChoice(this) == SignInProvider.GOOGLE);
					if (isGoogleTarget) {
						return handleUnnamedKey(event);
					}
				}
				KeyEventSource systemSrc = KeyEventSource.SYSTEM_KEY;
				ChannelHelper.handleDockKey(this, spec, event, systemSrc);
				return true;
			}
			return handleUnnamedKey(event);
		}
		return handleUnnamedKey(event);
	}

	@Override
	public final void onServiceConnected() {
		super.onServiceConnected();
		DirectBootTasks.runOrDefer(this);
		instance = new WeakReference<>(this);
		try {
			SharedPreferences prefs = getSharedPreferences("ts_home_health", MODE_PRIVATE);
			boolean a11y_ran = prefs.getBoolean("a11y_ran", false);
			// Writes the health preferences only when some value differs from worked=true,
			// a11y_ran=true and lost_shown=0, so most connects do no write.
			if (!prefs.getBoolean("worked", false) || !a11y_ran || prefs.getInt("lost_shown", 0) != 0) {
				SharedPreferences.Editor editor = prefs.edit();
				editor.putBoolean("worked", true);
				editor.putBoolean("a11y_ran", true);
				editor.putInt("lost_shown", 0);
				editor.apply();
			}
		} catch (Throwable ignored) {
		}
		AppForegroundMonitor.INSTANCE.init(this);
		AppForegroundMonitor.refreshBlockState();
		// Replaces the service info at runtime. Key filtering is what makes onKeyEvent receive
		// keys, and interactive windows are what getActiveWindowPackage reads through getWindows.
		AccessibilityServiceInfo info = new AccessibilityServiceInfo();
		info.eventTypes = AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED | AccessibilityEvent.TYPE_WINDOWS_CHANGED;
		info.feedbackType = AccessibilityServiceInfo.FEEDBACK_GENERIC;
		info.flags = AccessibilityServiceInfo.DEFAULT |
				AccessibilityServiceInfo.FLAG_REQUEST_FILTER_KEY_EVENTS |
				AccessibilityServiceInfo.FLAG_RETRIEVE_INTERACTIVE_WINDOWS;
		setServiceInfo(info);
	}
}
