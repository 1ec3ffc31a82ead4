/*
 * Glide's fetcher of one asset path: kind 0 opens it as a stream, any other kind as a file
 * descriptor.
 */
package app.core;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;

import com.bumptech.glide.load.data.AssetPathFetcher;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public final class AssetFetcher extends AssetPathFetcher {
    public final int kind;

    public AssetFetcher(AssetManager assetManager, String assetPath, int kind) {
        super(assetManager, assetPath);
        this.kind = kind;
    }

    @Override
    protected Object loadResource(AssetManager assetManager, String path) throws IOException {
        return kind == 0 ? assetManager.open(path) : assetManager.openFd(path);
    }

    @Override
    protected void close(Object data) throws IOException {
        ((Closeable) data).close();
    }

    @Override
    public Class getDataClass() {
        return kind == 0 ? InputStream.class : AssetFileDescriptor.class;
    }
}
