/*
 * A platform ContentInfo (API 31 and later) as the launcher's content info wrapper holds it.
 */
package app.core;

import android.view.ContentInfo;

public final class ContentInfoPlatform {
    public final ContentInfo info;

    public ContentInfoPlatform(ContentInfo info) {
        this.info = info;
    }
}
