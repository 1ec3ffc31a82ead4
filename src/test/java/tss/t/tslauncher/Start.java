package tss.t.tslauncher;

import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityService;
import android.app.Activity;
import android.app.Notification;
import android.app.Application;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.IncrementalStatesInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherActivityInfoInternal;
import android.content.pm.LauncherApps;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;
import android.os.UserHandle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.service.dreams.DreamService;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;
import androidx.startup.InitializationProvider;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowBroadcastPendingResult;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import app.core.AccountInfo2;
import app.core.ActivationApi;
import app.core.AppHelpers2;
import app.core.AppListManager;
import app.core.DeviceCodeInfo;
import app.core.RemoteServer;
import standin.StandInServer;

/**
 * The program's start under Robolectric (run by ./start, not by the test run): the application is
 * created from the manifest, the input from target/start-args.txt is seeded (installed apps,
 * preferences, files), one component is started (by default the HOME activity), the keys or the
 * intent are sent, and what came out (the intents started, the broadcasts sent, the toasts shown,
 * an activity's result, the window's view tree and focus) is printed to target/start.txt with a
 * screenshot in target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-television-xhdpi", shadows = Start.DeviceWebView.class)
public class Start {
    /** Resource ids under which a registered app's banner and icon resolve. */
    private static final int BANNER = 0x7f080001, ICON = 0x7f080002;

    private PrintStream out;
    private String component;
    private final Intent intent = new Intent();
    private final List<String> keys = new ArrayList<>();
    private final List<String[]> apps = new ArrayList<>(), prefs = new ArrayList<>(), pushes = new ArrayList<>(), handlers = new ArrayList<>();
    private File tv;
    private int wait;
    private Service a11y;
    private String[] windowEvent, notification;
    private boolean a11yOn;
    private AccessibilityService a11yService;
    private org.robolectric.android.controller.ActivityController<? extends Activity> controller;
    private boolean newIntent;
    private boolean signIn;
    private final List<String> sends = new ArrayList<>(), shows = new ArrayList<>(), phoneSteps = new ArrayList<>();
    /** --grant PERMISSION: a runtime permission the user has granted (the TV listings for the channels row). */
    private final List<String> grants = new ArrayList<>();
    /** --offline: the device has no network (no active network), as with Wi-Fi and cable down. */
    private boolean offline;
    private final List<String[]> features = new ArrayList<>();
    /** THEN: the activities behind the one in front, each with the intent (and request code) it started that one with. */
    private final List<Object[]> behind = new ArrayList<>();
    /** --install PACKAGE LABEL: an app installed after the component started, as --app installs it, with the system's broadcast. */
    private final List<String[]> installs = new ArrayList<>();
    /** --uninstall PACKAGE: an app removed after the component started (and after the installs), with the system's broadcast. */
    private final List<String> uninstalls = new ArrayList<>();

    @Test
    public void start() throws Exception {
        File target = new File(System.getProperty("start.dir", "target"));
        out = new PrintStream(new FileOutputStream(new File(target, "start.txt")), true, "UTF-8");
        File argFile = new File(target, "start-args.txt");
        if (argFile.exists()) parse(Files.readAllLines(argFile.toPath(), StandardCharsets.UTF_8));
        Application app = RuntimeEnvironment.getApplication();
        line("application: " + app.getClass().getName());
        // The device is a TV: the leanback feature, as the home asks before choosing its layout,
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_LEANBACK, true);
        // and a TV's memory class (Robolectric's default of 16 MB makes it a low-memory device, which gets the lite home).
        shadowOf((android.app.ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryClass(256);
        // --feature NAME BOOL: a system feature the device has or lacks (a phone: no leanback, a touch screen)
        for (String[] f : features) { shadowOf(app.getPackageManager()).setSystemFeature(f[0], Boolean.parseBoolean(f[1])); line("feature: " + f[0] + " = " + f[1]); }
        Robolectric.setupContentProvider(InitializationProvider.class); // the startup initializers, as the system runs them
        String server = StandInServer.configure(app);
        line("server: " + server + (StandInServer.serving() ? "" : " (--no-server: nothing listens there)"));

        for (int n = 0; n < apps.size(); n++) {
            line("app: " + addApp(app, apps.get(n)[0], apps.get(n)[1], n).flattenToShortString() + " \"" + apps.get(n)[1] + "\"");
        }
        // The application read LauncherApps before the apps were installed: read it again, as after their package-added broadcasts.
        if (!apps.isEmpty()) AppListManager.getInstance().refresh();
        for (String[] h : handlers) line("handler: " + addHandler(app, h[0], h[1]).flattenToShortString() + " answers " + h[0]);
        for (String[] p : prefs) putPref(app, p[0], p[1], p[2]);
        for (String[] p : pushes) push(app, p[0], p[1]);
        for (String g : grants) { shadowOf(app).grantPermissions(g); line("granted: " + g); }
        if (offline) { shadowOf(app.getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(null); line("network: none"); }
        else { // the active network reaches the internet, validated as a device's is (WorkManager's network constraint asks it)
            android.net.ConnectivityManager cm = app.getSystemService(android.net.ConnectivityManager.class);
            android.net.NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
            shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
            shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED);
            shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        }
        standin.TvProvider.register(app, org.robolectric.shadows.ShadowContentResolver::registerProviderInternal, tv);
        if (signIn) signIn(app);

        Class<?> cls = component != null ? Class.forName(component) : defaultActivity(app);
        // --a11y, or --notify beside another component: the app's service runs as the system runs it once the user turned it on
        if (a11yOn && !AccessibilityService.class.isAssignableFrom(cls)) {
            line("a11y: the accessibility service is connected");
            connect(a11yService = Robolectric.buildService(tss.t.tslauncher.services.WindowChangeDetectingService.class).create().get());
        }
        if (notification != null && !NotificationListenerService.class.isAssignableFrom(cls)) {
            notify(Robolectric.buildService(tss.t.tslauncher.notifications.TsNotificationListener.class).create().get());
        }
        intent.setComponent(new ComponentName(app, cls));
        if (intent.getAction() == null && Activity.class.isAssignableFrom(cls)) {
            intent.setAction(Intent.ACTION_MAIN);
            if (intent.getCategories() == null) intent.addCategory(Intent.CATEGORY_HOME);
        }
        line("component: " + cls.getName() + "  intent: " + intent);

        Window window = null;
        Activity activity = null;
        // a TV has no touch screen: its windows start out of touch mode, so focus goes to the views
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        if (Activity.class.isAssignableFrom(cls)) {
            // --new-intent: the activity starts plainly and then takes the intent, extras and all, as a new intent
            controller = Robolectric.buildActivity(cls.asSubclass(Activity.class), newIntent ? new Intent(intent).replaceExtras((Bundle) null) : intent).setup();
            activity = controller.get();
            window = activity.getWindow();
            if (newIntent) { idle(); line("new intent: " + describe(intent)); controller.newIntent(intent); }
        } else if (Service.class.isAssignableFrom(cls)) {
            ServiceController<? extends Service> c = Robolectric.buildService(cls.asSubclass(Service.class), intent);
            Service service = c.create().get();
            if (service instanceof DreamService) {
                DreamService dream = (DreamService) service;
                c.bind();
                // the system's attach gives a dream its window; Robolectric has no dream manager to
                if (dream.getWindow() == null) {
                    org.robolectric.util.ReflectionHelpers.setField(DreamService.class, dream, "mWindow",
                            org.robolectric.util.ReflectionHelpers.callConstructor(Class.forName("com.android.internal.policy.PhoneWindow"),
                                    org.robolectric.util.ReflectionHelpers.ClassParameter.from(Context.class, dream)));
                    dream.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
                    dream.getWindow().setWindowManager(null, null, "dream");
                    dream.getWindow().getWindowManager().addView(dream.getWindow().getDecorView(), dream.getWindow().getAttributes());
                }
                dream.onAttachedToWindow();
                dream.onDreamingStarted();
                window = dream.getWindow();
            } else {
                c.startCommand(0, 1);
            }
            if (service instanceof AccessibilityService) connect((AccessibilityService) service);
            if (service instanceof NotificationListenerService) notify((NotificationListenerService) service);
            a11y = service instanceof AccessibilityService ? service : null;
        } else if (BroadcastReceiver.class.isAssignableFrom(cls)) {
            BroadcastReceiver receiver = (BroadcastReceiver) cls.getDeclaredConstructor().newInstance();
            receiver.setPendingResult(ReflectionHelpers.callStaticMethod(ShadowBroadcastPendingResult.class, "create", // for goAsync
                    ClassParameter.from(int.class, 0), ClassParameter.from(String.class, null), ClassParameter.from(Bundle.class, null), ClassParameter.from(boolean.class, false)));
            receiver.onReceive(app, intent);
        } else if (View.class.isAssignableFrom(cls)) {
            // a view of the compiled set, shown full-screen in a plain activity
            activity = Robolectric.buildActivity(Activity.class).setup().get();
            View view = (View) cls.getConstructor(Context.class).newInstance(activity);
            activity.setContentView(view);
            window = activity.getWindow();
        } else {
            throw new IllegalArgumentException(cls + " is no activity, service, receiver or view");
        }
        idle();
        for (String b : sends) {
            line("sent broadcast: " + b);
            app.sendBroadcast(new Intent(b));
            idle();
        }
        for (int n = 0; n < installs.size(); n++) {
            addApp(app, installs.get(n)[0], installs.get(n)[1], apps.size() + n);
            line("installed: " + installs.get(n)[0]);
            Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + installs.get(n)[0]));
            app.sendBroadcast(added); // to the receivers registered in code; Robolectric's leaves out the manifest's with a data scheme:
            new tss.t.tscore.receiver.packageschange.PackagesChangedReceivers().onReceive(app, added);
            idle();
        }
        for (String pkg : uninstalls) {
            removeApp(app, pkg);
            line("uninstalled: " + pkg);
            Intent removed = new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + pkg));
            app.sendBroadcast(removed); // as for --install: the manifest's receiver is handed it directly
            new tss.t.tscore.receiver.packageschange.PackagesChangedReceivers().onReceive(app, removed);
            idle();
        }

        for (String k : keys) {
            if (!behind.isEmpty() && activity.isFinishing()) { activity = back(activity); window = activity.getWindow(); }
            if (k.equals("THEN")) { activity = then(app, activity); window = activity.getWindow(); continue; }
            if (k.startsWith("tap:")) { tap(window, k.substring(4)); continue; }
            boolean held = k.startsWith("LONG:"); // --long KEY
            if (held) k = k.substring(5);
            String name = k.startsWith("KEYCODE_") ? k.substring(8) : k;
            int code = KeyEvent.keyCodeFromString("KEYCODE_" + name);
            if (code == KeyEvent.KEYCODE_UNKNOWN) throw new IllegalArgumentException("unknown key " + k);
            line("key: " + name + (held ? " (long press)" : ""));
            android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            if (dialog != null && !dialog.isShowing()) dialog = null;
            if (dialog != null) line("  to the dialog shown");
            android.widget.PopupWindow popup = shadowOf(app).getLatestPopupWindow(); // a popup in front takes them before it
            View front = popup != null && popup.isShowing() ? popup.getContentView().getRootView() : null;
            if (front != null) line("  to the popup shown");
            List<KeyEvent> events = new ArrayList<>(List.of(new KeyEvent(KeyEvent.ACTION_DOWN, code), new KeyEvent(KeyEvent.ACTION_UP, code)));
            if (held) { // held as a remote holds it: the down, the long-press time on the clock, a repeat flagged as a long press, the up
                long t = android.os.SystemClock.uptimeMillis(), at = t + android.view.ViewConfiguration.getLongPressTimeout();
                events = List.of(new KeyEvent(t, t, KeyEvent.ACTION_DOWN, code, 0), new KeyEvent(t, at, KeyEvent.ACTION_DOWN, code, 1, 0, 0, 0, KeyEvent.FLAG_LONG_PRESS), new KeyEvent(t, at, KeyEvent.ACTION_UP, code, 0));
            }
            for (KeyEvent e : events) {
                int action = e.getAction();
                long ahead = e.getEventTime() - android.os.SystemClock.uptimeMillis(); // the clock runs on to a held key's next event (a view's long click fires)
                if (ahead > 0) shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ahead));
                // Robolectric's activity answers getCurrentFocus from its own field: hand it the window's focus
                if (activity != null) shadowOf(activity).setCurrentFocus(activity.getWindow().getDecorView().findFocus());
                boolean handled;
                if (a11y != null) {
                    handled = (Boolean) ReflectionHelpers.callInstanceMethod(a11y, "onKeyEvent", ClassParameter.from(KeyEvent.class, e));
                    line("  onKeyEvent: " + handled);
                } else if (front != null) {
                    handled = front.dispatchKeyEvent(e);
                } else if (dialog != null) { // a dialog the component shows takes the keys while it shows
                    handled = dialog.dispatchKeyEvent(e);
                } else {
                    handled = activity != null ? activity.dispatchKeyEvent(e) : window != null && window.getDecorView().dispatchKeyEvent(e);
                }
                if (!handled && action == KeyEvent.ACTION_DOWN && window != null) navigate(front != null ? front : (dialog != null ? dialog.getWindow() : window).getDecorView(), code);
            }
            idle();
        }

        // the accessibility service sees the window in front, as the system shows it to the service
        if (a11yService != null && window != null) shadowOf(a11yService).setRootInActiveWindow(new WindowNode(window.getDecorView()));
        if (!phoneSteps.isEmpty()) phone(app);
        // --wait: the main thread's clock runs on a second at a time, as the wall clock does (WorkManager's delays count
        // it), while the other threads answer
        if (wait > 0) line("wait: " + wait + " s");
        for (int s = 0; s < wait; s++) {
            Thread.sleep(1000);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        }
        idle(1500);
        while (!behind.isEmpty() && activity.isFinishing()) { activity = back(activity); window = activity.getWindow(); }
        if (controller != null && controller.get() != activity) { // recreated: the new instance is the one shown
            line("recreated: " + activity.getClass().getSimpleName());
            activity = controller.get();
            window = activity.getWindow();
        }
        // the system pauses an activity that finished (BACK), as it leaves the screen
        if (controller != null && activity.isFinishing()) { controller.pause(); idle(); }
        printOutcome(app, Activity.class.isAssignableFrom(cls) ? activity : null);
        for (String f : shows) line("prefs " + f + ": " + new java.util.TreeMap<>(app.getSharedPreferences(f, Context.MODE_PRIVATE).getAll()));
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) { // the dialog in front, as the window under it
            line("dialog (* has focus):");
            tree(dialog.getWindow().getDecorView(), 1);
        }
        android.widget.PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) { // the popup in front, as the dialog
            line("popup (* has focus):");
            tree(popup.getContentView().getRootView(), 1);
        }
        if (window != null) {
            printWindow(window, target);
        } else {
            line("no window: " + cls.getSimpleName() + " ran without one");
        }
        out.close();
    }

    /**
     * THEN: the newest activity of this app that the one in front started is built with its intent,
     * the one in front paused; the others started after it are printed there.
     */
    private Activity then(Application app, Activity activity) throws Exception {
        org.robolectric.shadows.ShadowActivity.IntentForResult started;
        ComponentName c = null;
        while ((started = shadowOf(activity).getNextStartedActivityForResult()) != null) {
            shadowOf(activity).getNextStartedActivity();
            c = started.intent.resolveActivity(app.getPackageManager());
            if (c != null && c.getPackageName().equals(app.getPackageName())) break;
            line("started activity: " + describe(started.intent));
        }
        if (started == null) throw new IllegalArgumentException("THEN: no activity of this app was started");
        line("then: " + c.getClassName());
        controller.pause();
        behind.add(new Object[] {controller, started});
        controller = Robolectric.buildActivity(Class.forName(c.getClassName()).asSubclass(Activity.class), started.intent).setup();
        idle();
        return controller.get();
    }

    /** The followed activity finished: it is paused, its result handed to the one behind if that one started it for one, that one resumed, and it destroyed. */
    @SuppressWarnings("unchecked")
    private Activity back(Activity gone) {
        Object[] b = behind.remove(behind.size() - 1);
        org.robolectric.android.controller.ActivityController<? extends Activity> followed = controller.pause();
        controller = (org.robolectric.android.controller.ActivityController<? extends Activity>) b[0];
        org.robolectric.shadows.ShadowActivity.IntentForResult started = (org.robolectric.shadows.ShadowActivity.IntentForResult) b[1];
        if (started.requestCode >= 0) shadowOf(controller.get()).receiveResult(started.intent, shadowOf(gone).getResultCode(), shadowOf(gone).getResultIntent());
        controller.resume();
        followed.stop().destroy();
        idle();
        line("back: " + controller.get().getClass().getName());
        return controller.get();
    }

    /**
     * The arguments: options with their values, the intent's parts, a component (the first word
     * with a dot, before any key) and keys.
     */
    private void parse(List<String> args) {
        for (int i = 0; i < args.size(); i++) {
            String a = args.get(i);
            if (a.equals("--no-server")) continue; // ./start passes it on as tslauncher.noserver
            else if (a.equals("--app")) { apps.add(new String[] {args.get(i + 1), args.get(i + 2)}); i += 2; }
            else if (a.equals("--pref")) { prefs.add(new String[] {args.get(i + 1), args.get(i + 2), args.get(i + 3)}); i += 3; }
            else if (a.equals("--wait")) wait = Integer.parseInt(args.get(++i));
            else if (a.equals("--handler")) { handlers.add(new String[] {args.get(i + 1), args.get(i + 2)}); i += 2; }
            else if (a.equals("--push")) { pushes.add(new String[] {args.get(i + 1), args.get(i + 2)}); i += 2; }
            else if (a.equals("--tv")) tv = new File(args.get(++i));
            else if (a.equals("--broadcast")) sends.add(args.get(++i));
            else if (a.equals("--show")) shows.add(args.get(++i));
            else if (a.equals("--phone")) phoneSteps.add(args.get(++i));
            else if (a.equals("--window")) { windowEvent = new String[] {args.get(i + 1), args.get(i + 2)}; i += 2; }
            else if (a.equals("--notify")) { notification = new String[] {args.get(i + 1), args.get(i + 2), args.get(i + 3)}; i += 3; }
            else if (a.equals("--a11y")) a11yOn = true;
            else if (a.equals("--grant")) grants.add(args.get(++i));
            else if (a.equals("--offline")) offline = true;
            else if (a.equals("--new-intent")) newIntent = true;
            else if (a.equals("--long")) keys.add("LONG:" + args.get(++i));
            else if (a.equals("--feature")) { features.add(new String[] {args.get(i + 1), args.get(i + 2)}); i += 2; }
            else if (a.equals("--tap")) keys.add("tap:" + args.get(++i)); // in order with the keys
            else if (a.equals("--sign-in")) signIn = true;
            else if (a.equals("--install")) { installs.add(new String[] {args.get(i + 1), args.get(i + 2)}); i += 2; }
            else if (a.equals("--uninstall")) uninstalls.add(args.get(++i));
            else if (a.equals("-a")) intent.setAction(args.get(++i));
            else if (a.equals("-c")) intent.addCategory(args.get(++i));
            else if (a.equals("-d")) intent.setData(Uri.parse(args.get(++i)));
            else if (a.equals("-e")) { intent.putExtra(args.get(i + 1), args.get(i + 2)); i += 2; }
            else if (a.equals("--ez")) { intent.putExtra(args.get(i + 1), Boolean.parseBoolean(args.get(i + 2))); i += 2; }
            else if (a.equals("--ei")) { intent.putExtra(args.get(i + 1), Integer.parseInt(args.get(i + 2))); i += 2; }
            else if (a.equals("--el")) { intent.putExtra(args.get(i + 1), Long.parseLong(args.get(i + 2))); i += 2; }
            else if (component == null && keys.isEmpty() && a.contains(".")) component = a;
            else keys.add(a);
        }
    }

    /**
     * --app: an installed TV app whose activity PACKAGE.MainActivity answers MAIN with the leanback
     * launcher and launcher categories, with the label, a banner and an icon (plain shapes in the
     * n-th colour), in the package manager and in LauncherApps for this user. Tests seed apps with it too.
     */
    public static ComponentName addApp(Application app, String pkg, String label, int n) throws Exception {
        ApplicationInfo ai = new ApplicationInfo();
        ai.packageName = pkg;
        ai.nonLocalizedLabel = label;
        ai.flags = ApplicationInfo.FLAG_INSTALLED;
        ai.banner = BANNER;
        ai.icon = ICON;
        ActivityInfo activity = new ActivityInfo();
        activity.packageName = pkg;
        activity.name = pkg + ".MainActivity";
        activity.nonLocalizedLabel = label;
        activity.exported = true;
        activity.applicationInfo = ai;
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = ai;
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        pm.installPackage(info);
        pm.addOrUpdateActivity(activity);
        ComponentName name = new ComponentName(pkg, activity.name);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(name, filter);

        int colour = Color.HSVToColor(new float[] {(n * 137 + 200) % 360, 0.6f, 0.7f});
        Drawable icon = plain(app, 96, 96, colour);
        pm.addDrawableResolution(pkg, BANNER, plain(app, 320, 180, colour));
        pm.addDrawableResolution(pkg, ICON, icon);
        pm.setApplicationIcon(pkg, icon);
        pm.addActivityIcon(name, icon);

        UserHandle user = Process.myUserHandle();
        LauncherActivityInfoInternal internal = new LauncherActivityInfoInternal(
                app.getPackageManager().getActivityInfo(name, 0), new IncrementalStatesInfo(false, 1f, 0L), user);
        LauncherActivityInfo launcherInfo = ReflectionHelpers.callConstructor(LauncherActivityInfo.class,
                ClassParameter.from(Context.class, app), ClassParameter.from(LauncherActivityInfoInternal.class, internal));
        shadowOf(app.getSystemService(LauncherApps.class)).addActivity(user, launcherInfo);
        return name;
    }

    /** --uninstall: the app gone from the package manager and from LauncherApps for this user. Tests remove apps with it too. */
    public static void removeApp(Application app, String pkg) {
        shadowOf(app.getPackageManager()).removePackage(pkg);
        com.google.common.collect.Multimap<UserHandle, LauncherActivityInfo> launchable =
                ReflectionHelpers.getStaticField(org.robolectric.shadows.ShadowLauncherApps.class, "activityList");
        launchable.get(Process.myUserHandle()).removeIf(a -> a.getComponentName().getPackageName().equals(pkg));
    }

    /** --handler: an installed activity, PACKAGE.Handler, answering ACTION (a system screen such as a settings page). */
    public static ComponentName addHandler(Application app, String action, String pkg) {
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        ComponentName name = new ComponentName(pkg, pkg + ".Handler");
        pm.addActivityIfNotPresent(name);
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        pm.addIntentFilterForActivity(name, filter);
        return name;
    }

    /** The first text view under v that shows text, or null; tests find the views they click with it. */
    public static TextView find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    private static Drawable plain(Context context, int w, int h, int colour) {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    /**
     * --pref: stored under the type its reader asks for: true/false a boolean, an integer an int
     * (a long beyond int's range or with an L suffix, e.g. 0L), a value in double quotes the text
     * inside them, a value in square brackets a string set of its comma-separated items (a JSON
     * array, with quotes or braces, stays a string), anything else a string.
     */
    private void putPref(Application app, String file, String key, String value) {
        SharedPreferences.Editor edit = app.getSharedPreferences(file, Context.MODE_PRIVATE).edit();
        Object stored;
        if (value.equals("true") || value.equals("false")) {
            edit.putBoolean(key, Boolean.parseBoolean(value));
            stored = Boolean.parseBoolean(value);
        } else if (value.matches("-?\\d+L?")) {
            long l = Long.parseLong(value.replace("L", ""));
            boolean isLong = value.endsWith("L") || l != (int) l;
            if (isLong) edit.putLong(key, l);
            else edit.putInt(key, (int) l);
            stored = isLong ? (Object) l : (Object) (int) l;
        } else if (value.length() > 1 && value.startsWith("[") && value.endsWith("]") && !value.matches("(?s).*[{\"].*")) {
            stored = new java.util.TreeSet<>(java.util.Arrays.asList(value.substring(1, value.length() - 1).split(",")));
            edit.putStringSet(key, (java.util.Set<String>) stored);
        } else {
            stored = value.length() > 1 && value.startsWith("\"") && value.endsWith("\"")
                    ? value.substring(1, value.length() - 1) : value;
            edit.putString(key, (String) stored);
        }
        edit.commit();
        line("pref: " + file + " " + key + " = " + stored + " (" + stored.getClass().getSimpleName() + ")");
    }

    /** --sign-in: the device sign-in of the sign-in screen (its code, then its polls until the stand-in approves), off the main thread as there. */
    private void signIn(Application app) throws Exception {
        Object[] account = new Object[1];
        Thread thread = new Thread(() -> {
            Object code = AppHelpers2.startDeviceSignIn(app);
            for (int poll = 0; poll < 3 && code instanceof DeviceCodeInfo && !(account[0] instanceof AccountInfo2); poll++) {
                account[0] = ActivationApi.poll(app, (DeviceCodeInfo) code);
            }
            if (account[0] == null) account[0] = code;
        });
        thread.start();
        thread.join();
        line("signed in: " + (account[0] instanceof AccountInfo2 ? ((AccountInfo2) account[0]).getEmail() : account[0]));
    }

    /** --push: LOCAL (relative to where ./start was run) copied to PATH under the app's files folder. */
    private void push(Application app, String local, String path) throws Exception {
        File from = new File(local);
        if (!from.isAbsolute()) from = new File(System.getProperty("start.cwd", "."), local);
        File to = new File(app.getFilesDir(), path);
        to.getParentFile().mkdirs();
        Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
        line("push: " + from + " -> " + to + " (" + to.length() + " bytes)");
    }

    /**
     * An accessibility service is connected as the system connects it; --window then sends it a
     * window-state change of PACKAGE's CLASS, and the keys go to its onKeyEvent.
     */
    private void connect(AccessibilityService service) {
        ReflectionHelpers.callInstanceMethod(service, "onServiceConnected");
        idle();
        if (windowEvent == null) return;
        AccessibilityEvent e = new AccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        e.setPackageName(windowEvent[0]);
        e.setClassName(windowEvent[1]);
        line("window: " + windowEvent[0] + "/" + windowEvent[1]);
        service.onAccessibilityEvent(e);
    }

    /**
     * A notification listener is connected; --notify then posts PACKAGE's notification with TITLE
     * and TEXT to it, and the notifications it holds are printed.
     */
    private void notify(NotificationListenerService service) throws Exception {
        // the system connects a listener that the user gave notification access
        android.provider.Settings.Secure.putString(service.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(service, service.getClass()).flattenToString());
        service.onListenerConnected();
        if (notification == null) return;
        Notification n = new Notification.Builder(service, "start").setContentTitle(notification[1])
                .setContentText(notification[2]).setSmallIcon(android.R.drawable.sym_def_app_icon).build();
        StatusBarNotification sbn = new StatusBarNotification(notification[0], notification[0], 1, null,
                Process.myUid(), 0, n, Process.myUserHandle(), null, System.currentTimeMillis());
        line("notify: " + sbn.getKey() + " \"" + notification[1] + "\" \"" + notification[2] + "\"");
        service.onNotificationPosted(sbn);
        for (int i = 0; i < 50 && app.core.NotificationUtils.pending.isEmpty(); i++) { Thread.sleep(20); idle(); }
        for (Object o : app.core.NotificationUtils.pending) {
            app.core.NotificationInfo info = (app.core.NotificationInfo) o;
            line("pending notification: " + info.key + " " + info.appLabel + " \"" + info.title + "\" \"" + info.text + "\"");
        }
    }

    /**
     * --phone STEP (repeatable): the phone client stand-in connects to the remote server that the
     * component started, says hello, and takes each step: pair (with the code the TV shows),
     * key:NAME, text:WORDS, file:LOCAL (offered, then sent to the upload server), apps, ping; each
     * line the server sent is printed, and the received files.
     */
    private void phone(Application app) throws Exception {
        RemoteServer server = RemoteServer.Companion.getInstance(app);
        org.robolectric.shadows.ShadowStatFs.registerStats(app.getFilesDir(), 1 << 20, 1 << 19, 1 << 19); // the device's storage: 2 GB free
        for (int i = 0; i < 100 && server.getServerSocket() == null; i++) Thread.sleep(20);
        if (server.getServerSocket() == null) { line("phone: no remote server listens"); return; }
        try (standin.PhoneRemote phone = new standin.PhoneRemote(server.getServerSocket().getLocalPort())) {
            line("phone: hello on port " + server.getServerSocket().getLocalPort());
            phone.send("hello", "client", "Phone");
            for (String step : phoneSteps) {
                idle();
                String[] s = step.split(":", 2);
                line("phone: " + step);
                // the phone waits for its answer on its own thread while the main thread runs what the server hands it
                java.util.concurrent.FutureTask<Object> task = new java.util.concurrent.FutureTask<>(() -> {
                    if (s[0].equals("pair")) return phone.send("pair", "pin", server.getPairingCode());
                    if (s[0].equals("file")) {
                        File f = new File(s[1]).isAbsolute() ? new File(s[1]) : new File(System.getProperty("start.cwd", "."), s[1]);
                        org.json.JSONObject accept = phone.send("file_offer", "name", f.getName(), "size", f.length());
                        return accept.optString("t").equals("file_accept") ? phone.upload(accept, Files.readAllBytes(f.toPath())) : accept;
                    }
                    return s.length > 1 ? phone.send(s[0], s[0], s[1]) : phone.send(s[0]);
                });
                new Thread(task, "phone").start();
                while (!task.isDone()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10); }
                task.get();
            }
            idle();
            Thread.sleep(200);
            File[] got = new File(app.getFilesDir(), "received").listFiles();
            if (got != null) for (File f : got) line("received file: " + f.getName() + " (" + f.length() + " bytes)");
            for (String r : phone.received) line("phone got: " + (r.length() > 300 ? r.substring(0, 300) + " ..." : r));
        }
    }

    /** What came out: the intents started, the broadcasts sent, the toasts shown, an activity's result. */
    private void printOutcome(Application app, Activity activity) {
        ShadowApplication shadow = shadowOf(app);
        for (Intent i; (i = shadow.getNextStartedActivity()) != null; ) line("started activity: " + describe(i));
        for (Intent i; (i = shadow.getNextStartedService()) != null; ) line("started service: " + describe(i));
        for (Intent i : shadow.getBroadcastIntents()) line("broadcast: " + describe(i));
        for (String r : com.google.android.engage.service.AppEngagePublishClient.requests) line("engage: " + r);
        for (Toast t : shadow.getShownToasts()) {
            String text = ReflectionHelpers.getField(Shadow.extract(t), "text");
            line("toast: " + (text != null ? "\"" + text + "\"" : "(a view)"));
        }
        if (activity != null) {
            if (!activity.isFinishing()) {
                line("finished: no");
            } else {
                int code = shadowOf(activity).getResultCode();
                Intent data = shadowOf(activity).getResultIntent();
                line("finished: yes, result " + (code == Activity.RESULT_OK ? "RESULT_OK" : code == Activity.RESULT_CANCELED
                        ? "RESULT_CANCELED" : String.valueOf(code)) + (data != null ? " " + describe(data) : ""));
            }
        }
    }

    private static String describe(Intent i) {
        Bundle extras = i.getExtras();
        if (extras == null) return i.toString();
        extras.keySet(); // unparcels, so that the bundle prints its values
        return i + " extras " + extras;
    }

    /**
     * An arrow or TAB that no view takes moves the focus, as the window's input stage does: with
     * none focused the default view takes it, else the next one in that direction.
     */
    private static void navigate(View decor, int code) {
        int dir = code == KeyEvent.KEYCODE_DPAD_UP ? View.FOCUS_UP : code == KeyEvent.KEYCODE_DPAD_DOWN ? View.FOCUS_DOWN
                : code == KeyEvent.KEYCODE_DPAD_LEFT ? View.FOCUS_LEFT : code == KeyEvent.KEYCODE_DPAD_RIGHT ? View.FOCUS_RIGHT
                : code == KeyEvent.KEYCODE_TAB ? View.FOCUS_FORWARD : 0;
        if (dir == 0) return;
        View focused = decor.findFocus();
        View next = focused == null ? null : focused.focusSearch(dir);
        if (focused == null) decor.restoreDefaultFocus();
        else if (next != null) next.requestFocus(dir);
    }

    /** --tap TEXT: a touch on the view showing TEXT (its clickable parent) in the dialog in front, else in the window. */
    private void tap(Window window, String text) {
        line("tap: " + text);
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        View v = find(d != null && d.isShowing() ? d.getWindow().getDecorView() : window.getDecorView(), text);
        if (v == null) throw new IllegalArgumentException("no view shows " + text);
        View target = v;
        while (!target.isClickable() && target.getParent() instanceof View) target = (View) target.getParent();
        target.performClick();
        idle();
    }

    /** The window's view tree (* on the view with focus), the focused view and the screenshot. */
    private void printWindow(Window window, File target) throws Exception {
        View root = window.getDecorView();
        line("view tree (* has focus):");
        tree(root, 1);
        View focus = root.findFocus();
        line("focus: " + (focus != null ? describe(focus) : "none"));
        int w = Math.max(1, root.getWidth()), h = Math.max(1, root.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(target, "start.png");
        try (FileOutputStream f = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, f);
        }
        line("screenshot: " + png + " (" + w + "x" + h + ")");
    }

    /** The activity with the HOME category, as the device starts it after boot. */
    private Class<?> defaultActivity(Application app) throws Exception {
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).setPackage(app.getPackageName());
        return Class.forName(app.getPackageManager().queryIntentActivities(home, 0).get(0).activityInfo.name);
    }

    private void tree(View v, int depth) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < depth; i++) s.append("  ");
        s.append(v.isFocused() ? "* " : "- ").append(describe(v));
        if (v.getVisibility() != View.VISIBLE) s.append(v.getVisibility() == View.GONE ? " (gone)" : " (invisible)");
        line(s.toString());
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) tree(g.getChildAt(i), depth + 1);
        }
    }

    /** A view's class, id name and text. */
    private static String describe(View v) {
        StringBuilder s = new StringBuilder(v.getClass().getName());
        if (v.getId() != View.NO_ID) {
            try {
                s.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException e) {
                s.append(" #0x").append(Integer.toHexString(v.getId()));
            }
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            s.append(" \"").append(((TextView) v).getText()).append('"');
        }
        if (v instanceof android.webkit.WebView) s.append(" page ").append(((android.webkit.WebView) v).getUrl());
        return s.toString();
    }

    /**
     * A view of the window in front as the system hands it to an accessibility service: the focused
     * view, whether it is a text field, its text, and the actions (set text) done on the view.
     */
    static final class WindowNode extends android.view.accessibility.AccessibilityNodeInfo {
        private final View view;

        WindowNode(View view) { this.view = view; }

        @Override public android.view.accessibility.AccessibilityNodeInfo findFocus(int focus) {
            View f = view.findFocus();
            return f == null ? null : new WindowNode(f);
        }
        @Override public boolean isEditable() { return view instanceof android.widget.EditText; }
        @Override public boolean isShowingHintText() { return view instanceof TextView && ((TextView) view).getText().length() == 0; }
        @Override public CharSequence getText() { return view instanceof TextView ? ((TextView) view).getText() : null; }
        @Override public boolean performAction(int action, Bundle args) { return view.performAccessibilityAction(action, args); }
    }

    /**
     * A device's WebView fills the place its layout gives it and takes the focus (its page);
     * Robolectric's hands both to a provider proxy that does neither, so here it does what any view
     * does. A device's WebView also keeps each loaded page in its history, for BACK.
     */
    @org.robolectric.annotation.Implements(android.webkit.WebView.class)
    public static class DeviceWebView extends org.robolectric.shadows.ShadowWebView {
        @org.robolectric.annotation.RealObject private android.webkit.WebView web;

        @org.robolectric.annotation.Implementation
        protected void onMeasure(int width, int height) {
            org.robolectric.util.reflector.Reflector.reflector(AnyView.class, web).onMeasure(width, height);
        }

        @org.robolectric.annotation.Implementation
        protected void loadUrl(String url, java.util.Map<String, String> headers) {
            super.loadUrl(url, headers);
            pushEntryToHistory(url);
        }

        @org.robolectric.annotation.Implementation
        protected boolean setFrame(int left, int top, int right, int bottom) {
            return org.robolectric.util.reflector.Reflector.reflector(AnyView.class, web).setFrame(left, top, right, bottom);
        }

        @org.robolectric.annotation.Implementation
        protected boolean requestFocus(int direction, android.graphics.Rect previous) {
            return org.robolectric.util.reflector.Reflector.reflector(AnyView.class, web).requestFocus(direction, previous);
        }
    }

    @org.robolectric.util.reflector.ForType(View.class)
    interface AnyView {
        @org.robolectric.util.reflector.Direct
        void onMeasure(int width, int height);

        @org.robolectric.util.reflector.Direct
        boolean setFrame(int left, int top, int right, int bottom);

        @org.robolectric.util.reflector.Direct
        boolean requestFocus(int direction, android.graphics.Rect previous);
    }

    private void line(String s) {
        out.println(s);
    }

    private static void idle() {
        idle(200);
    }

    private static void idle(int quietMs) {
        // work on background threads (IO dispatchers, executors) posts back to the main thread:
        // run what is posted, with the clock moving on, until the main thread has been quiet for quietMs
        for (int quiet = 0, n = 0; quiet < quietMs / 20 && n < 1000; n++) {
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                quiet++;
                try { Thread.sleep(20); } catch (InterruptedException e) { Thread.currentThread().interrupt(); return; }
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20)); // the clock moves on: frames lay out what changed
            } else {
                shadowOf(Looper.getMainLooper()).idle();
                quiet = 0;
            }
        }
    }
}
