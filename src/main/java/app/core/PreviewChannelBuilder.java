/*
 * A preview channel of the TV provider as built from its collected content values: the values
 * (type, display name, app link and the rest, keyed by the provider's column names) and the logo
 * bitmap, if there is one.
 */
package app.core;

import android.content.ContentValues;
import android.graphics.Bitmap;

public final class PreviewChannelBuilder {
    public ContentValues values;
    public Bitmap logo;
    /** Whether a logo is to be stored with the channel. */
    public boolean hasLogo;
}
