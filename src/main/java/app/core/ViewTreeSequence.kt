/*
 * Lazily yields the view itself, then, only for a ViewGroup, every descendant from AndroidX's
 * descendants sequence.
 */
package app.core

import android.view.View
import android.view.ViewGroup
import androidx.core.view.descendants

/**
 * A depth-first sequence over a view and its whole descendant tree.
 */
internal fun View.viewTreeSequence(): Sequence<View> = sequence {
    yield(this@viewTreeSequence)
    if (this@viewTreeSequence is ViewGroup) {
        yieldAll(this@viewTreeSequence.descendants)
    }
}
