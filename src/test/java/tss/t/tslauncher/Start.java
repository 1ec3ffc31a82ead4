package tss.t.tslauncher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.service.dreams.DreamService;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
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
import standin.StandInServer;

/**
 * The program's start under Robolectric (run by ./start, not by the test run): the application is
 * created from the manifest, one component is started (by default the HOME activity), the keys or
 * the intent from target/start-args.txt are sent, and the window's view tree is printed to
 * target/start.txt with a screenshot in target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-television-xhdpi")
public class Start {
    private PrintStream out;

    @Test
    public void start() throws Exception {
        File target = new File(System.getProperty("start.dir", "target"));
        out = new PrintStream(new FileOutputStream(new File(target, "start.txt")), true, "UTF-8");
        List<String> args = new ArrayList<>();
        File argFile = new File(target, "start-args.txt");
        if (argFile.exists()) {
            for (String line : Files.readAllLines(argFile.toPath(), StandardCharsets.UTF_8)) {
                if (!line.isEmpty()) args.add(line);
            }
        }
        Application app = RuntimeEnvironment.getApplication();
        line("application: " + app.getClass().getName());
        String server = StandInServer.configure(app);
        line("server: " + server + (StandInServer.serving() ? "" : " (--no-server: nothing listens there)"));

        String component = null;
        Intent intent = new Intent();
        List<String> keys = new ArrayList<>();
        for (int i = 0; i < args.size(); i++) {
            String a = args.get(i);
            if (a.equals("--no-server")) continue; // ./start passes it on as tslauncher.noserver
            else if (a.equals("-a")) intent.setAction(args.get(++i));
            else if (a.equals("-c")) intent.addCategory(args.get(++i));
            else if (a.equals("-d")) intent.setData(Uri.parse(args.get(++i)));
            else if (a.equals("-e")) { intent.putExtra(args.get(i + 1), args.get(i + 2)); i += 2; }
            else if (a.equals("--ez")) { intent.putExtra(args.get(i + 1), Boolean.parseBoolean(args.get(i + 2))); i += 2; }
            else if (a.equals("--el")) { intent.putExtra(args.get(i + 1), Long.parseLong(args.get(i + 2))); i += 2; }
            else if (component == null && keys.isEmpty() && a.contains(".")) component = a;
            else keys.add(a);
        }
        Class<?> cls = component != null ? Class.forName(component) : defaultActivity(app);
        intent.setComponent(new ComponentName(app, cls));
        if (intent.getAction() == null && Activity.class.isAssignableFrom(cls)) {
            intent.setAction(Intent.ACTION_MAIN);
            if (intent.getCategories() == null) intent.addCategory(Intent.CATEGORY_HOME);
        }
        line("component: " + cls.getName() + "  intent: " + intent);

        Window window = null;
        Activity activity = null;
        if (Activity.class.isAssignableFrom(cls)) {
            activity = Robolectric.buildActivity(cls.asSubclass(Activity.class), intent).setup().get();
            window = activity.getWindow();
        } else if (Service.class.isAssignableFrom(cls)) {
            ServiceController<? extends Service> c = Robolectric.buildService(cls.asSubclass(Service.class), intent);
            Service service = c.create().get();
            if (service instanceof DreamService) {
                DreamService dream = (DreamService) service;
                c.bind();
                dream.onAttachedToWindow();
                dream.onDreamingStarted();
                window = dream.getWindow();
            } else {
                c.startCommand(0, 1);
            }
        } else if (BroadcastReceiver.class.isAssignableFrom(cls)) {
            BroadcastReceiver receiver = (BroadcastReceiver) cls.getDeclaredConstructor().newInstance();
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

        for (String k : keys) {
            int code = KeyEvent.keyCodeFromString(k.startsWith("KEYCODE_") ? k : "KEYCODE_" + k);
            if (code == KeyEvent.KEYCODE_UNKNOWN) throw new IllegalArgumentException("unknown key " + k);
            line("key: " + KeyEvent.keyCodeToString(code));
            for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
                KeyEvent e = new KeyEvent(action, code);
                if (activity != null) activity.dispatchKeyEvent(e);
                else if (window != null) window.getDecorView().dispatchKeyEvent(e);
            }
            idle();
        }

        if (window != null) {
            View root = window.getDecorView();
            line("view tree (* has focus):");
            tree(root, 1);
            int w = Math.max(1, root.getWidth()), h = Math.max(1, root.getHeight());
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File(target, "start.png");
            try (FileOutputStream f = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, f);
            }
            line("screenshot: " + png + " (" + w + "x" + h + ")");
        } else {
            line("no window: " + cls.getSimpleName() + " ran without one");
        }
        out.close();
    }

    /** The activity with the HOME category, else the first activity of the manifest that loads. */
    private Class<?> defaultActivity(Application app) throws Exception {
        PackageManager pm = app.getPackageManager();
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).setPackage(app.getPackageName());
        java.util.Set<String> names = new java.util.LinkedHashSet<>();
        for (ResolveInfo r : pm.queryIntentActivities(home, 0)) names.add(r.activityInfo.name);
        for (android.content.pm.ActivityInfo a : pm.getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            names.add(a.name);
        }
        for (String n : names) {
            try {
                Class<?> c = Class.forName(n);
                return c;
            } catch (ClassNotFoundException | LinkageError e) {
                line("not in the build: " + n);
            }
        }
        line("no activity of the manifest is in the build yet: showing app.core.VignetteView");
        return Class.forName("app.core.VignetteView");
    }

    private void tree(View v, int depth) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < depth; i++) s.append("  ");
        s.append(v.isFocused() ? "* " : "- ").append(v.getClass().getName());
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
        if (v.getVisibility() != View.VISIBLE) s.append(v.getVisibility() == View.GONE ? " (gone)" : " (invisible)");
        line(s.toString());
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) tree(g.getChildAt(i), depth + 1);
        }
    }

    private void line(String s) {
        out.println(s);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
