package tss.t.tslauncher.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.core.AppHelper;
import app.core.AppListManager;
import app.core.ConfigOwner;
import app.core.DefaultAppRepository;
import app.core.HomeFragment;
import common.DeviceProfiles;
import common.HomeMode;
import common.PerformanceClass;
import common.SafeLaunch;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import standin.StandInServer;
import tss.t.tslauncher.Start;
import tss.t.tslauncher.tv.R;
import tss.t.tslauncher.ui.main.MainActivity;

/** The home screen's jobs (issue 40), each through MainActivity started with the HOME intent as ./start does. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-television-xhdpi")
public class HomeJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** A TV with the app "One" installed (and, when favourite, saved in the favourites); the home started and idle. */
    private MainActivity startHome(boolean favourite) throws Exception {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_LEANBACK, true);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryClass(256);
        StandInServer.configure(app);
        Start.addApp(app, "com.example.one", "One", 0);
        AppListManager.getInstance().refresh();
        if (favourite) {
            DefaultAppRepository.getInstance().getDb().getOpenHelper().getWritableDatabase()
                    .execSQL("INSERT INTO FavAppInfo (packageName, `order`) VALUES (?, ?)", new Object[] {"com.example.one", 0});
        }
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).setClass(app, MainActivity.class);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        return activity;
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void startsTheHomeWithItsRowsComponentsAndDefaults() throws Exception {
        MainActivity activity = startHome(false);
        HomeFragment rows = (HomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_browse_fragment);
        assertNotNull("the rows fragment is injected with its channel publisher", rows.publisher);
        assertNotNull(find(activity.getWindow().getDecorView(), "Favourite apps"));
        assertNotNull(find(activity.getWindow().getDecorView(), "Sign in"));
        assertTrue(ConfigOwner.instance().defaults.containsKey("default_tv_apps"));
        Intent onboarding = shadowOf(activity).getNextStartedActivity();
        assertEquals("tss.t.tslauncher.permissions.OnboardingActivity", onboarding.getComponent().getClassName());
    }

    @Test
    public void aFavouriteAppsClickLaunchesItAndMakesItRecent() throws Exception {
        MainActivity activity = startHome(true);
        View card = find(activity.getWindow().getDecorView(), "com.example.one"); // the label LauncherApps gives
        assertNotNull("the favourites row shows the installed favourite", card);
        shadowOf(activity).clearNextStartedActivities();
        while (!card.isClickable()) card = (View) card.getParent();
        card.performClick();
        Intent launch = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.example.one", launch.getComponent().getPackageName());
        assertEquals("com.example.one", AppHelper.getRecentApps(app).get(0));
    }

    /** The home's mode: the stored choice, else FULL, LITE on a low-memory device; a stored name that is no mode counts as none. */
    @Test
    public void theModeIsTheStoredChoiceOrTheDevicesDefault() {
        SafeLaunch launch = SafeLaunch.getInstance(app);
        launch.context.getSharedPreferences("ts_home_mode", 0).edit().putString("mode", "NO_SUCH_MODE").commit();
        assertEquals(HomeMode.FULL, launch.resolveMode(new DeviceProfiles.Profile(PerformanceClass.HIGH, "tv")));
        assertEquals(HomeMode.LITE, launch.resolveMode(new DeviceProfiles.Profile(PerformanceClass.LOW, "tv")));
        launch.context.getSharedPreferences("ts_home_mode", 0).edit().putString("mode", "GRID").commit();
        assertEquals(HomeMode.GRID, launch.resolveMode(new DeviceProfiles.Profile(PerformanceClass.LOW, "tv")));
        launch.context.getSharedPreferences("ts_home_mode", 0).edit().remove("mode").commit(); // SafeLaunch outlives this test's application
    }
}
