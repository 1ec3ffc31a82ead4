/*
 * The trending videos of the home's video row (row 1001, HomeFragment.ytVideosAdapter). load opens
 * the trending page in a WebView with JavaScript on and its Bridge reachable as "Bridge"; the page
 * script reports through it. The videos it extracts become the row state's list (a RowDataUIState,
 * the value of the home row view model's uiFlow, which the home fragment puts into the row), none
 * found empties the row, and once the page is done its WebView is let go.
 */
package tss.t.tstubeapi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import java.util.List;

import app.core.RowDataUIState;
import app.core.ThemeStoreRepository;

public final class WebYTTrendingRepository {
    public final ThemeStoreRepository rowState;
    public WebView webView;

    public WebYTTrendingRepository(ThemeStoreRepository rowState) {
        this.rowState = rowState;
    }

    /** Loads the trending page; called on the main thread, as a WebView must be. */
    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public void load(Context context, String url) {
        WebView view = new WebView(context);
        view.getSettings().setJavaScriptEnabled(true);
        view.addJavascriptInterface(new WebYTTrendingRepository$Bridge(this), "Bridge");
        this.webView = view;
        view.loadUrl(url);
    }

    /** Shows the videos in the row; an empty list leaves the row empty. */
    public void setVideos(List videos) {
        this.rowState.setValue(new RowDataUIState(videos));
    }

    /** Lets the page's WebView go, on the main thread. */
    public void release() {
        new Handler(Looper.getMainLooper()).post(() -> {
            WebView view = this.webView;
            this.webView = null;
            if (view != null) {
                view.destroy();
            }
        });
    }
}
