package tss.t.tslauncher.receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;
import app.core.AppListManager;
import app.core.DeviceIdentifier;
import app.core.UpdateManager2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import tss.t.tscore.dtos.AppInfoDTO;
import tss.t.tscore.receiver.BootReceiver;
import tss.t.tscore.receiver.packageschange.PackagesChangedReceivers;
import tss.t.tslauncher.Start;

/** The manifest's receivers: boot, package changes, date and time. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-television-xhdpi")
public class ReceiversTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static void settle(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void bootLoadsTheUpdateConfigOfTheRemoteConfig() throws Exception {
        app.getSharedPreferences("ts_remote_config", 0).edit().putString("rindo_update", " {\"size\":3} ").commit();
        SharedPreferences prefs = app.getSharedPreferences(app.getPackageName() + "_preferences", 0);
        UpdateManager2.instance = null; // process-wide, made anew for this application
        DeviceIdentifier.instance = null;
        new BootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        settle(() -> prefs.contains("extra:key_last_update_config"));
        assertEquals("{\"size\":3}", prefs.getString("extra:key_last_update_config", null));
    }

    private static java.util.List<String> packages() {
        java.util.List<String> names = new java.util.ArrayList<>();
        for (AppInfoDTO dto : AppListManager.getInstance().getApps()) names.add(dto.getPackageName());
        return names;
    }

    @Test
    public void anAddedAppJoinsTheAppList() throws Exception {
        Start.addApp(app, "com.example.games", "Games", 0);
        new PackagesChangedReceivers().onReceive(app, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.games")));
        settle(() -> packages().contains("com.example.games"));
        assertTrue(packages().toString(), packages().contains("com.example.games"));
    }

    @Test
    public void dateTimeChangesShowTheClockInTheChosenPattern() {
        DateTimeReceiver receiver = new DateTimeReceiver();
        receiver.timeView = new TextView(app);
        receiver.dateView = new TextView(app);
        receiver.instanceInfoView = new TextView(app);
        receiver.onReceive(app, new Intent(Intent.ACTION_TIME_CHANGED));
        assertTrue(receiver.timeView.getText().toString(), receiver.timeView.getText().toString().matches("\\d\\d:\\d\\d"));
        assertFalse(receiver.dateView.getText().toString().isEmpty());
        app.getSharedPreferences("ts_home_settings", 0).edit().putBoolean("clock_24h", false).commit();
        receiver.onReceive(app, new Intent(Intent.ACTION_TIMEZONE_CHANGED));
        assertTrue(receiver.timeView.getText().toString(), receiver.timeView.getText().toString().matches("\\d{1,2}:\\d\\d \\S+"));
    }
}
