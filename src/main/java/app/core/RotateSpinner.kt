/*
 * Runs startup work alongside an image spin: the startup coroutine is launched in the caller's
 * scope and not awaited, while invoke suspends through four rotation animations in turn.
 */
package app.core

import android.widget.ImageView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class RotateSpinner(
    private val holder: ViewHolder2,
    private val fragment: HomeFragment,
    private val appContext: AppContext,
    private val completion: Continuation<Any?>?,
) : suspend (CoroutineScope) -> kotlin.Unit {
    /**
     * Returns only after the fourth animation's end action resumes the coroutine; if the holder is
     * not a ViewBindingHolder, every pass is skipped and it returns at once.
     */
    override suspend operator fun invoke(coroutineScope: CoroutineScope) {
        coroutineScope.launch {
            StartupCoroutine(fragment, appContext, null).apply(this, null)
        }

        // Spin the image four times, waiting for each animation to finish
        repeat(4) {
            (holder as? ViewBindingHolder)?.binding?.let { b ->
                suspendCancellableCoroutine<Boolean> { cont ->
                    (b as LayoutItemRamUsageBinding).imgClearRam.animate()
                        .rotationBy(1080f)
                        .setDuration(500L)
                        .withEndAction { cont.resume(true) }
                        .start()
                }
            }
        }
    }
}
