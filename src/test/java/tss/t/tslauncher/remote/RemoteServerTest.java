/*
 * Drives the phone remote's server end to end on a Robolectric TV configuration. Each test clears
 * the static singleton, gets a fresh server for the application and switches it on or off by
 * delivering screen-on and screen-off intents to the receiver. A polling helper waits for the
 * server socket to appear or vanish. A real loopback socket or the PhoneRemote client then speaks
 * newline-delimited JSON to it. The upload test splits the work: a background thread talks to the
 * server while the main thread keeps idling the looper, so work the server posts there can run.
 */
package tss.t.tslauncher.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import app.core.RemoteServer;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.FutureTask;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import standin.PhoneRemote;
import tss.t.tslauncher.receivers.ScreenOnOffReceivers;

/** The phone remote's server: started on screen on, paired with the code it shows, a file received from the phone, stopped on screen off. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-television-xhdpi")
public class RemoteServerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Polls up to 100 times at 20 ms, about two seconds in all, until the socket's presence
     * matches up, then returns whatever the server holds. A server that never reaches the state
     * yields the wrong value and the caller's assertion fails.
     */
    private ServerSocket listening(RemoteServer server, boolean up) throws InterruptedException {
        for (int i = 0; i < 100 && (server.getServerSocket() != null) != up; i++) Thread.sleep(20);
        return server.getServerSocket();
    }

    @Test
    public void screenOnStartsTheServerAPhonePairsWithTheShownCodeAndScreenOffStopsIt() throws Exception {
        // Clearing the static instance field makes getInstance build a new server for this
        // application rather than reuse one left by an earlier test.
        ReflectionHelpers.setStaticField(RemoteServer.class, "instance", null);
        RemoteServer server = RemoteServer.Companion.getInstance(app);
        new ScreenOnOffReceivers().onReceive(app, new Intent(Intent.ACTION_SCREEN_ON));
        ServerSocket socket = listening(server, true);
        assertNotNull(socket);
        try (Socket phone = new Socket("127.0.0.1", socket.getLocalPort())) {
            Writer out = new OutputStreamWriter(phone.getOutputStream(), StandardCharsets.UTF_8);
            BufferedReader in = new BufferedReader(new InputStreamReader(phone.getInputStream(), StandardCharsets.UTF_8));
            out.write("{\"t\":\"hello\",\"client\":\"Phone\"}\n");
            out.flush();
            JSONObject welcome = new JSONObject(in.readLine());
            assertEquals("welcome", welcome.getString("t"));
            assertFalse(welcome.getBoolean("paired"));
            // Both lines go out in one write and the replies come back in order: first the key
            // command sent before pairing is refused as unauthorized, then the wrong pin is
            // refused as bad_pin.
            out.write("{\"t\":\"key\",\"id\":\"1\",\"key\":\"home\"}\n{\"t\":\"pair\",\"id\":\"2\",\"pin\":\"x\"}\n");
            out.flush();
            assertEquals("unauthorized", new JSONObject(in.readLine()).getString("code"));
            assertEquals("bad_pin", new JSONObject(in.readLine()).getString("code"));
            // Only the pin the server currently shows pairs, and the token in the reply must be
            // one the server itself accepts as valid.
            out.write("{\"t\":\"pair\",\"id\":\"3\",\"pin\":\"" + server.getPairingCode() + "\"}\n");
            out.flush();
            JSONObject paired = new JSONObject(in.readLine());
            assertEquals("paired", paired.getString("t"));
            assertTrue(server.isValidToken(paired.getString("token")));
        }
        // Screen off must close the socket, so the helper waits here for it to become null.
        new ScreenOnOffReceivers().onReceive(app, new Intent(Intent.ACTION_SCREEN_OFF));
        assertNull(listening(server, false));
    }

    @Test
    public void aPairedPhoneSendsAFileThatTheTvKeepsAndTells() throws Exception {
        ReflectionHelpers.setStaticField(RemoteServer.class, "instance", null);
        RemoteServer server = RemoteServer.Companion.getInstance(app);
        // Registers 2^20 total blocks and 2^19 free and available blocks for the files directory,
        // so a free-space query on it reports room for the five-byte file.
        ShadowStatFs.registerStats(app.getFilesDir(), 1 << 20, 1 << 19, 1 << 19);
        new ScreenOnOffReceivers().onReceive(app, new Intent(Intent.ACTION_SCREEN_ON));
        try (PhoneRemote phone = new PhoneRemote(listening(server, true).getLocalPort())) {
            // the phone waits for its answers on its own thread while the main thread runs what the server hands it
            FutureTask<String> sent = new FutureTask<>(() -> {
                phone.send("hello", "client", "Phone");
                while (server.getPairingCode() == null) Thread.sleep(10); // made after the welcome
                phone.send("pair", "pin", server.getPairingCode());
                // The offer's size of 5 matches the UTF-8 bytes of milk plus a newline. Upload
                // returns the raw HTTP response, which the assertion below expects to start with a
                // 200 status line and prints in full on failure.
                return phone.upload(phone.send("file_offer", "name", "groceries.txt", "size", 5), "milk\n".getBytes(StandardCharsets.UTF_8));
            });
            new Thread(sent).start();
            // Loops until the background task completes, idling the main looper each round so
            // nothing the task waits for stays queued there.
            while (!sent.isDone()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10); }
            assertTrue(sent.get(), sent.get().startsWith("HTTP/1.1 200"));
        }
        // One more idle runs anything still queued on the main thread before the saved file and
        // the latest toast are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(new File(app.getFilesDir(), "received/groceries.txt").isFile());
        assertEquals("groceries.txt received. From Phone", ShadowToast.getTextOfLatestToast());
        new ScreenOnOffReceivers().onReceive(app, new Intent(Intent.ACTION_SCREEN_OFF));
    }

    @Test
    public void aRemoteTurnedOffDoesNotListen() throws Exception {
        // With the remote's enabled preference saved as false, screen on must not start listening.
        // The fixed 300 ms wait gives a start that should not happen time to show.
        app.getSharedPreferences("ts_remote", 0).edit().putBoolean("enabled", false).commit();
        ReflectionHelpers.setStaticField(RemoteServer.class, "instance", null); // the process's one, made anew
        RemoteServer server = RemoteServer.Companion.getInstance(app);
        new ScreenOnOffReceivers().onReceive(app, new Intent(Intent.ACTION_SCREEN_ON));
        Thread.sleep(300);
        assertNull(server.getServerSocket());
    }
}
