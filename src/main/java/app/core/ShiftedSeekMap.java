/*
 * Seek map that adds the timeline header's offset to the byte positions from an inner seek map and
 * leaves the times unchanged.
 */
package app.core;

public final class ShiftedSeekMap extends TimestampBase {
    public final Header timeline;
    public final MasterSeekMap seekMap;

    public ShiftedSeekMap(Header timeline, MasterSeekMap seekMap, MasterSeekMap itemSeekMap) {
        super(seekMap);
        this.timeline = timeline;
        // Queries go to itemSeekMap; the seekMap argument only reaches the superclass.
        this.seekMap = itemSeekMap;
    }

    @Override
    public final SeekPair getSeekPoints(long timeUs) {
        SeekPair seekPoints = this.seekMap.getSeekPoints(timeUs);
        SeekPoint first = seekPoints.first;
        long firstTimeUs = first.timeUs;
        long offset = this.timeline.offset;
        // For example, position 500 with offset 1000 becomes 1500 at the same timeUs.
        SeekPoint shiftedFirst = new SeekPoint(firstTimeUs, first.position + offset);
        SeekPoint second = seekPoints.second;
        return new SeekPair(shiftedFirst, new SeekPoint(second.timeUs, second.position + offset));
    }
}
