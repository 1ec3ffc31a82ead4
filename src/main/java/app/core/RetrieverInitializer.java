/*
 * Points a media metadata retriever at its source.
 */
package app.core;

import android.media.MediaMetadataRetriever;

public interface RetrieverInitializer {
    void initializeRetriever(MediaMetadataRetriever retriever, Object source);
}
