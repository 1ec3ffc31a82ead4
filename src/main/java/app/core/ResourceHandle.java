/*
 * A load that media3's Loader runs: release does the load on the loader's thread and prepare
 * cancels it.
 */
package app.core;

import androidx.media3.exoplayer.upstream.Loader;

import java.io.IOException;

public interface ResourceHandle extends Loader.Loadable
{
    void release() throws IOException;
    
    void prepare();

    @Override
    default void load() throws IOException {
        release();
    }

    @Override
    default void cancelLoad() {
        prepare();
    }
}
