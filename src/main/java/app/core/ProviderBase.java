/*
 * Final concrete model loader factory for content uris on SDK 29 and above that only passes the
 * context and class on to Glide's media store uri loader of that data class (InputStream or
 * ParcelFileDescriptor).
 */
package app.core;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.stream.QMediaStoreUriLoader;

import java.io.InputStream;

public final class ProviderBase implements ModelLoaderFactory {
    private final ModelLoaderFactory parent;

    public ProviderBase(Context context, Class type) {
        this.parent = type == InputStream.class ? new QMediaStoreUriLoader.InputStreamFactory(context)
                : new QMediaStoreUriLoader.FileDescriptorFactory(context);
    }

    @Override
    public ModelLoader<Uri, Object> build(MultiModelLoaderFactory multiFactory) {
        return parent.build(multiFactory);
    }

    @Override
    public void teardown() {
        parent.teardown();
    }
}
