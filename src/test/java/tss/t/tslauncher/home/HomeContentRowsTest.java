/*
 * Starts MainActivity with the HOME intent on a TV configuration and checks the rows its
 * HomeFragment builds: channel rows from a registered TV provider, the "For you" feed, trending
 * videos, and the offline network row. startHome runs the shared setup first, then the test's
 * Seed, then resets the cached config and feed singletons, starts the activity, idles, and returns
 * the fragment. Each row is identified by its ListRow id: 3 is the TV channels row, 100001 and
 * 100002 are the preview channels numbered 1 and 2, 1004 is "For you", 1001 is trending, 103 is
 * the network row and 30000 is "Continue watching". The PageView shadow records the WebView that
 * last loaded a page, so the trending test can reach its JavaScript bridge. The activity and
 * controller fields are set by startHome and read by the tests afterwards.
 */
package tss.t.tslauncher.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.tv.TvContract;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import androidx.leanback.widget.ListRow;
import app.core.AppListManager;
import app.core.AppUtils;
import app.core.ConfigOwner;
import app.core.ContentItem;
import app.core.FeedRepository;
import app.core.FeedSnapshot;
import app.core.HomeFragment;
import app.core.Mapper;
import app.core.PreviewProgramItem;
import app.core.RowPresenter;
import app.core.TvListingsUtil;
import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;
import standin.StandInServer;
import tss.t.tslauncher.Start;
import tss.t.tslauncher.tv.R;
import tss.t.tslauncher.ui.main.MainActivity;
import tss.t.tstubeapi.WebYTTrendingRepository$Bridge;

