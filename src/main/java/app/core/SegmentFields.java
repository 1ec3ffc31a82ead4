/*
 * A node of a concurrent linked list of segments: next points at the following segment, or at the
 * list's CLOSED marker, and is changed only through nextUpdater.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class SegmentFields {
    public static final AtomicReferenceFieldUpdater nextUpdater =
            AtomicReferenceFieldUpdater.newUpdater(SegmentFields.class, Object.class, "next");

    public volatile Object next;
}
