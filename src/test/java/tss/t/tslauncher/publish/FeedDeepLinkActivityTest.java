package tss.t.tslauncher.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import standin.StandInServer;

/** A published item's link opens the item from the feed, or says it is gone; the activity closes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-television-xhdpi")
public class FeedDeepLinkActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private Activity open(String link) throws InterruptedException {
        StandInServer.configure(app);
        // setClass sends the VIEW intent straight to this activity instead of through intent
        // resolution.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(app, FeedDeepLinkActivity.class);
        Activity activity = Robolectric.buildActivity(FeedDeepLinkActivity.class, intent).setup().get();
        for (int i = 0; i < 150 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.isFinishing());
        return activity;
    }

    @Test
    public void aFeedItemOpensAsItsKindSays() throws Exception {
        open("tslauncher://feed/clip-ocean");
        // For clip-ocean, the started intent is a VIEW whose data ends with /trending/; the data
        // string is the failure message.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertTrue(started.getDataString(), started.getDataString().endsWith("/trending/"));
    }

    @Test
    public void anUnknownIdSaysTheItemIsGoneAndNoIdClosesAtOnce() throws Exception {
        open("tslauncher://feed/no-such-item");
        assertEquals("This item is no longer available", ShadowToast.getTextOfLatestToast());
        // With nothing after feed, the activity closes without starting anything, so no started
        // intent is queued.
        open("tslauncher://feed");
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
