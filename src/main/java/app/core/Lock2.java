/*
 * The image registry's factory for loading a String model as an AssetFileDescriptor: the string is
 * parsed as a Uri and handed to the Uri loader that the registry builds for AssetFileDescriptor.
 * The same instance kind is handed to the legacy video decoder as its retriever setup, and one is
 * kept in CommonUtils2.lock.
 */
package app.core;

import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.StringLoader;

public final class Lock2 implements ModelLoaderFactory<String, AssetFileDescriptor> {
    @Override
    public ModelLoader<String, AssetFileDescriptor> build(MultiModelLoaderFactory multiFactory) {
        return new StringLoader<>(multiFactory.build(Uri.class, AssetFileDescriptor.class));
    }

    @Override
    public void teardown() {
    }
}
