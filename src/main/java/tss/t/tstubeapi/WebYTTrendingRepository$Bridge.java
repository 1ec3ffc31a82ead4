/*
 * Exposes callbacks that JavaScript running in a WebView can call by name, to report extracted
 * video JSON, skeleton completion, an empty result, or page HTML.
 */
package tss.t.tstubeapi;

import android.webkit.JavascriptInterface;

import androidx.annotation.Keep;

import tss.t.tstubeapi.WebYTTrendingRepository;

/**
 * Bridge interfaces exposed to JavaScript in the WebView.
 *
 */
@Keep
public final class WebYTTrendingRepository$Bridge {

    WebYTTrendingRepository repository;

    public WebYTTrendingRepository$Bridge(WebYTTrendingRepository repo) {
    }

    /**
     * Page script can reach only methods marked with JavascriptInterface, and the WebView calls
     * them on a background thread rather than the UI thread.
     */
    @JavascriptInterface
    public final void printHtml(final String html) {
    }

    @JavascriptInterface
    public final void onVideosExtracted(String jsonString) {
        throw null;
    }

    @JavascriptInterface
    public final void onSkeletonDone() {
        throw null;
    }
    @JavascriptInterface
    public final void onNoVideosFound() {
        throw null;
    }

}
