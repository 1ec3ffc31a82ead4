/*
 * What the view-holder bookkeeping knows of one holder during a layout: phase flags (1
 * disappeared, 4 pre-layout, 8 post-layout) and the HolderInfo saved for each phase. Records are
 * pooled; a record returns to the pool cleared.
 */
package app.core;

import androidx.core.util.Pools;

public final class InfoRecord {
    public static final Pools.SimplePool<InfoRecord> pool = new Pools.SimplePool<>(20);

    public int flags;
    public HolderInfo preInfo;
    public HolderInfo postInfo;

    public static InfoRecord obtain() {
        InfoRecord record = pool.acquire();
        return record == null ? new InfoRecord() : record;
    }
}
