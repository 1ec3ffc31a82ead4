/*
 * Hands out reusable slots and takes them back, both under a lock on the allocator. Subclasses
 * supply the array and slot factories, and every allocate must be paired with a free so that count
 * stays accurate.
 */
package app.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * First-fit allocator of [AbstractSharedFlowSlot]s.
 *
 * Free slot search starts at the previous search *index* to spread the slot allocations over
 * all the array evenly. The [slots] array grows (but does not shrink) as needed to maintain
 * the required number of allocated slots.
 */
abstract class AbstractSlotAllocator {
    var slots: Array<AbstractSharedFlowSlot?>? = null
    var count = 0
    var nextIndex = 0
    abstract fun createSlots(): Array<AbstractSharedFlowSlot?>
    abstract fun createSlot(): AbstractSharedFlowSlot
    fun allocate(): AbstractSharedFlowSlot {
        synchronized(this) {
            // When every slot is counted as taken, the array doubles before the search: size 2
            // with count 2 becomes size 4, and the new null entries get fresh slots.
            val array = this.slots?.let { array ->
                if (count >= array.size) array.copyOf(2 * array.size) else array
            } ?: createSlots()
            slots = array
            var index = this.nextIndex
            while (true) {
                val slot = array[index] ?: createSlot().also { array[index] = it }
                index++
                if (index >= array.size) index = 0
                if (slot.allocateTo(this)) {
                    this.nextIndex = index
                    count++
                    return slot
                }
            }
        }
    }

    fun free(slot: AbstractSharedFlowSlot) {
        val collectors: Array<Continuation<kotlin.Unit>?>
        synchronized(this) {
            count--
            if (count == 0) nextIndex = 0
            // Collectors are taken while the lock is held but resumed after it is released, so
            // their code never runs under the allocator's lock.
            collectors = slot.takeCollectors(this)
        }
        for (cont in collectors) {
            cont?.resume(Unit)
        }
    }
}