/** The home's content rows (issue 40, jobs 5-8): channels, "For you", trending videos, no network. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-television-xhdpi", shadows = HomeContentRowsTest.PageView.class)
public class HomeContentRowsTest {
    /**
     * The application is shared by the setup, the seeds and the assertions, so preferences a seed
     * writes are the ones the home reads.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by startHome; tests read views of this activity after it returns.
     */
    private MainActivity activity;
    /**
     * Kept so a test can drive the lifecycle later, for example pause then resume to force a
     * reload.
     */
    private ActivityController<MainActivity> controller;

    /** Robolectric's WebView, which also keeps the last one that loaded a page (the trending page's). */
    @Implements(WebView.class)
    public static class PageView extends ShadowWebView {
        /**
         * Static so a test can read it after the home has loaded its page; each loadUrl through
         * this shadow overwrites it.
         */
        static WebView last;
        /**
         * The real WebView behind this shadow; it is the object stored in last, so its own shadow
         * and JavaScript interfaces can be looked up.
         */
        @RealObject WebView real;

        /**
         * Calls ShadowWebView's loadUrl first, so getLastLoadedUrl still reports the URL, and only
         * then records the view.
         */
        @Implementation
        @Override
        protected void loadUrl(String url) {
            super.loadUrl(url);
            last = real;
        }
    }

    /** The TV of ./start with onboarding done; seed runs before the home starts; the rows fragment once idle. */
    private HomeFragment startHome(Seed seed) throws Exception {
        // Reports the leanback feature so the device counts as a TV.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_LEANBACK, true);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryClass(256);
        StandInServer.configure(app);
        // Onboarding is marked done before the activity starts, so the home itself opens.
        app.getSharedPreferences("ts_permissions", 0).edit().putBoolean("onboarding_done", true).commit();
        // The seed runs after the base setup and before the singletons below are reset, so any
        // preferences, apps or providers it adds are in place when the new config, repository and
        // activity first read them.
        seed.run();
        // the remote config and the feed repository are kept for the process: this application gets its own
        ReflectionHelpers.setStaticField(ConfigOwner.class, "shared", null);
        ReflectionHelpers.setStaticField(FeedRepository.class, "instance", null);
        // Builds a fresh repository bound to this application before the activity can ask for one.
        FeedRepository.getInstance(app);
        TvListingsUtil.labelCache.evictAll(); // labels of apps installed in earlier tests
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).setClass(app, MainActivity.class);
        // setup() brings the activity to resumed; the home fragment starts its loads from here.
        controller = Robolectric.buildActivity(MainActivity.class, home).setup();
        activity = controller.get();
        // Twenty rounds give the background loads about two seconds of real time to post their
        // rows.
        idle(20);
        // Clears any activity the startup launched, so a test's getNextStartedActivity only sees
        // what its own clicks start.
        shadowOf(app).clearNextStartedActivities();
        // The rows fragment is looked up in the main browse container and cast; this fails if
        // another fragment type is shown there.
        return (HomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_browse_fragment);
    }

    /**
     * A seed may throw checked exceptions, such as an IOException from writing a file, which a
     * Runnable could not.
     */
    private interface Seed {
        void run() throws Exception;
    }

    /** The two preview channels of tv.json (Movie Night 1, Today's News 2), their apps installed, its live channel (Acme News 3) and the listings readable. */
    private void channels(boolean newsInstalled) throws Exception {
        // The movies app is always installed; the news app only when newsInstalled is true, so its
        // channel can be left without an installed app.
        Start.addApp(app, "com.example.tv.movies", "Movies", 0);
        if (newsInstalled) Start.addApp(app, "com.example.tv.news", "News", 1);
        // Refreshes the launcher's app list so the apps added above are known before the channels
        // are filtered by installed package.
        AppListManager.getInstance().refresh();
        // Grants READ_TV_LISTINGS so the home is allowed to query the provider registered next.
        shadowOf(app).grantPermissions("android.permission.READ_TV_LISTINGS");
        // Registers the provider backed by tv.json with the shadow content resolver, so TvContract
        // URIs resolve to its data.
        standin.TvProvider.register(app, ShadowContentResolver::registerProviderInternal, new File("stubs/standin/data/tv.json"));
    }

    /**
     * Each round runs everything queued on the main looper, then sleeps 100 ms so background
     * threads can post their results for the next round.
     */
    private static void idle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
    }

    /**
     * Ids are listed in adapter order; every row is cast to ListRow, so a row of another type
     * would throw here.
     */
    private static List<Long> rowIds(HomeFragment f) {
        List<Long> ids = new ArrayList<>();
        for (Object r : f.getRowsAdapter().unmodifiableList()) ids.add(((ListRow) r).getId());
        return ids;
    }

    /**
     * Returns the first row with the id, or null when none matches; tests assert null to show that
     * a row is absent.
     */
    private static ListRow row(HomeFragment f, long id) {
        for (Object r : f.getRowsAdapter().unmodifiableList()) if (((ListRow) r).getId() == id) return (ListRow) r;
        return null;
    }

    /** Clicks the row item as leanback does: through the fragment's item click listener. */
    private static void click(HomeFragment f, ListRow row, int index) {
        // Passes null view holders, so the listener acts only on the item and the row.
        f.getOnItemViewClickedListener().onItemClicked(null, row.getAdapter().get(index), null, row);
    }

    /** Opens the channel row's menu (its programs' long press) and clicks the entry with the label. */
    private void menu(HomeFragment f, long rowId, String label) throws Exception {
        // The row must already exist and hold at least one item, because the presenter is taken
        // from its first item.
        ListRow r = row(f, rowId);
        RowPresenter presenter = (RowPresenter) r.getAdapter().getPresenter(r.getAdapter().get(0));
        ((Mapper) presenter.getSource()).invoke(f.getView());
        // The menu is read back as the latest popup window the application showed.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        View entry = Start.find(popup.getContentView(), label);
        while (!entry.isClickable()) entry = (View) entry.getParent();
        entry.performClick();
        // Gives the menu action ten rounds to reorder, hide or launch before the test checks the
        // result.
        idle(10);
    }

    /**
     * Channel rows follow the stored order: order_2 = 1 places channel 2's row first, and clicking
     * a program launches that program's app with its play URI.
     */
    @Test
    public void channelRowsComeInTheStoredOrderAndAProgramClickLaunchesIt() throws Exception {
        HomeFragment f = startHome(() -> {
            channels(true);
            app.getSharedPreferences("recommendation_channels", 0).edit().putInt("order_2", 1).commit();
        });
        List<Long> ids = rowIds(f);
        // Only the three channel row ids are kept, in their adapter order, so other rows do not
        // affect the comparison.
        ids.retainAll(List.of(3L, 100001L, 100002L));
        // With order_2 = 1 the expected order is 100002 (channel 2), then the TV channels row 3,
        // then 100001 (channel 1).
        assertEquals(List.of(100002L, 3L, 100001L), ids);
        assertEquals("TV channels", row(f, 3).getHeaderItem().getName());
        assertEquals("Movie Night", row(f, 100001).getHeaderItem().getName());

        click(f, row(f, 100001), 0); // The Lighthouse Keeper, the heaviest
        Intent launch = shadowOf(app).getNextStartedActivity();
        // The launch intent carries the program's play URI and is aimed at the package that owns
        // the channel.
        assertEquals("examplemovies://play/101", launch.getDataString());
        assertEquals("com.example.tv.movies", launch.getPackage());
    }

    /** The TV channels row holds the live channel, named and with its logo; the preview channels have rows of their own. */
    @Test
    public void theTvChannelsRowShowsTheLiveChannelWithItsNameAndLogo() throws Exception {
        HomeFragment f = startHome(() -> channels(true));
        ListRow tv = row(f, 3);
        assertEquals(1, tv.getAdapter().size());
        PreviewProgramItem acme = (PreviewProgramItem) tv.getAdapter().get(0);
        // The logo URI the item holds is the provider's logo URI for the channel's own id.
        assertEquals(TvContract.buildChannelLogoUri(acme.getId()).toString(), acme.values.getAsString("logo_uri"));
        // Selecting the row makes the fragment bind its tiles, so the tile views exist for the
        // search below.
        f.setSelectedPosition(rowIds(f).indexOf(3L));
        idle(10);
        // The tile is the parent of the view showing the channel name, and the logo image sits
        // inside it.
        View tile = (View) Start.find(activity.getWindow().getDecorView(), "Acme News").getParent();
        assertNotNull("the logo the provider holds", ((ImageView) tile.findViewById(R.id.banner_image)).getDrawable());
    }

    /** A later load whose first channel is another refreshes the TV channels row in place, as one row. */
    @Test
    public void aNewFirstChannelRefreshesTheOneTvChannelsRow() throws Exception {
        HomeFragment f = startHome(() -> channels(true));
        // Remembers the live channel's id so it can be deleted from the provider below.
        long acme = ((PreviewProgramItem) row(f, 3).getAdapter().get(0)).getId();
        ContentValues sports = new ContentValues();
        sports.put(TvContract.Channels.COLUMN_PACKAGE_NAME, "com.example.tv.news");
        sports.put(TvContract.Channels.COLUMN_DISPLAY_NAME, "City Sports");
        // Adds a new channel for the news package, which is installed, before the old first
        // channel is removed.
        app.getContentResolver().insert(TvContract.Channels.CONTENT_URI, sports);
        app.getContentResolver().delete(TvContract.buildChannelUri(acme), null, null);
        // Forces another channel load instead of waiting for one, so the test sees the refreshed
        // row.
        f.startChannelSync();
        idle(20);
        // The refresh must replace row 3 in place, not add a second row with the same id.
        assertEquals(1, Collections.frequency(rowIds(f), 3L));
        assertEquals("City Sports", ((PreviewProgramItem) row(f, 3).getAdapter().get(0)).values.getAsString("title"));
    }

    /** "Continue watching" shown again goes after the leading rows, ahead of the channel rows (the TV channels row among them). */
    @Test
    public void continueWatchingShownAgainGoesAheadOfTheChannelRows() throws Exception {
        HomeFragment f = startHome(() -> {
            channels(true);
            // cr_wn_show false hides "Continue watching" before the home starts.
            app.getSharedPreferences("recommendation_channels", 0).edit().putBoolean("cr_wn_show", false).commit();
        });
        // Shows first that row 30000 is absent, so its later position comes from re-adding it.
        assertFalse(rowIds(f).toString(), rowIds(f).contains(30000L));
        app.getSharedPreferences("recommendation_channels", 0).edit().putBoolean("cr_wn_show", true).commit();
        // Restarts the recommendations load, which reads the preference again.
        f.restartRecommendationsJob(); // as the app list's load does
        idle(10);
        List<Long> ids = rowIds(f);
        // The re-added row 30000 must land before both the TV channels row 3 and the preview
        // channel row 100001.
        assertTrue(ids.toString(), ids.contains(30000L) && ids.indexOf(30000L) < ids.indexOf(3L) && ids.indexOf(30000L) < ids.indexOf(100001L));
    }

    @Test
    public void theChannelRowMenuMovesHidesAndOpensTheChannelsManager() throws Exception {
        HomeFragment f = startHome(() -> channels(true));
        // Starting from the stored order, where channel 1's row comes first, moving row 100002 up
        // puts it ahead of 100001.
        menu(f, 100002, "Move row up");
        List<Long> ids = rowIds(f);
        assertTrue(ids.toString(), ids.indexOf(100002L) < ids.indexOf(100001L));

        menu(f, 100001, "Hide channel");
        // Hiding writes channel_1 = false to the preferences and removes row 100001 from the
        // adapter.
        assertFalse(app.getSharedPreferences("recommendation_channels", 0).getBoolean("channel_1", true));
        assertNull(row(f, 100001));

        // The menu of any channel row opens the channels manager.
        menu(f, 100002, "Customize channels");
        assertEquals("tss.t.tslauncher.ui.channels.ChannelsManagerActivity",
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** The TV channels row turned off, and a channel whose app isn't installed: neither shows. */
    @Test
    public void aTurnedOffTvRowAndAnUninstalledAppsChannelStayHidden() throws Exception {
        HomeFragment f = startHome(() -> {
            // Without the news app, its preview channel (row 100002) has no installed app.
            channels(false);
            // channel_tv_row false turns off the TV channels row.
            app.getSharedPreferences("recommendation_channels", 0).edit().putBoolean("channel_tv_row", false).commit();
        });
        List<Long> ids = rowIds(f);
        assertTrue(ids.toString(), ids.contains(100001L));
        // Both the turned-off row 3 and the channel whose app is missing are left out, while row
        // 100001 stays.
        assertFalse(ids.toString(), ids.contains(3L) || ids.contains(100002L));
    }

    @Test
    public void theForYouRowShowsTheServedCardsAndAClickOpensTheContent() throws Exception {
        // An empty seed: the feed cards come from the server that StandInServer.configure set up.
        HomeFragment f = startHome(() -> { });
        ListRow forYou = row(f, 1004);
        assertEquals("For you", forYou.getHeaderItem().getName());
        List<String> titles = new ArrayList<>();
        // The clicked card is found by its id rather than by position, since the served order may
        // change.
        int ocean = -1;
        for (int i = 0; i < forYou.getAdapter().size(); i++) {
            ContentItem item = (ContentItem) forYou.getAdapter().get(i);
            titles.add(item.title);
            if (item.id.equals("clip-ocean")) ocean = i;
        }
        assertTrue(titles.toString(), titles.containsAll(List.of("Ocean waves", "TV settings", "Talk to your TV")));

        click(f, forYou, ocean);
        Intent open = shadowOf(app).getNextStartedActivity();
        assertNotNull(open);
        // The card's action opens a URI under /web/trending/.
        assertTrue(open.toString(), open.toUri(0).contains("/web/trending/"));
    }

    /** An opened card weighs less: on the next load (the home resumed) the first card, once opened, goes last. */
    @Test
    public void aForYouCardOpenedRanksLastOnTheNextLoad() throws Exception {
        HomeFragment f = startHome(() -> { });
        // On the first load, clip-ocean is ranked first.
        assertEquals("clip-ocean", ((ContentItem) row(f, 1004).getAdapter().get(0)).id);
        click(f, row(f, 1004), 0);
        // Pausing and resuming the home triggers the next load, which ranks the opened card last.
        controller.pause().resume();
        idle(20);
        ListRow forYou = row(f, 1004);
        // The last index is size - 1, so this checks that the card moved to the very end rather
        // than just out of first place.
        assertEquals("clip-ocean", ((ContentItem) forYou.getAdapter().get(forYou.getAdapter().size() - 1)).id);
    }

    /** The server out of reach: the row comes from feed_cache.json, its ad card kept while ad-free isn't bought. */
    @Test
    public void offTheServerTheCachedFeedShowsWithItsAdCard() throws Exception {
        HomeFragment f = startHome(() -> {
            int closed;
            // Binding port 0 takes a free port, and closing it at once leaves nothing listening
            // there, so the feed request cannot connect.
            try (ServerSocket s = new ServerSocket(0)) {
                closed = s.getLocalPort();
            }
            // The remote config is pointed at the closed port, so the home falls back to the
            // cached feed.
            app.getSharedPreferences("ts_remote_config", 0).edit().putString("ts_feed_url", "https://127.0.0.1:" + closed).commit();
            StringBuilder items = new StringBuilder();
            // Four video items, a to d, each with a package action and a thumbnail on the closed
            // port.
            for (String id : new String[] {"a", "b", "c", "d"}) {
                items.append("{\"id\":\"").append(id).append("\",\"type\":\"video\",\"title\":\"Clip ").append(id)
                        .append("\",\"thumb\":\"https://127.0.0.1:").append(closed).append("/").append(id)
                        .append(".webp\",\"action\":{\"type\":\"package\",\"value\":\"com.example.").append(id).append("\"}},");
            }
            // The sponsored item is added last in the cache and carries a sponsor field.
            items.append("{\"id\":\"ad1\",\"type\":\"video\",\"title\":\"Sponsored clip\",\"sponsor\":\"Maker\",\"thumb\":\"https://127.0.0.1:")
                    .append(closed).append("/ad.webp\",\"action\":{\"type\":\"package\",\"value\":\"com.example.ad\"}}");
            // The cache holds one media row whose items are a, b, c, d and then ad1, with an empty
            // hero list.
            Files.write(new File(app.getFilesDir(), "feed_cache.json").toPath(), ("{\"ok\":true,\"version\":\"cached\",\"hero\":[],"
                    + "\"rows\":[{\"id\":\"r\",\"kind\":\"media\",\"title\":\"Watch\",\"items\":[" + items + "]}]}")
                    .getBytes(StandardCharsets.UTF_8));
        });
        ListRow forYou = row(f, 1004);
        assertNotNull(rowIds(f).toString(), forYou);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < forYou.getAdapter().size(); i++) titles.add(((ContentItem) forYou.getAdapter().get(i)).title);
        // The cache lists the ad fifth, but the row shows it at index 2, after "Clip a" and "Clip
        // b", so the home places the sponsored card itself instead of keeping the cache order.
        assertEquals("Sponsored clip", titles.get(2));
        // All five cards are shown: the four clips plus the ad card.
        assertEquals(5, titles.size());
    }

    @Test
    public void theTrendingRowShowsTheVideosThePageReports() throws Exception {
        HomeFragment f = startHome(() -> { });
        // The WebView the home loaded last, which the PageView shadow recorded.
        WebView page = PageView.last;
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().endsWith("/web/trending/"));
        // No trending row exists until the page reports videos.
        assertNull(row(f, 1001));

        // The bridge is the object the home registered on the page under the name Bridge, so
        // calling it stands for the page's script.
        WebYTTrendingRepository$Bridge bridge = (WebYTTrendingRepository$Bridge) shadowOf(page).getJavascriptInterface("Bridge");
        // Reports two videos as one JSON array.
        bridge.onVideosExtracted("[" + video("ocean01", "Ocean waves at dawn") + "," + video("city02", "A night in the city") + "]");
        idle(5);
        ListRow trending = row(f, 1001);
        assertEquals("Trending videos", trending.getHeaderItem().getName());
        // One item per reported video.
        assertEquals(2, trending.getAdapter().size());

        click(f, trending, 0);
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // The click opens a view intent on the video's watch URL, which ends with its id.
        assertTrue(open.getDataString(), open.getDataString().endsWith("/watch?v=ocean01"));

        // A report of no videos removes the trending row.
        bridge.onNoVideosFound();
        idle(5);
        assertNull(row(f, 1001));
    }

    /**
     * Builds one video object in the JSON the bridge receives; the id is placed in both the watch
     * URL and the thumbnail path, so a click can be traced back to it.
     */
    private static String video(String id, String name) {
        return "{\"url\":\"https://127.0.0.1/web/watch?v=" + id + "\",\"name\":\"" + name + "\",\"duration\":212,"
                + "\"uploaderName\":\"Sea Channel\",\"uploaderAvatars\":[],\"isUploaderVerified\":false,\"viewCount\":120400,"
                + "\"thumbnails\":[{\"url\":\"https://127.0.0.1/web/" + id + ".webp\"}],\"isShortFormContent\":false}";
    }

    @Test
    public void offlineTheNetworkRowLeadsAndItsActionOpensWifiSettings() throws Exception {
        HomeFragment f = startHome(() -> {
            // No active network, and the network-state permission granted below, so the home can
            // tell it is offline.
            shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
            shadowOf(app).grantPermissions("android.permission.ACCESS_NETWORK_STATE");
        });
        // Offline, the network row 103 comes first in the adapter.
        assertEquals(Long.valueOf(103L), rowIds(f).get(0));
        assertEquals("Not connected to Wi-Fi", ((android.widget.TextView) activity.findViewById(R.id.wifi_title)).getText().toString());
        // With the permission held, the row's action opens the Wi-Fi settings.
        activity.findViewById(R.id.btn_wifi_action).performClick();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
    }

    /** Without the network-state permission the row asks for it instead. */
    @Test
    public void offlineWithoutThePermissionTheRowAsksForIt() throws Exception {
        // Offline again, but ACCESS_NETWORK_STATE is never granted.
        startHome(() -> shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null));
        assertEquals(activity.getString(R.string.item_request_wifi_permission_title),
                ((android.widget.TextView) activity.findViewById(R.id.wifi_title)).getText().toString());
        // Keeps the previous request so the assertion below can tell that the click made a new
        // one.
        Object before = shadowOf(activity).getLastRequestedPermission();
        activity.findViewById(R.id.btn_wifi_action).performClick();
        assertTrue(shadowOf(activity).getLastRequestedPermission() != before);
        // The permission the row asks for is ACCESS_FINE_LOCATION.
        assertEquals("android.permission.ACCESS_FINE_LOCATION", shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }
}
