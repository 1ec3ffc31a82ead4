/*
 * Exposes callbacks that JavaScript running in a WebView can call by name, to report extracted
 * video JSON (a list of YTVideoDTO, shown in the repository's row), skeleton completion (the page
 * is done), an empty result (the row is emptied), or page HTML (logged).
 */
package tss.t.tstubeapi;

import android.util.Log;
import android.webkit.JavascriptInterface;

import androidx.annotation.Keep;

import com.google.gson.Gson;

import java.util.Collections;

import app.core.YouTubeVideoListType;

import tss.t.tstubeapi.WebYTTrendingRepository;

/**
 * Bridge interfaces exposed to JavaScript in the WebView.
 *
 */
@Keep
public final class WebYTTrendingRepository$Bridge {

    WebYTTrendingRepository repository;

    public WebYTTrendingRepository$Bridge(WebYTTrendingRepository repo) {
        this.repository = repo;
    }

    /**
     * Page script can reach only methods marked with JavascriptInterface, and the WebView calls
     * them on a background thread rather than the UI thread.
     */
    @JavascriptInterface
    public final void printHtml(final String html) {
        Log.d("WebYTTrending", html);
    }

    @JavascriptInterface
    public final void onVideosExtracted(String jsonString) {
        this.repository.setVideos(new Gson().fromJson(jsonString, new YouTubeVideoListType().type));
    }

    @JavascriptInterface
    public final void onSkeletonDone() {
        this.repository.release();
    }
    @JavascriptInterface
    public final void onNoVideosFound() {
        this.repository.setVideos(Collections.emptyList());
    }

}
