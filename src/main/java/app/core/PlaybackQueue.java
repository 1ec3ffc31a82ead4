/*
 * Pairs a MaskingMediaSource built from the config and flag with an item list and a lock object. getInfo
 * reads the holder's info, and getLock returns the lock. The enabled argument goes only to the
 * holder, so isEnabled and pendingCount start at their defaults.
 */
package app.core;

import java.util.ArrayList;

public final class PlaybackQueue implements InfoSource {
    public final Object lock;
    public final MaskingMediaSource holder;
    public final ArrayList items;
    public boolean isEnabled;
    public int pendingCount;

    public PlaybackQueue(Config config, boolean enabled) {
        this.holder = new MaskingMediaSource(config, enabled);
        this.items = new ArrayList();
        this.lock = new Object();
    }

    @Override
    public final Clock3 getInfo() {
        return this.holder.info;
    }

    @Override
    public final Object getLock() {
        return this.lock;
    }
}
