/*
 * In the non-overlapping case, 1..12 with size 3 and step 5 yields [1,2,3], [6,7,8] and [11,12].
 * In the overlapping case, 1..5 with size 3 and step 1 yields [1,2,3], [2,3,4], [3,4,5], [4,5] and
 * [5].
 */
package app.core

/**
 * Emits windows of [windowSize] elements taken from [sourceIterator], each window
 * starting [step] elements after the previous one. Shorter windows left at the
 * end are emitted as well.
 */
suspend inline fun <T> FlowScope.collectSlidingWindows(sourceIterator: Iterator<T>, windowSize: Int, step: Int) {
    // step >= size: windows never overlap, elements between them are skipped.
    if (step >= windowSize) {
        var skip = 0
        // Preallocation is capped at 1024 so that a huge window size does not reserve a huge array
        // up front.
        var window = ArrayList<T>(minOf(windowSize, 1024))
        while (sourceIterator.hasNext()) {
            val value = sourceIterator.next()
            if (skip > 0) { skip--; continue }
            window.add(value)
            if (window.size == windowSize) {
                emit(window)
                window = ArrayList(windowSize)
                // After a full window, the next `step - windowSize` elements are dropped; with
                // size 3 and step 5 that is 2.
                skip = step - windowSize
            }
        }
        if (window.isNotEmpty()) emit(window)
        return
    }
    // step < size: windows overlap, so the current window's elements are kept in a buffer.
    val buffer = ArrayDeque<T>()
    while (sourceIterator.hasNext()) {
        buffer.addLast(sourceIterator.next())
        if (buffer.size == windowSize) {
            // A copy is emitted, so removing elements from the buffer afterwards does not change
            // windows already sent.
            emit(ArrayList(buffer))
            repeat(step) { buffer.removeFirst() }
        }
    }
    // Drains the tail by shrinking it `step` elements at a time, emitting each shorter remainder.
    while (buffer.size > step) {
        emit(ArrayList(buffer))
        repeat(step) { buffer.removeFirst() }
    }
    if (buffer.isNotEmpty()) emit(ArrayList(buffer))
}
