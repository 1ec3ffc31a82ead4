/*
 * Loads an image given as an Android resource id: the id becomes an android.resource:// Uri with
 * the resource's package, type and entry name, and the Uri loader it wraps does the loading. An
 * id that names no resource gives no load data.
 */
package app.core;

import android.content.res.Resources;
import android.net.Uri;
import android.util.Log;

public final class ResourceDataSource implements DataSource {
    public final Resources resources;
    public final DataSource uriLoader;

    public ResourceDataSource(Resources resources, DataSource uriLoader) {
        this.resources = resources;
        this.uriLoader = uriLoader;
    }

    @Override
    public LoadData buildLoadData(Object model, int width, int height, DecodeOptions options) {
        Uri uri;
        try {
            int id = (Integer) model;
            uri = Uri.parse("android.resource://" + this.resources.getResourcePackageName(id) + '/'
                    + this.resources.getResourceTypeName(id) + '/' + this.resources.getResourceEntryName(id));
        } catch (Resources.NotFoundException e) {
            if (Log.isLoggable("ResourceLoader", Log.WARN)) {
                Log.w("ResourceLoader", "Received invalid resource id: " + model, e);
            }
            return null;
        }
        return this.uriLoader.buildLoadData(uri, width, height, options);
    }

    @Override
    public boolean handles(Object model) {
        return true;
    }
}
