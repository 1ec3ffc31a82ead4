/*
 * Loads a request's data from its source for a decode job. loadingData is the load under way,
 * dataToCache the data kept for the disk cache, and originalKey the key the data was asked for
 * under. The load callbacks (ConfigManager's onDataReady and onLoadFailed) report back to
 * callback, the decode job, whose settings helper holds.
 */
package app.core;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.model.ModelLoader;

public final class SourceLoader {
    public final DecodeParams helper;
    public final DecodeJob callback;
    public ModelLoader.LoadData loadingData;
    public Object dataToCache;
    public Key originalKey;

    public SourceLoader(DecodeParams helper, DecodeJob callback) {
        this.helper = helper;
        this.callback = callback;
    }
}
