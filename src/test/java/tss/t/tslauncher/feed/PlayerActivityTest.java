/*
 * Tests the player activity and the watch-progress bookkeeping. The media keys, sent as down and
 * up pairs, toggle play and pause and add to or take from a pending seek. A real DASH manifest
 * from the stubs folder gets the player into a playing state, and a pause while a seek is pending
 * saves progress under the item's id. Without a url the activity finishes at once.
 * TvPublisher.recordProgress decides which positions go on the continue-watching list.
 */
package tss.t.tslauncher.feed;

import static tss.t.tslauncher.Start.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.core.MediaFormat2;
import app.core.MediaItem;
import app.core.TvPublisher;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The player: the title and controls, play/pause and seek from the media keys; a missing url closes it; what the watch progress keeps. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-television-xhdpi")
public class PlayerActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();


    /**
     * Down then up, as a remote delivers a press.
     */
    private static void key(PlayerActivity activity, int code) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
    }

    @Test
    public void showsTheTitleAndAnswersTheMediaKeys() {
        // The file does not exist, so nothing loads and the player never starts playing.
        Intent intent = new Intent(app, PlayerActivity.class).putExtra("url", "file:///nothing/clip.mp4")
                .putExtra("format", "mp4").putExtra("title", "Ocean waves");
        PlayerActivity activity = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
        assertNotNull(find(activity.getWindow().getDecorView(), "Ocean waves"));
        assertTrue(activity.player.player.getPlayWhenReady());
        key(activity, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        // not playing yet (nothing loaded), so the key asks it to play; the player keeps playing when ready
        assertTrue(activity.player.player.getPlayWhenReady());
        key(activity, KeyEvent.KEYCODE_MEDIA_FAST_FORWARD);
        key(activity, KeyEvent.KEYCODE_MEDIA_FAST_FORWARD);
        // Each fast-forward adds 10 s to the pending seek: two presses give 20 000 ms, and a
        // rewind takes it back to 10 000 ms.
        assertEquals(20_000L, activity.pendingSeekMs);
        key(activity, KeyEvent.KEYCODE_MEDIA_REWIND);
        assertEquals(10_000L, activity.pendingSeekMs);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void playKeepsPlayingAndPauseSavesTheProgress() throws InterruptedException {
        // The manifest is passed as an absolute file URI so the player can load it from disk.
        Intent intent = new Intent(app, PlayerActivity.class).putExtra("format", "dash").putExtra("title", "T").putExtra("id", "t1")
                .putExtra("url", new java.io.File("stubs/standin/data/clip-ocean.mpd").getAbsoluteFile().toURI().toString());
        PlayerActivity activity = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
        // the manifest loads on the player's threads; no decoder runs here, so it plays on its clock
        for (int i = 0; i < 250 && !activity.player.isPlaying(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // Eight presses leave an 80 s seek pending.
        for (int i = 0; i < 8; i++) key(activity, KeyEvent.KEYCODE_MEDIA_FAST_FORWARD);
        // PLAY while already playing keeps it playing instead of toggling.
        key(activity, KeyEvent.KEYCODE_MEDIA_PLAY);
        assertTrue(activity.player.isPlaying());
        // paused while the seek to 80 s is pending: the progress saved is at it
        key(activity, KeyEvent.KEYCODE_MEDIA_PAUSE);
        assertFalse(activity.player.isPlaying());
        // The saved progress is found by the item's id "t1" anywhere in the prefs' contents.
        assertTrue(app.getSharedPreferences("ts_watch_progress", 0).getAll().toString().contains("t1"));
    }

    @Test
    public void missingUrlCloses() {
        // The intent carries no url extra, so the activity finishes during setup.
        assertTrue(Robolectric.buildActivity(PlayerActivity.class, new Intent(app, PlayerActivity.class)).setup().get().isFinishing());
    }

    @Test
    public void watchProgressKeepsWhatIsUnderwayAfterTheFirstMinute() {
        TvPublisher tracker = new TvPublisher(app);
        MediaItem item = new MediaItem("clip-ocean", "Ocean waves", null, "https://example.com/v.mp4", MediaFormat2.MP4, false);
        // 30 s into a 600 s item is not recorded and the call returns false; 120 s is recorded and
        // returns true.
        assertFalse(TvPublisher.recordProgress(tracker, item, 30_000L, 600_000L));
        assertTrue(TvPublisher.recordProgress(tracker, item, 120_000L, 600_000L));
        assertEquals(1, tracker.getContinueWatching().size());
        assertTrue(app.getSharedPreferences("ts_watch_progress", 0).getAll().toString().contains("clip-ocean"));
        // nearly finished: taken off the list
        TvPublisher.recordProgress(tracker, item, 590_000L, 600_000L);
        assertEquals(0, tracker.getContinueWatching().size());
    }
}
