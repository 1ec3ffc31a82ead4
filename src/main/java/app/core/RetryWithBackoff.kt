/*
 * Builds a suspend lambda that writes a loaded value and its count into Ref holders the caller
 * owns and reads afterward.
 */
package app.core

import kotlin.jvm.internal.Ref

/**
 * Loads the current value and its count from [repository]. If loading fails,
 * the count is computed from the last loaded value instead.
 */
fun countLoader(
    repository: CountRepository,
    value: Ref.ObjectRef<Any?>,
    count: Ref.IntRef,
): suspend () -> kotlin.Unit = {
    try {
        value.element = repository.load()
        count.element = repository.counter().count()
    } catch (e: ReadFailureException) {
        // Here value.element holds the newly loaded value, or its earlier contents if load itself
        // threw.
        count.element = repository.countOf(value.element, true)
    }
}
