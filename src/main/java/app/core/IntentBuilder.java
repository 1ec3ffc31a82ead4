/*
 * Builder contract: set the link URI, an extras bundle and an int flag value, then build returns a
 * ContentInfoWrapper.
 */
package app.core;

import android.net.Uri;
import android.os.Bundle;

public interface IntentBuilder {
    ContentInfoWrapper build();
    void setLinkUri(Uri uri);
    void setExtras(Bundle extras);
    void setFlags(int flags);
}
