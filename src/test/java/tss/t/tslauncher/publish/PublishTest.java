/*
 * Checks that the launcher schedules its feed publishing, and that a sync run publishes
 * recommendations through AppEngagePublishClient. published scans the client's static requests
 * list for the first entry starting with publish recommendations, and awaitPublished polls for it
 * while idling the main looper. Both tests load the feed with FeedRepository's suspend load inside
 * runBlocking, clear the recorded requests, ask PublishSyncManager for an immediate sync and
 * expect the published line to contain the expected bracketed entry. The second test drops the
 * in-memory FeedRepository first, so the worker has only the cache the earlier load wrote.
 */
package tss.t.tslauncher.publish;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import androidx.startup.InitializationProvider;
import app.core.FeedRepository;
import app.core.PublishSyncManager;
import app.core.Step2;
import com.google.android.engage.service.AppEngagePublishClient;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;
import standin.StandInServer;

/** The feed published to the TV's home: scheduled at the start, the feed's items sent to Engage, also from the device's cache outside the home. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-television-xhdpi")
public class PublishTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static String published() {
        // The list is scanned while holding its lock, since the worker may add to it from another
        // thread at the same time.
        synchronized (AppEngagePublishClient.requests) {
            for (String r : AppEngagePublishClient.requests) if (r.startsWith("publish recommendations")) return r;
        }
        return null;
    }

    /** The recommendations published once the worker has run (up to 5 s), else null. */
    private static String awaitPublished() throws InterruptedException {
        // 200 tries 25 ms apart give the 5 s limit.
        for (int i = 0; i < 200 && published() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return published();
    }

    @Test
    public void theStartSchedulesThePublishAndTheWorkerSendsTheFeedsItems() throws Exception {
        StandInServer.configure(app);
        // Clearing uniqueWork first means the containsKey check can only see work enqueued by the
        // provider run below.
        Step2.getInstance(app).uniqueWork.clear();
        // Running the startup provider is the app start that schedules the periodic publish.
        Robolectric.setupContentProvider(InitializationProvider.class);
        assertTrue(Step2.getInstance(app).uniqueWork.containsKey("ts_publish_periodic"));
        androidx.work.WorkInfo periodic = androidx.work.WorkManager.getInstance(app).getWorkInfosForUniqueWork("ts_publish_periodic").get().get(0);
        // A non-null periodicity info marks the work as periodic; the WorkInfo's text is the
        // failure message.
        assertTrue(periodic.toString(), periodic.getState() == androidx.work.WorkInfo.State.ENQUEUED && periodic.getPeriodicityInfo() != null);

        FeedRepository feed = FeedRepository.getInstance(app);
        // runBlocking waits until the suspend load is done, so the feed is ready before the sync
        // is requested.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> feed.loadFeedAsync(cont));
        // Earlier recorded requests are dropped so that only this sync's publish can be found.
        AppEngagePublishClient.requests.clear();
        PublishSyncManager.requestSyncNow(app, "test");
        String line = awaitPublished();
        assertTrue(AppEngagePublishClient.requests.toString(), line != null && line.contains("[TS Launcher: Talk to your TV]"));
    }

    @Test
    public void outsideTheHomeTheWorkerSendsTheFeedCachedOnTheDevice() throws Exception {
        StandInServer.configure(app);
        Robolectric.setupContentProvider(InitializationProvider.class);
        FeedRepository home = FeedRepository.getInstance(app);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> home.loadFeedAsync(cont)); // an earlier home wrote feed_cache.json
        ReflectionHelpers.setStaticField(FeedRepository.class, "instance", null); // a new process: no feed in memory
        AppEngagePublishClient.requests.clear();
        PublishSyncManager.requestSyncNow(app, "initialize_programs");
        String line = awaitPublished();
        assertTrue(AppEngagePublishClient.requests.toString(), line != null && line.contains("[TS Launcher: Talk to your TV]"));
    }
}
