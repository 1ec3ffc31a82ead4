package tss.t.tslauncher.channels;

import static tss.t.tslauncher.Start.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;
import tss.t.tslauncher.Start;
import tss.t.tslauncher.ui.main.recommendations.RecommendationChannelActivity;

/** Choosing the channels shown on Home: the grid from the TV provider, a click adds and removes one. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-television-xhdpi")
public class RecommendationChannelsTest {
    @Test
    public void clickAddsAndRemovesChannel() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Start.addApp(app, "com.example.tv.movies", "Movies", 0);
        Start.addApp(app, "com.example.tv.news", "News", 1);
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class); // WorkManager, as the app's start runs it
        standin.TvProvider.register(app, ShadowContentResolver::registerProviderInternal, new File("stubs/standin/data/tv.json"));
        Activity activity = Robolectric.buildActivity(RecommendationChannelActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The clickable card is the parent of the view showing the channel's "Movie Night" title.
        View card = (View) find(activity.getWindow().getDecorView(), "Movie Night").getParent();
        SharedPreferences prefs = app.getSharedPreferences("recommendation_channels", 0);
        card.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String key = null;
        // The chosen channel's key is the one starting with "channel_"; the last such key seen
        // wins.
        for (String k : prefs.getAll().keySet()) if (k.startsWith("channel_")) key = k;
        assertTrue(prefs.getBoolean(key, false));
        // substring(8) removes the 8 characters of "channel_", leaving the id used in
        // "order_<id>"; the first channel chosen gets order 1.
        assertEquals(1, prefs.getInt("order_" + key.substring(8), 0));
        // the publisher is asked for a sync run
        java.util.List<?> work = null;
        // The work is enqueued asynchronously: up to 100 tries 50 ms apart, about 5 seconds, until
        // the unique work appears.
        for (int i = 0; i < 100 && (work == null || work.isEmpty()); i++, Thread.sleep(50)) {
            work = androidx.work.WorkManager.getInstance(app).getWorkInfosForUniqueWork("ts_publish_now").get();
        }
        assertFalse(work.isEmpty());

        // The same card clicked again turns the channel off.
        card.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prefs.getBoolean(key, true));
        // The order entry is removed, not only the flag cleared.
        assertFalse(prefs.contains("order_" + key.substring(8)));
    }

}
