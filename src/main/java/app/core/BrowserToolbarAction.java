/*
 * Click task of one browser toolbar button, chosen by kind: 0 goes back and 1 forward in the page
 * history, 2 reloads the page and any other kind loads the start page. Back and forward refresh the
 * buttons' dimming afterwards.
 */
package app.core;

import android.webkit.WebView;

import tss.t.tslauncher.browser.BrowserActivity;

public final class BrowserToolbarAction implements Task3 {
    public final BrowserActivity browser;
    public final int kind;

    public BrowserToolbarAction(BrowserActivity browser, int kind) {
        this.browser = browser;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        WebView web = this.browser.web;
        if (web == null) {
            return Unit.instance;
        }
        switch (this.kind) {
            case 0:
                if (web.canGoBack()) {
                    web.goBack();
                }
                BrowserActivity.updateNavButtons(this.browser);
                break;
            case 1:
                if (web.canGoForward()) {
                    web.goForward();
                }
                BrowserActivity.updateNavButtons(this.browser);
                break;
            case 2:
                web.reload();
                break;
            default:
                this.browser.loadUrl("https://www.google.com/");
                break;
        }
        return Unit.instance;
    }
}
