/*
 * What the D-pad pivot layout is asked to fill next: the direction of the fill (1 toward the
 * start, 2 toward the end), the direction positions move in (1 down, 2 up), the adapter position
 * to lay out next, the checkpoint edge the next view is placed against and how much space is left
 * to fill, with the layout's orientation, gravity, reverse and looping settings. The alignment
 * code names some of these its own way: mode is the fill direction, side the item direction,
 * position the current position, offset the checkpoint, reverse and vertical the layout flags;
 * commit steps to the next position and setDistance sets the space to fill.
 */
package app.core

class LayoutParamsHolder {
    @JvmField var direction: Int = 2
    @JvmField var defaultItemDirection: Int = 2
    @JvmField var itemDirection: Int = 2
    @JvmField var currentPosition: Int = 0
    @JvmField var checkpoint: Int = 0
    @JvmField var fillSpace: Int = 0
    @JvmField var extraLayoutSpaceStart: Int = 0
    @JvmField var extraLayoutSpaceEnd: Int = 0
    @JvmField var itemCount: Int = 0
    @JvmField var gravity: Int = 0
    @JvmField var isVertical: Boolean = true
    @JvmField var reverseLayout: Boolean = false
    @JvmField var isInfinite: Boolean = false
    @JvmField var recyclingEnabled: Boolean = false
    @JvmField var layingOutScrap: Boolean = false
    @JvmField var loopDirection: LoopDirection = LoopDirection.NONE
    @JvmField var loopingAllowed: Boolean = false
    @JvmField var isLooping: Boolean = false

    /** True while the views are laid out only to be measured. */
    @JvmField var measured: Boolean = false

    /** True once a measuring pass found enough room and the real fills follow. */
    @JvmField var pending: Boolean = false

    var mode: Int
        get() = direction
        set(value) { direction = value }

    var side: Int
        get() = itemDirection
        set(value) { itemDirection = value }

    var position: Int
        get() = currentPosition
        set(value) { currentPosition = value }

    var offset: Int
        get() = checkpoint
        set(value) { checkpoint = value }

    val reverse: Boolean
        get() = reverseLayout

    val vertical: Boolean
        get() = isVertical

    /** Views are added after the last one when filling toward the end. */
    fun isAppending(): Boolean = direction == 2

    /** The alignment code's name for isAppending: the next view goes after the checkpoint. */
    fun isForward(): Boolean = isAppending()

    /** Steps the position one item in the item direction: up for 2, down for 1. */
    fun moveToNextPosition() {
        currentPosition += if (itemDirection == 2) 1 else -1
    }

    fun commit() = moveToNextPosition()

    fun updateFillSpace(space: Int) {
        fillSpace = space
    }

    fun setDistance(space: Int) = updateFillSpace(space)

    /** Clears what one fill leaves behind: the extra space, the fill budget and scrap layout. */
    fun reset() {
        extraLayoutSpaceStart = 0
        extraLayoutSpaceEnd = 0
        fillSpace = 0
        checkpoint = 0
        layingOutScrap = false
    }
}
