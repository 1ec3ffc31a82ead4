/*
 * Checks how TvProviderReceiver handles the TV provider's broadcasts by calling onReceive directly
 * on a fresh receiver each time. An initialize-programs broadcast must enqueue one unique work
 * named ts_publish_now. A preview program made unbrowsable is recorded in ts_publish_tvprovider
 * only when the program exists in a provider loaded from tv.json. A watch-next program made
 * unbrowsable removes the saved progress entry whose id is that row's internal provider id.
 * Because the receiver finishes its work later, two of the tests poll and idle the main looper
 * before asserting.
 */
package tss.t.tslauncher.tvprovider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.tv.TvContract;
import android.os.Bundle;
import android.os.Looper;
import androidx.startup.InitializationProvider;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import app.core.TvPublisher;
import java.io.File;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBroadcastPendingResult;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** The TV provider's broadcasts: a publish asked for now, a removed program recorded, a removed watch-next program's progress dropped. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-television-xhdpi")
public class TvProviderReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private void receive(Intent intent) {
        BroadcastReceiver receiver = new TvProviderReceiver();
        // onReceive is called directly instead of through a real broadcast, so a pending result
        // has to be attached by hand for goAsync to work; result code 0 with null data and extras.
        receiver.setPendingResult(ReflectionHelpers.callStaticMethod(ShadowBroadcastPendingResult.class, "create",
                ClassParameter.from(int.class, 0), ClassParameter.from(String.class, null),
                ClassParameter.from(Bundle.class, null), ClassParameter.from(boolean.class, false)));
        receiver.onReceive(app, intent);
    }

    @Test
    public void initializeProgramsAsksForAPublishNow() throws Exception {
        // Starts the androidx.startup provider so WorkManager is initialized before the receiver
        // enqueues work.
        Robolectric.setupContentProvider(InitializationProvider.class);
        receive(new Intent(TvContract.ACTION_INITIALIZE_PROGRAMS));
        // get() blocks on the future, and exactly one entry means a single enqueue under that
        // unique name.
        List<WorkInfo> work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("ts_publish_now").get();
        assertEquals(1, work.size());
    }

    @Test
    public void aPreviewProgramMadeUnbrowsableIsRecordedOnlyWhenItExists() throws Exception {
        // Registers a TV content provider built from tv.json with the shadow resolver, so the
        // receiver's lookups find programs.
        standin.TvProvider.register(app, org.robolectric.shadows.ShadowContentResolver::registerProviderInternal,
                new File("stubs/standin/data/tv.json"));
        SharedPreferences prefs = app.getSharedPreferences("ts_publish_tvprovider", 0);
        // Program 999 is not in the data and the next broadcast carries no id, so of the three
        // only id 1 should be recorded.
        receive(new Intent(TvContract.ACTION_PREVIEW_PROGRAM_BROWSABLE_DISABLED).putExtra(TvContract.EXTRA_PREVIEW_PROGRAM_ID, 999L));
        receive(new Intent(TvContract.ACTION_PREVIEW_PROGRAM_BROWSABLE_DISABLED)); // no id
        receive(new Intent(TvContract.ACTION_PREVIEW_PROGRAM_BROWSABLE_DISABLED).putExtra(TvContract.EXTRA_PREVIEW_PROGRAM_ID, 1L));
        // Polls up to 100 times at 20 ms, idling the looper each time, until the set has been
        // written.
        for (int i = 0; i < 100 && !prefs.contains("removed_program_ids"); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // An extra wait, so that a late write for 999 or for the broadcast without an id would
        // land before the set is compared.
        Thread.sleep(200);
        assertEquals(Collections.singleton("1"), prefs.getStringSet("removed_program_ids", null));
    }

    @Test
    public void aWatchNextProgramMadeUnbrowsableDropsItsWatchProgress() throws Exception {
        standin.TvProvider.register(app, org.robolectric.shadows.ShadowContentResolver::registerProviderInternal,
                new File("stubs/standin/data/tv.json")); // watch-next row 1: internal provider id 102
        TvPublisher.instance = null; // kept for the process
        SharedPreferences prefs = app.getSharedPreferences("ts_watch_progress", 0);
        // Template for one progress entry: %s fills the id and the title, and %1$s reuses the id
        // in the URL; pos 1800000 of dur 6120000 ms is 30 of 102 minutes.
        String entry = "{\"id\":\"%s\",\"title\":\"%s\",\"thumb\":\"\",\"url\":\"https://example.com/%1$s.mp4\",\"format\":\"MP4\",\"pos\":1800000,\"dur\":6120000,\"at\":1700000000000}";
        // Entry 102 matches the watch-next row's internal id and entry 1 matches only the
        // broadcast id; commit writes synchronously, so the entries are stored before the
        // broadcast.
        prefs.edit().putString("entries", "[" + String.format(entry, "102", "Paper Planes") + "," + String.format(entry, "1", "Other") + "]").commit();
        // The broadcast names watch-next row 1, which maps through the provider to internal id
        // 102, so entry 102 should go and entry 1 should stay.
        receive(new Intent(TvContract.ACTION_WATCH_NEXT_PROGRAM_BROWSABLE_DISABLED).putExtra(TvContract.EXTRA_WATCH_NEXT_PROGRAM_ID, 1L));
        for (int i = 0; i < 100 && prefs.getString("entries", "").contains("102"); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        String left = prefs.getString("entries", "");
        // Quoting 102 keeps the check to id fields, and passing the remaining JSON as the message
        // shows what is left if it fails.
        assertTrue(left, !left.contains("\"102\"") && left.contains("\"id\":\"1\""));
    }
}
