/*
 * Makes the segment with the given id that follows prev, when a list walk finds no next segment.
 */
package app.core;

public interface SegmentFactory {
    Object create(long id, ListSegment prev);
}
