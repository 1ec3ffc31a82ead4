/*
 * Refetches weather on the IO dispatcher and, only when the result is non-null and differs from
 * the value the card was built from, rebuilds the card and swaps it into the host's root.
 */
package app.core

import android.view.View
import android.content.Context

class ViewSwapper(
    private val context: Context,
    private val newValue: FeedResult,
    private val host: DockHomeFragment,
    private val holder: Callback6,
) {
    suspend operator fun invoke() {
        contextSuspend(context)
            ?.takeIf { it != newValue }
            ?.let { fresh ->
                host.rootLayout.let { root ->
                    // Replace the card in place, keeping its position, layout params and focus
                    root.indexOfChild((holder.value as View)).takeIf { it >= 0 }?.let { idx ->
                        val hadFocus = (holder.value as View).hasFocus()

                        // Captured before removal so the new card is added with the same params at
                        // the same index.
                        val lp = (holder.value as View).layoutParams

                        root.removeViewAt(idx)

                        // Stored back in the holder so a later swap finds the current card; an old
                        // view no longer in the root gives index -1 and nothing changes.
                        holder.value = host.weatherCard(context, fresh)
                        (holder.value as View).also { newCard ->
                            root.addView(newCard, idx, lp)
                            FocusScaler.applyWithDefaults(newCard, 20f, 0, 1.05f, false, false, 100)
                            if (hadFocus) newCard.requestFocus()
                        }
                    }
                }
            }
    }
}
