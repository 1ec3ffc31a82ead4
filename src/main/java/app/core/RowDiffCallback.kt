/*
 * Tells leanback's row adapters which items of a new list are the old ones: items with the same
 * key (HomeFragment.getItemKey) are the same item, and equal items need no rebind.
 */
package app.core

import androidx.leanback.widget.DiffCallback

class RowDiffCallback private constructor(private val kind: Int, private val fragment: HomeFragment?) : DiffCallback<Any>() {
    constructor(fragment: HomeFragment) : this(0, fragment)
    constructor(kind: Int) : this(kind, null)

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        val oldKey = HomeFragment.getItemKey(oldItem) ?: return oldItem == newItem
        return oldKey == HomeFragment.getItemKey(newItem)
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
}
