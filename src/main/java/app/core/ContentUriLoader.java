/*
 * Decodes an android.resource Uri into the drawable it names, from this app or another package.
 */
package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.IOException;
import java.util.List;

/**
 * Resolves an android.resource Uri to a drawable: canDecode accepts only that scheme, and decode
 * picks the owning package's context, finds the resource id from the path and wraps the drawable
 * in a DrawableResource.
 */
public final class ContentUriLoader implements ImageDecoder2 {
    public final Context context;

    public ContentUriLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public boolean canDecode(Object source, DecodeOptions options) {
        return "android.resource".equals(((Uri) source).getScheme());
    }

    @Override
    public Holder decode(Object source, int targetWPx, int targetHPx, DecodeOptions options) throws IOException {
        Uri uri = (Uri) source;
        String packageName = uri.getAuthority();
        Context target = this.context;
        try {
            // A null authority or this app's own package keeps the app's context; any other
            // package needs its own context to resolve its resources.
            if (packageName != null && !packageName.equals(target.getPackageName())) {
                target = target.createPackageContext(packageName, 0);
            }
        } catch (Exception e) {
            throw new IOException("No package for " + uri, e);
        }
        Resources resources = target.getResources();
        List<String> segments = uri.getPathSegments();
        int id;
        if (segments.size() == 1) {
            // One segment is the numeric id itself; a non-numeric segment throws
            // NumberFormatException rather than IOException.
            id = Integer.parseInt(segments.get(0));
        } else if (segments.size() == 2) {
            // Two segments are type then name, so drawable/icon looks up "icon" of type
            // "drawable"; a missing name gives 0, rejected below.
            id = resources.getIdentifier(segments.get(1), segments.get(0), packageName);
        } else {
            throw new IOException("Unrecognized Uri format: " + uri);
        }
        if (id == 0) {
            throw new IOException("No resource for " + uri);
        }
        Drawable drawable = target.getDrawable(id);
        return drawable == null ? null : new DrawableResource(1, drawable);
    }
}
