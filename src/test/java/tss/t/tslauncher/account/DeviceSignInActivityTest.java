package tss.t.tslauncher.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The device sign-in: the code from the server, the poll until the server signs the device in, the account kept; a server that can't be reached. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-television-xhdpi")
public class DeviceSignInActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @org.junit.Before
    public void setUp() {
        // the remote config is kept for the process; each test's application reads its own
        org.robolectric.util.ReflectionHelpers.setStaticField(app.core.ConfigOwner.class, "shared", null);
    }

    /** Lets the calls on the IO threads answer and the main thread's clock run on, until done or 20 s of waiting. */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    @Test
    public void signsInWithTheCodeAndReturnsOk() throws Exception {
        standin.StandInServer.configure(app);
        DeviceSignInActivity activity = Robolectric.buildActivity(DeviceSignInActivity.class).setup().get();
        waitFor(() -> activity.codeView.getText().length() > 0);
        assertTrue(activity.codeView.getText().toString(), activity.codeView.getText().toString().matches("[A-Z0-9]{4}-[A-Z0-9]{4}"));
        waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.statusView.getText().toString(), activity.statusView.getText().toString().startsWith("Signed in as"));
        assertNotNull(app.getSharedPreferences("ts_account", 0).getString("ts_access_token", null));
    }

    @Test
    public void serverDownShowsWhySignInFailed() throws Exception {
        standin.StandInServer.configure(app);
        int port;
        try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            port = free.getLocalPort();
        }
        app.getSharedPreferences("ts_remote_config", 0).edit().putString("ts_api_url", "https://127.0.0.1:" + port).commit();
        DeviceSignInActivity activity = Robolectric.buildActivity(DeviceSignInActivity.class).setup().get();
        String prefix = app.getString(tss.t.tslauncher.tv.R.string.account_signin_error, "");
        waitFor(() -> activity.statusView.getText().toString().startsWith(prefix));
        assertTrue(activity.statusView.getText().toString(), activity.statusView.getText().toString().startsWith(prefix));
        assertEquals("", activity.codeView.getText().toString());
    }
}
