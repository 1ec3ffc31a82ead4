package tss.t.tslauncher.channels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.core.ChannelRow;
import app.core.ManagerRow;
import app.core.RecommendationChannels;
import app.core.ScheduledRequest;
import java.io.File;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;
import tss.t.tslauncher.Start;
import tss.t.tslauncher.ui.channels.ChannelsManagerActivity;

/** The home rows manager: order, on/off chips, moving a row, the settings rows, restoring hidden programs and reset. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-television-xhdpi")
public class ChannelsManagerTest {
    /**
     * Fresh for each test, set in start.
     */
    private Application app;
    private ChannelsManagerActivity activity;
    private SharedPreferences prefs;

    /**
     * Installs the apps, registers the provider, leaves touch mode and builds the activity, in
     * that order, because the activity reads apps and channels while it loads.
     */
    @Before
    public void start() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Start.addApp(app, "com.example.tv.movies", "Movies", 0);
        Start.addApp(app, "com.example.tv.news", "News", 1);
        standin.TvProvider.register(app, ShadowContentResolver::registerProviderInternal, new File("stubs/standin/data/tv.json"));
        // Out of touch mode, requestFocus and the DPAD and MENU handling behave as they do with a
        // remote.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(false); // a TV's window, as the start has it
        activity = Robolectric.buildActivity(ChannelsManagerActivity.class).setup().get();
        // The load runs off the main thread: up to 100 rounds of idling and a 20 ms sleep, about 2
        // seconds, until loaded is set.
        for (int i = 0; i < 100 && !activity.loaded; i++, Thread.sleep(20)) idle();
        prefs = RecommendationChannels.getPrefs(app);
    }

    @Test
    public void rowsShowTurnOffAndMove() {
        assertEquals("6 rows on · 2 channels", activity.subtitleView.getText().toString());
        View nowPlaying = row("Now playing");
        assertEquals("On", chip(nowPlaying));
        nowPlaying.performClick();
        idle();
        // Each row's switch is stored as "cr_row_on_" plus the row id; the default of true here
        // means a missing key would read as on.
        assertFalse(prefs.getBoolean("cr_row_on_now_playing", true));
        assertEquals("Off", chip(row("Now playing")));

        // MENU takes the row, DOWN moves it below Continue watching, MENU drops it
        View grabbed = row("Now playing");
        grabbed.requestFocus();
        key(KeyEvent.KEYCODE_MENU);
        key(KeyEvent.KEYCODE_DPAD_DOWN);
        key(KeyEvent.KEYCODE_MENU);
        assertNull(activity.movingId);
        String order = prefs.getString("cr_row_order", "");
        // After the move, now_playing sits right after watch_next, and a channel row's id,
        // prefixed "ch_", comes fifth.
        assertTrue(order, order.startsWith("watch_next,now_playing,live_tv,app_recs,ch_"));
        // The fifth entry is "ch_" plus a channel id; substring(3) drops the prefix, and that
        // channel's own "order_" pref must then be 1.
        assertEquals(1, prefs.getInt("order_" + order.split(",")[4].substring(3), 0));
    }

    @Test
    public void rowCannotLeaveTheOrderSection() {
        row("Now playing").requestFocus();
        key(KeyEvent.KEYCODE_MENU);
        // The order is only saved when the row actually moves, so no cr_row_order key is written.
        key(KeyEvent.KEYCODE_DPAD_UP); // a note lies above: the row stays
        key(KeyEvent.KEYCODE_MENU);
        // The row was never moved, so the screen leaves the order key unwritten.
        assertFalse(prefs.contains("cr_row_order"));
    }

    @Test
    public void feedRowChipReadsWhatItWrites() {
        View forYou = row("For you");
        assertEquals("On", chip(forYou));
        forYou.performClick();
        // The chip is re-read up to 50 times with the looper idled between reads, since the switch
        // is written and redrawn asynchronously.
        for (int i = 0; i < 50 && "On".equals(chip(row("For you"))); i++) idle();
        assertFalse(prefs.getBoolean("cr_row_on_for_you", true));
        // isRowEnabled reads back the same "cr_row_on_for_you" key the chip wrote.
        assertFalse(RecommendationChannels.isRowEnabled(app, "for_you"));
        assertEquals("Off", chip(row("For you")));
    }

    @Test
    public void maxRowsCycleAndReset() {
        View max = row("Maximum rows");
        max.requestFocus();
        // Each DPAD_RIGHT on the focused Maximum rows row steps the stored value: 10, then 12.
        key(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(10, prefs.getInt("cr_max_rows", 0));
        key(KeyEvent.KEYCODE_DPAD_RIGHT); // the rebuilt row keeps the focus
        assertEquals(12, prefs.getInt("cr_max_rows", 0));
        // Called directly; from 12 the stored value becomes 8.
        activity.cycleMaxRows(-2);
        assertEquals(8, prefs.getInt("cr_max_rows", 0));

        // Reset removes the stored max rows and reports through the snackbar's message view.
        row("Reset").performClick();
        idle();
        assertFalse(prefs.contains("cr_max_rows"));
        assertEquals(activity.getString(tss.t.tslauncher.tv.R.string.channels_manager_reset_done),
                activity.snackbar.message.getText().toString());
    }

    @Test
    public void accessRowsAskForListingsAndTellWhenNoListenerSettings() {
        // The TV listings row asks for READ_TV_LISTINGS through the runtime permission request.
        row("Allow access to TV channels").performClick();
        idle();
        assertEquals("android.permission.READ_TV_LISTINGS",
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // Clears earlier started intents so the null check below sees only what the notification
        // row did.
        shadowOf(app).clearNextStartedActivities();
        row("Allow notification access").performClick();
        idle();
        // no settings screen answers here: the snackbar says so
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(activity.getString(tss.t.tslauncher.tv.R.string.notif_no_access_screen),
                activity.snackbar.message.getText().toString());
    }

    @Test
    public void aHiddenProgramShowsRestoreAndRestoreBringsItBack() throws Exception {
        // Hides one program by its "package|id" entry; commit writes synchronously, so the reload
        // sees it.
        prefs.edit().putStringSet("cr_wn_hidden", java.util.Collections.singleton("com.example.tv.movies|102")).commit();
        activity.reloadAsync();
        // Waits up to about 2 seconds for the reload to count the hidden program.
        for (int i = 0; i < 100 && activity.restorableCount == 0; i++, Thread.sleep(20)) idle();
        assertEquals(1, activity.restorableCount);
        row("Restore hidden channels").performClick();
        // Restoring runs asynchronously too; the wait ends when the count drops back to 0.
        for (int i = 0; i < 100 && activity.restorableCount != 0; i++, Thread.sleep(20)) idle();
        assertFalse(prefs.contains("cr_wn_hidden"));
        assertEquals(0, activity.restorableCount);
    }

    /** The item view of the row with the title, scrolled into view. */
    private View row(String title) {
        // Walks the adapter's row models in order and takes the first whose title starts with the
        // given text. ScheduledRequest rows use their watchNext field as the title, ChannelRow
        // rows use title, and other rows are skipped.
        for (int pos = 0; pos < activity.rows.size(); pos++) {
            ManagerRow r = activity.rows.get(pos);
            String t = r instanceof ScheduledRequest ? ((ScheduledRequest) r).watchNext
                    : r instanceof ChannelRow ? ((ChannelRow) r).title : null;
            if (t != null && t.startsWith(title)) {
                // Scrolling alone does not bind the holder under Robolectric, so the list is
                // measured and laid out by hand below.
                activity.list.scrollToPosition(pos);
                idle();
                // The first pass lays out 900 px and every later pass 9000 px, which binds far
                // more rows, until the holder for this position exists.
                for (int height = 900; ; height = 9000) { // else every row at once: a focused row keeps its place
                    activity.list.measure(View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
                    activity.list.layout(0, 0, 1800, height);
                    RecyclerView.ViewHolder holder = activity.list.findViewHolderForAdapterPosition(pos);
                    if (holder != null) return holder.itemView;
                }
            }
        }
        // Lists all row models in the message so a renamed title is easy to spot.
        throw new AssertionError("no row " + title + " in " + activity.rows);
    }

    /**
     * The on/off chip is the card's second child, a TextView holding "On" or "Off".
     */
    private static String chip(View card) {
        return ((TextView) ((ViewGroup) card).getChildAt(1)).getText().toString();
    }

    private void key(int code) {
        // The shadow's current focus is set to the view that really holds focus, so that
        // dispatchKeyEvent routes the key there.
        shadowOf(activity).setCurrentFocus(activity.getWindow().getDecorView().findFocus());
        // Both the down and the up events are sent, since some handlers act on the key's release.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        // 50 ms of looper time lets a frame run, so rebuilt rows are laid out and keep their
        // focus.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); // a frame lays out what changed
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
