/*
 * Checks the browser activity under Robolectric. A VIEW intent's address is loaded into the
 * WebView and mirrored in the address bar. Text typed in the bar either becomes an https address
 * or a web search. The ad-block shield is locked with an upsell toast while unpaid, and
 * AdBlocker's host list matches listed hosts and their subdomains. The start and type helpers both
 * idle the main looper so that posted loads reach the shadow WebView before the assertions read
 * getLastLoadedUrl.
 */
package tss.t.tslauncher.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.inputmethod.EditorInfo;
import app.core.AdBlocker;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import tss.t.tslauncher.tv.R;

/** The browser: the page of a VIEW intent and a typed address; ad blocking unpaid; the host list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-television-xhdpi")
public class BrowserActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds the activity from a real VIEW intent and idles the main looper so that any load
     * posted during setup has run.
     */
    private BrowserActivity start(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setClass(app, BrowserActivity.class);
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Sets the bar's text and fires the GO editor action, as a keyboard would, so that the
     * activity's own editor-action handler decides what to load.
     */
    private static void type(BrowserActivity activity, String text) {
        activity.address.setText(text);
        activity.address.onEditorAction(EditorInfo.IME_ACTION_GO);
        shadowOf(android.os.Looper.getMainLooper()).idle(); // the page loads
    }

    @Test
    public void loadsThePageAndATypedAddress() {
        BrowserActivity activity = start("https://example.com/");
        assertEquals("https://example.com/", shadowOf(activity.web).getLastLoadedUrl());
        assertEquals("https://example.com/", activity.address.getText().toString());

        // Robolectric's WebView takes no focus, so the keys stay in the toolbar, where MENU would have put them
        activity.focusAddressBar();
        assertTrue(activity.address.isFocused());
        type(activity, "example.org/news");
        assertEquals("https://example.org/news", shadowOf(activity.web).getLastLoadedUrl());

        assertFalse(activity.isFinishing());
    }

    @Test
    public void wordsInTheBarSearchTheWeb() {
        BrowserActivity activity = start("https://example.com/");
        type(activity, "tv remote");
        // Text with a space is not treated as an address: "tv remote" becomes a Google search
        // query with the space encoded as "+".
        assertEquals("https://www.google.com/search?q=tv+remote", shadowOf(activity.web).getLastLoadedUrl());
    }

    @Test
    public void adBlockingNeedsPlusWhileUnpaid() {
        BrowserActivity activity = start("https://example.com/");
        // Without the paid state the shield shows the locked label, and clicking it only toasts
        // the upsell.
        assertFalse(activity.adblockAvailable);
        assertEquals(app.getString(R.string.browser_adblock_locked), activity.shield.getText().toString());
        activity.shield.performClick();
        assertEquals(app.getString(R.string.browser_adblock_upsell), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void hostListBlocksListedHostsAndTheirSubdomains() {
        // No activity is needed, only the application context for the host list.
        assertTrue(AdBlocker.INSTANCE.isBlockedHost(app, "doubleclick.net"));
        // Matching ignores case and a trailing dot, and a subdomain of a listed host is blocked
        // too.
        assertTrue(AdBlocker.INSTANCE.isBlockedHost(app, "Stats.G.DoubleClick.net."));
        assertFalse(AdBlocker.INSTANCE.isBlockedHost(app, "example.com"));
        // A bare top-level label such as "net" is not blocked, even though listed hosts end in it.
        assertFalse(AdBlocker.INSTANCE.isBlockedHost(app, "net"));
    }
}
