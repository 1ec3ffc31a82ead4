/*
 * Seek map that is always seekable, reports a fixed duration, and maps a requested time straight
 * to one seek point. The position comes from converting the time with source, then passing it with
 * startByte, periodUs, windowUs and step to RangeAnimator.interpolate.
 */
package app.core;

public final class ChunkSeekMap2 implements MasterSeekMap {
    public final long durationUs;
    public final long periodUs;
    public final LongConverter source;
    public final long startByte;
    public final long windowUs;
    public final long step;

    public ChunkSeekMap2(LongConverter longConverter, long j, long j2, long j3, long j4, long j5) {
        this.source = longConverter;
        this.durationUs = j;
        this.startByte = j2;
        this.periodUs = j3;
        this.windowUs = j4;
        this.step = j5;
    }

    @Override
    public final SeekPair getSeekPoints(long j) {
        SeekPoint seekPoint = new SeekPoint(j, RangeAnimator.interpolate(this.source.convert(j), 0, this.startByte, this.periodUs, this.windowUs, this.step));
        // The same point fills both halves of the pair, so no bracketing between neighbouring
        // points is offered.
        return new SeekPair(seekPoint, seekPoint);
    }

    @Override
    public final boolean isSeekable() {
        return true;
    }

    @Override
    public final long getDurationUs() {
        return this.durationUs;
    }
}
