/*
 * Page client of the in-app browser. While ad-block is on, requests to a blocked host get an
 * empty answer and are counted on the shield, and each finished page gets the ad-block style.
 * Links that ExternalLinkChecker hands to another app are not loaded here. Page starts put the
 * URL in the address bar; finished pages refresh the back and forward buttons.
 */
package app.core;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.ByteArrayInputStream;

import tss.t.tslauncher.browser.BrowserActivity;

public final class BrowserWebClient extends WebViewClient {
    public final BrowserActivity browser;

    public BrowserWebClient(BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        Uri url = request.getUrl();
        if (this.browser.adblockEnabled && url != null
                && AdBlocker.INSTANCE.isBlockedHost(this.browser.getApplicationContext(), url.getHost())) {
            this.browser.blockedCount.incrementAndGet();
            view.post(new BrowserAction(this.browser, 1));
            return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream(new byte[0]));
        }
        return null;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return !ExternalLinkChecker.shouldLoadInApp(this.browser, request.getUrl().toString(), view);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (this.browser.address != null && !this.browser.address.hasFocus()) {
            this.browser.address.setText(url);
        }
        if (this.browser.progress != null) {
            this.browser.progress.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (this.browser.progress != null) {
            this.browser.progress.setVisibility(View.GONE);
        }
        BrowserActivity.updateNavButtons(this.browser);
        if (this.browser.adblockEnabled) {
            view.evaluateJavascript((String) AdBlocker.hostSetLoader.getValue(), null);
        }
    }
}
