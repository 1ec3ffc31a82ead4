/*
 * Abstract Media3 Chunk subclass (a media chunk) that fixes the third super argument, the data
 * type, at 1, throws on a null format through getClass(), and stores an index whose successor I()
 * returns.
 */
package o;

import androidx.media3.common.Format;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.exoplayer.source.chunk.Chunk;

public abstract class H00 extends Chunk {
    public final long o1l;

    public H00(DataSource transferCallbacks, DataSpec dataSpec, Format format, int i, Object obj, long startTime, long endTime, long index) {
        super(transferCallbacks, dataSpec, 1, format, i, obj, startTime, endTime);
        format.getClass();
        this.o1l = index;
    }

    public abstract boolean ll();

    // -1 marks a missing index, which has no successor either
    public long I() {
        long index = this.o1l;
        // Example: index 7 gives 8, while -1 gives -1 rather than 0.
        if (index != -1) {
            return 1 + index;
        }
        return -1L;
    }
}
