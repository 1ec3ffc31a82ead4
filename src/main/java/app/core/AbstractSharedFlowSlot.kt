/*
 * One slot that AbstractSlotAllocator hands out: a subclass claims it for the allocator and, when
 * it is freed, gives back the collectors that waited on it so that the allocator resumes them.
 */
package app.core

import kotlin.coroutines.Continuation

abstract class AbstractSharedFlowSlot {
    /** Claims this slot for owner; false when it is already taken, so the search goes on. */
    abstract fun allocateTo(owner: AbstractSlotAllocator): Boolean

    /** Releases this slot and returns the collectors to resume, null entries skipped. */
    abstract fun takeCollectors(owner: AbstractSlotAllocator): Array<Continuation<kotlin.Unit>?>
}
