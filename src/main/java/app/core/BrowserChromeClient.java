/*
 * Chrome client of the in-app browser: page load progress goes to the progress strip, and
 * fullscreen video is shown over the whole screen until the page or BACK leaves it.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import tss.t.tslauncher.browser.BrowserActivity;

public final class BrowserChromeClient extends WebChromeClient {
    public final BrowserActivity browser;

    public BrowserChromeClient(BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (this.browser.progress != null) {
            this.browser.progress.setProgress(newProgress);
        }
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        if (this.browser.customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        this.browser.customView = view;
        this.browser.customViewCallback = callback;
        this.browser.root.addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onHideCustomView() {
        this.browser.hideCustomView();
    }
}
