/*
 * Refuses every WebView download: whatever URL, user agent, content disposition, MIME type or
 * length is offered, it only shows the browser_download_unsupported toast on the browser activity
 * and never starts a download.
 */
package app.core;

import android.webkit.DownloadListener;
import android.widget.Toast;

import tss.t.tslauncher.browser.BrowserActivity;
import tss.t.tslauncher.tv.R;

public final class DownloadUnsupportedListener implements DownloadListener {
    public final BrowserActivity browserActivity;

    public DownloadUnsupportedListener(BrowserActivity browserActivity2) {
        this.browserActivity = browserActivity2;
    }

    @Override
    public final void onDownloadStart(String str, String str2, String str3, String str4, long j) {
        BrowserActivity browserActivity2 = this.browserActivity;
        Toast.makeText(browserActivity2, R.string.browser_download_unsupported, 0).show();
    }
}
