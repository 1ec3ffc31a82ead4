/*
 * Works with the app's resources: kind 0 turns a bitmap into a BitmapDrawable of these resources;
 * kinds 1 and 2 turn a resource id into the android.resource Uri the Uri loaders read.
 */
package app.core;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

public final class ResourceUriLoader {
    public final Resources resources;
    public final int kind;

    public ResourceUriLoader(Resources resources, int kind) {
        this.resources = resources;
        this.kind = kind;
    }

    public BitmapDrawable transcode(Bitmap bitmap) {
        return new BitmapDrawable(this.resources, bitmap);
    }

    /** The android.resource Uri of a resource id, or null when the id names no resource. */
    public Uri toUri(int id) {
        try {
            return Uri.parse("android.resource://" + this.resources.getResourcePackageName(id) + '/'
                    + this.resources.getResourceTypeName(id) + '/' + this.resources.getResourceEntryName(id));
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }
}
