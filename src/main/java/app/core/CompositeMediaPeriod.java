/*
 * Drives the loading of several media periods as one. The buffered position is the least of the
 * audio, video and image loaders' (of all loaders when none of those), the next load position the
 * least of all, and continueLoading keeps giving loads to the loaders that are furthest behind or
 * behind playback until none makes progress. Positions are in microseconds; Long.MIN_VALUE means
 * loaded to the end. trackTypes holds, for each loader, the track types it provides.
 */
package app.core;

import java.util.Collection;
import java.util.List;

public final class CompositeMediaPeriod {
    private static final long END_OF_SOURCE = Long.MIN_VALUE;

    public final List loaders;
    public final List trackTypes;

    public CompositeMediaPeriod(List loaders, List trackTypes) {
        this.loaders = loaders;
        this.trackTypes = trackTypes;
    }

    private LoadingSource loader(int i) {
        return (LoadingSource) loaders.get(i);
    }

    public long getBufferedPositionUs() {
        long bufferedUs = Long.MAX_VALUE;
        long bufferedAudioVideoUs = Long.MAX_VALUE;
        boolean hasAudioVideo = false;
        for (int i = 0; i < loaders.size(); i++) {
            long loaderBufferedUs = loader(i).getBufferedPositionUs();
            Collection types = (Collection) trackTypes.get(i);
            // Audio 1, video 2, image 4.
            if (types.contains(1) || types.contains(2) || types.contains(4)) {
                hasAudioVideo = true;
                if (loaderBufferedUs != END_OF_SOURCE) {
                    bufferedAudioVideoUs = Math.min(bufferedAudioVideoUs, loaderBufferedUs);
                }
            }
            if (loaderBufferedUs != END_OF_SOURCE) {
                bufferedUs = Math.min(bufferedUs, loaderBufferedUs);
            }
        }
        if (hasAudioVideo) {
            return bufferedAudioVideoUs != Long.MAX_VALUE ? bufferedAudioVideoUs : END_OF_SOURCE;
        }
        return bufferedUs != Long.MAX_VALUE ? bufferedUs : END_OF_SOURCE;
    }

    public long getNextLoadPositionUs() {
        long nextUs = Long.MAX_VALUE;
        for (int i = 0; i < loaders.size(); i++) {
            long loaderNextUs = loader(i).getReadPositionUs();
            if (loaderNextUs != END_OF_SOURCE) {
                nextUs = Math.min(nextUs, loaderNextUs);
            }
        }
        return nextUs == Long.MAX_VALUE ? END_OF_SOURCE : nextUs;
    }

    /** Has every loader re-plan its buffer at positionUs. */
    public void seek(long positionUs) {
        for (int i = 0; i < loaders.size(); i++) {
            loader(i).reevaluateBuffer(positionUs);
        }
    }

    public boolean continueLoading(LoadInfo loadingInfo) {
        boolean madeProgress = false;
        boolean madeProgressThisIteration;
        do {
            madeProgressThisIteration = false;
            long nextUs = getNextLoadPositionUs();
            if (nextUs == END_OF_SOURCE) {
                break;
            }
            for (int i = 0; i < loaders.size(); i++) {
                LoadingSource loader = loader(i);
                long loaderNextUs = loader.getReadPositionUs();
                boolean behindPlayback = loaderNextUs != END_OF_SOURCE && loaderNextUs <= loadingInfo.positionUs;
                if (loaderNextUs == nextUs || behindPlayback) {
                    madeProgressThisIteration |= loader.continueLoading(loadingInfo);
                }
            }
            madeProgress |= madeProgressThisIteration;
        } while (madeProgressThisIteration);
        return madeProgress;
    }

    /** True while any loader is loading. */
    public boolean isLoading() {
        for (int i = 0; i < loaders.size(); i++) {
            if (loader(i).isLoading()) {
                return true;
            }
        }
        return false;
    }
}
