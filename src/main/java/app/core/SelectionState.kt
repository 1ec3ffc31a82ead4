/*
 * The home rows' current selection: the selected row and the item in it, null until a card is
 * selected.
 */
package app.core

import androidx.leanback.widget.Row

class SelectionState {
    var row: Row? = null
    var item: Any? = null
}
