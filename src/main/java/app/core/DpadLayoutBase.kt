/*
 * Runs two unrelated jobs on one set of untyped fields: laying out and recycling children for a
 * pivot layout manager, and building a document tree from a character stream. For layout,
 * prepareLayout copies settings into the shared LayoutParamsHolder, then scrollBy shifts children
 * and calls fill, which repeats layoutChunk, and updateLayoutState recomputes looping. For
 * parsing, setupParser reassigns the fields and parse feeds tokens to processToken until the end
 * token. Each method casts fields to its own role's types, so calling it on an instance built for
 * the other role throws ClassCastException.
 */
package app.core

import android.util.Log
import android.view.View
import com.rubensousa.dpadrecyclerview.layoutmanager.PivotLayoutManager
import java.io.Reader
import app.core.RecyclerPool as RecyclerState

/**
 * Shared base for two roles: the pivot layout engine (built with a layout manager) and the
 * markup tree builder (built with no arguments). Both roles keep their state in the same fields.
 */
abstract class DpadLayoutBase {
    /**
     * Set once per constructor: a reusable Tokeniser for insertCharacter in the builder role, a
     * ViewWrapper in the layout role.
     */
    val textBuffer: Any
    var layoutManager: Any? = null
    /**
     * Layout role: the PivotLayoutState. Builder role: the Tokeniser2 input, closed and set to
     * null when parse reaches the end token.
     */
    var recyclerState: Any? = null
    var callback: Any? = null
    var document: Any? = null
    /**
     * LayoutChunkHolder that recycles views in the layout role; the open-element stack in the
     * builder role, with its top at the last index.
     */
    var openElements: Any? = null
    var helper: Any? = null
    /**
     * Starts as an empty ChildRange in the layout role; in the builder role, the token most
     * recently passed to processToken.
     */
    var lastToken: Any? = null
    var layoutState: Any? = null
    var resultHolder: Any? = null
    /**
     * ScrollLayoutHelper in the layout role; the reusable Tokeniser for insertTextToken in the
     * builder role.
     */
    var scrollHelper: Any? = null

    /**
     * Only textBuffer is set here; every other field stays null until setupParser, which parse
     * calls first.
     */
    constructor() {
        textBuffer = Tokeniser(3, this)
    }

    constructor(layoutManager: PivotLayoutManager, state: PivotLayoutState, callback: LayoutHelper) {
        this.layoutManager = layoutManager
        recyclerState = state
        this.callback = callback
        val bounds = ViewBounds2()
        bounds.left = 0
        bounds.top = 0
        bounds.right = 0
        bounds.bottom = 0
        document = bounds
        openElements = LayoutChunkHolder(20, layoutManager, state, false)
        helper = RecyclerHelper(state)
        val range = ChildRange()
        // Positions of -1 and an inverted edge pair (start at Int.MAX_VALUE, end at Int.MIN_VALUE)
        // make the range start out covering no child.
        range.firstPosition = -1
        range.lastPosition = -1
        range.startEdge = Int.MAX_VALUE
        range.endEdge = Int.MIN_VALUE
        lastToken = range
        // Defaults: direction 2, which fill treats as adding consumed space to the checkpoint;
        // vertical; no looping; recycling on until prepareLayout switches it off.
        val request = LayoutParamsHolder()
        request.direction = 2
        request.defaultItemDirection = 2
        request.itemDirection = 2
        request.recyclingEnabled = true
        // Gravity.START
        request.gravity = 8388611
        request.isVertical = true
        request.loopDirection = LoopDirection.NONE
        layoutState = request
        resultHolder = LayoutResult()
        scrollHelper = ScrollLayoutHelper()
        textBuffer = ViewWrapper(9)
    }

    // Each role overrides only its own methods; the other role's throw.
    open fun createBuilderState(): ParseSettings = throw UnsupportedOperationException()

    open fun getNextView(
        layoutDirection: Int,
        layoutState: LayoutParamsHolder,
        recycler: RecyclerRecycler,
        state: RecyclerState,
        anchor: LayoutState
    ): View? = throw UnsupportedOperationException()

    open fun prepareLayout(anchor: LayoutState) {
        // Copies orientation, gravity, the reverse flag and the item count into layoutState,
        // LayoutHelper and its measurer; the measurer gets the axis length and the paddings along
        // that axis.
        val layoutState = this.layoutState as LayoutParamsHolder
        val itemCount = anchor.getRemainingItemCount()
        val pivot = this.recyclerState as PivotLayoutState
        val config = pivot.configuration
        val gravity = config.gravity
        val isVertical = config.isVertical()

        val reverseLayout = pivot.shouldReverseLayout()
        val anchorView = pivot.recyclerView
        var needWrapMeasure = false
        if (anchorView != null) {
            val params = anchorView.layoutParams
            // Wrapping content along the scroll axis means the layout is not bounded
            needWrapMeasure = config.isVertical() && params.height == -2 ||
                config.isHorizontal() && params.width == -2
        }
        val loopDirection = config.loopDirection

        layoutState.itemCount = itemCount
        layoutState.reverseLayout = reverseLayout
        layoutState.gravity = gravity
        layoutState.isVertical = isVertical
        layoutState.isInfinite = needWrapMeasure
        layoutState.recyclingEnabled = false
        // Reversed layouts get item direction 1 and all others get 2; scrollBy flips this value
        // when it fills toward the start.
        val itemDirection = if (reverseLayout) 1 else 2
        layoutState.defaultItemDirection = itemDirection
        // fill keeps going while isInfinite is set, whatever space remains, so an unbounded layout
        // never gets a loop direction.
        layoutState.loopDirection = if (!needWrapMeasure) loopDirection else LoopDirection.NONE
        layoutState.itemDirection = itemDirection
        layoutState.loopingAllowed = false
        layoutState.isLooping = false

        val helper = this.callback as LayoutHelper
        helper.isVertical = isVertical
        helper.reverseLayout = reverseLayout

        val measurer = helper.measurer as LayoutMeasurer
        val lManager = helper.layoutManager as PivotLayoutManager
        measurer.size = if (isVertical) lManager.height else lManager.width
        measurer.reverseLayout = reverseLayout
        if (isVertical) {
            measurer.startPadding = lManager.paddingTop
            measurer.endPadding = lManager.paddingBottom
        } else {
            measurer.startPadding = lManager.paddingStart
            measurer.endPadding = lManager.paddingEnd
        }
        layoutState.isLooping = pivot.isLooping
    }

    /**
     * Recomputes looping and mirrors it into the pivot state. With loopingAllowed and items
     * present, MIN_MAX always loops; otherwise looping means the first attached child is not the
     * edge item. Example: 10 items, not reversed, edgePosition 0; if child 0 shows position 3,
     * isLooping becomes true. With no items or no loopingAllowed, every flag is cleared.
     */
    open fun updateLayoutState() {
        val lm = layoutManager as PivotLayoutManager
        val pivot = recyclerState as PivotLayoutState
        val lStateObj = layoutState as LayoutParamsHolder
        if (lStateObj.loopingAllowed && lm.itemCount != 0) {
            if (lStateObj.loopDirection == LoopDirection.MIN_MAX) {
                lStateObj.isLooping = true
                pivot.isLooping = true
                pivot.loopingAllowed = true
                return
            }
            val edgePosition = if (!lStateObj.reverseLayout) 0 else lm.itemCount - 1
            val firstChild = pivot.layout.getChildAt(0)
            if (firstChild == null) {
                lStateObj.isLooping = false
            } else {
                // Looping is active once the first child is no longer the edge item
                lStateObj.isLooping = lm.findViewByPosition(edgePosition) !== firstChild
            }
            val isSame = lStateObj.isLooping
            val draw = lStateObj.loopingAllowed
            pivot.isLooping = isSame
            pivot.loopingAllowed = draw
            return
        }
        lStateObj.isLooping = false
        pivot.isLooping = false
        pivot.loopingAllowed = false
    }

    /**
     * A negative offset fills toward the start from the first view (direction 1); zero or a
     * positive offset fills toward the end from the last view (direction 2). The fill budget is
     * the scroll distance plus the extra layout space, minus whatever the edge view already
     * reaches past the padding.
     */
    open fun scrollBy(offset: Int, recycler: RecyclerState, state: LayoutState, fill: Boolean) {
        val pivot = recyclerState as PivotLayoutState
        val scroller = scrollHelper as ScrollLayoutHelper
        val lStateObj = layoutState as LayoutParamsHolder
        if (fill) {
            scroller.recycler = recycler
        }
        val spaceHelper = helper as RecyclerHelper
        val remaining = Math.abs(offset)
        lStateObj.recyclingEnabled = fill
        if (offset < 0) {
            val start = pivot.findStartView()
            if (start != null) {
                val pos = PivotLayoutState.getLayoutPositionOf(start)
                lStateObj.reset()
                lStateObj.direction = 1
                // Toward the start, the item direction is the opposite of the default: 2 becomes 1
                // and 1 becomes 2.
                lStateObj.itemDirection = if (lStateObj.defaultItemDirection != 1) 1 else 2
                lStateObj.currentPosition = pos
                lStateObj.moveToNextPosition()
                lStateObj.checkpoint = pivot.orientationHelper.getDecoratedStart(start)
                spaceHelper.update(lStateObj)
                // Example: start after padding 0, start view decorated at -20, offset -30.
                // overScroll is 20, so the fill space is 30 + extra - 20, because 20 pixels are
                // already laid out beyond the padding.
                val overScroll = Math.max(0, pivot.orientationHelper.getStartAfterPadding() - lStateObj.checkpoint)
                lStateObj.updateFillSpace(remaining + lStateObj.extraLayoutSpaceStart - overScroll)
            }
        } else {
            val end = pivot.findEndView()
            if (end != null) {
                val pos = PivotLayoutState.getLayoutPositionOf(end)
                lStateObj.reset()
                lStateObj.direction = 2
                lStateObj.itemDirection = lStateObj.defaultItemDirection
                lStateObj.currentPosition = pos
                lStateObj.moveToNextPosition()
                lStateObj.checkpoint = pivot.orientationHelper.getDecoratedEnd(end)
                spaceHelper.update(lStateObj)
                val overScroll = Math.max(0, lStateObj.checkpoint - pivot.orientationHelper.getEndAfterPadding())
                lStateObj.updateFillSpace(remaining + lStateObj.extraLayoutSpaceEnd - overScroll)
            }
        }

        // Children move opposite to the offset, and the checkpoint moves with them so it stays on
        // the edge view. Example: offset 30 moves children back by 30 and a checkpoint of 500 to
        // 470.
        val delta = -offset
        pivot.orientationHelper.offsetChildren(delta)
        lStateObj.checkpoint += delta
        onOffsetChanged(delta)
        val consumed = fill(lStateObj, scroller, recycler, state)
        if (fill) {
            scroller.recycler = null
        }
        if (consumed == 0) {
            (callback as LayoutHelper).onNoSpaceConsumed()
        }
        lStateObj.recyclingEnabled = false
        updateLayoutState()
    }

    open fun layoutChild(
        wrapper: View,
        child: View,
        primary: LayoutParamsHolder,
        secondary: ViewWrapper,
        recycler: RecyclerState,
        state: LayoutState
    ): kotlin.Unit = throw UnsupportedOperationException()

    open fun shouldLayoutChild(
        wrapper: View,
        primary: LayoutParamsHolder,
        secondary: RecyclerRecycler,
        recycler: RecyclerState,
        state: LayoutState
    ): Boolean {
        return false
    }

    open fun addViewToLayout(
        view: View,
        metrics: LayoutParamsHolder
    ) {
        // Appended views go to the end and prepended ones to index 0. When layingOutScrap is set,
        // they are added as disappearing views instead, where -1 means the end.
        val lm = layoutManager as PivotLayoutManager
        if (!metrics.layingOutScrap) {
            if (!metrics.isAppending()) {
                lm.addView(view, 0)
            } else {
                lm.addView(view)
            }
        } else if (!metrics.isAppending()) {
            lm.addDisappearingView(view, 0)
        } else {
            lm.addDisappearingView(view, -1)
        }
    }

    open fun layoutChunk(
        parent: LayoutParamsHolder,
        hiddenChild: RecyclerRecycler,
        visibleChild: RecyclerState,
        remainingSpace: LayoutState,
        remainingParent: LayoutResult
    ): kotlin.Unit = throw UnsupportedOperationException()

    /**
     * The top of the open-element stack, or the document itself when the stack is empty; builder
     * role only.
     */
    open val currentElement: HtmlElement?
        get() {
            val openElements = this.openElements as ArrayList<*>
            val size = openElements.size
            return if (size > 0) openElements[size - 1] as HtmlElement? else document as Document?
        }

    /**
     * Returns the total space consumed by all chunks. The loop runs while items remain and budget
     * is left, or the layout is unbounded. Recycling runs before the loop, after every chunk that
     * consumed space, and once at the end.
     */
    open fun fill(
        hostState: LayoutParamsHolder,
        hiddenChild: RecyclerRecycler,
        visibleChild: RecyclerState,
        remainingSpace: LayoutState
    ): Int {
        var availableSpace = hostState.fillSpace
        var filledSpace = 0

        val remainingSpaceR = resultHolder as LayoutResult
        remainingSpaceR.consumedSpace = 0
        remainingSpaceR.ignoreConsumed = false

        val helper = openElements as LayoutChunkHolder
        helper.recycle(visibleChild, hostState)
        while (hiddenChild.hasMore(hostState, remainingSpace) && (availableSpace > 0 || hostState.isInfinite)) {

            layoutChunk(hostState, hiddenChild, visibleChild, remainingSpace, remainingSpaceR)
            var consumedSpace: Int = remainingSpaceR.consumedSpace

            val direction: Int = hostState.direction
            when (direction) {
                // Direction 1 moves the checkpoint backward: a 120-pixel chunk from checkpoint 300
                // leaves it at 180, and direction 2 would give 420. Any other value throws.
                1 -> consumedSpace *= -1
                2 -> consumedSpace *= 1
                else -> throw NullPointerException()
            }
            hostState.checkpoint += consumedSpace
            filledSpace += remainingSpaceR.consumedSpace
            if (!remainingSpaceR.ignoreConsumed) {
                availableSpace -= remainingSpaceR.consumedSpace
            }
            val consumption: Int = remainingSpaceR.consumedSpace
            // When a chunk consumes nothing, its position is skipped with a warning if more items
            // remain. Otherwise the budget is zeroed and the loop ends, so fill cannot spin on one
            // position.
            if (consumption > 0) {
                helper.recycle(visibleChild, hostState)
            } else if (hiddenChild.hasMore(hostState, remainingSpace)) {
                Log.w("DpadRecyclerView", "View at position " + hostState.currentPosition + " could not be laid out")
                hostState.moveToNextPosition()
            } else {
                availableSpace = 0
            }
            remainingSpaceR.consumedSpace = 0
            remainingSpaceR.ignoreConsumed = false
        }
        helper.recycle(visibleChild, hostState)
        return filledSpace
    }

    open fun processToken(token: FocusFinderSearch): Boolean = throw UnsupportedOperationException()

    open fun onOffsetChanged(offsetChange: Int) {
    }

    open fun onReset() {
    }

    /**
     * Returns the finished document after the end token. By then the per-parse fields are null, so
     * another parse depends on setupParser, which this method calls first.
     */
    open fun parse(
        reader: Reader,
        baseUri: String,
        parser: MarkupParser
    ): Document? {
        setupParser(reader, baseUri, parser)
        val tokeniser = callback as TokenReader
        while (true) {
            val charToken = tokeniser.characterToken
            var currentToken: FocusFinderSearch = charToken
            while (!tokeniser.emitPending) {
                tokeniser.state.read(tokeniser, tokeniser.reader)
            }

            val chars = tokeniser.charsBuilder
            // Buffered characters take priority over a pending token: the text goes out in the
            // shared characterToken, and emitPending stays true, so the pending token is emitted
            // on the next pass. Example: text before a tag yields a character token first, then
            // the tag.
            if (chars.length != 0) {
                val data3 = chars.toString()
                chars.delete(0, chars.length)
                charToken.data = data3
                tokeniser.charsString = null
            } else {
                val data3 = tokeniser.charsString
                if (data3 != null) {
                    charToken.data = data3
                    tokeniser.charsString = null
                } else {
                    tokeniser.emitPending = false
                    currentToken = tokeniser.pendingToken
                }
            }
            // Recorded before processToken so insertCharacter and insertTextToken can tell when
            // their reusable token is the one in flight.
            lastToken = currentToken

            processToken(currentToken)
            // Token type 6 ends the input
            if (currentToken.type == 6) {
                // Open elements are popped, the input is closed and the per-parse fields are
                // dropped before the document is returned.
                while ((openElements as ArrayList<*>).isNotEmpty()) {
                    popElement()
                }
                (recyclerState as Tokeniser2).close()
                recyclerState = null
                callback = null
                openElements = null
                resultHolder = null
                return document as Document?
            }
            currentToken.reset()
        }
    }

    /**
     * Replaces every field except textBuffer with parser-role objects. The Document's namespace
     * comes from the parser's tree builder, which must itself be a DpadLayoutBase.
     */
    open fun setupParser(
        reader: Reader,
        baseUri: String,
        parser: MarkupParser
    ) {
        Checks.notNullParam("baseUri", baseUri)
        Checks.notNull(parser)
        val doc = Document((parser.treeBuilder as DpadLayoutBase).defaultNamespace(), baseUri)
        document = doc
        doc.parser = parser
        layoutManager = parser
        layoutState = parser.settings as ParseSettings
        val input = Tokeniser2(reader, 32768)
        recyclerState = input
        input.positionTracker = null
        callback = TokenReader(this)

        openElements = ArrayList<Any?>(32)
        resultHolder = HashMap<Any?, Any?>()
        val endTag = Tokeniser(2, this)
        scrollHelper = endTag
        // lastToken starts as the reusable end tag, so an insertTextToken call before any token is
        // parsed builds a fresh tag.
        lastToken = endTag
        helper = baseUri
    }

    open fun defaultNamespace(): String {
        return "http://www.w3.org/1999/xhtml"
    }

    /**
     * Returns processToken's answer for a tag named with the given string. The shared tag is
     * cleared and reused unless it is lastToken.
     */
    open fun insertCharacter(character: String?): Boolean {
        val token = lastToken
        val tag = textBuffer as Tokeniser
        if (token === tag) {
            // The shared tag is still in use, so a fresh one is needed
            val freshTag = Tokeniser(3, this)
            freshTag.setName(character)
            return processToken(freshTag)
        }
        tag.clear()
        tag.setName(character)
        return processToken(tag)
    }

    open fun insertTextToken(text: String?) {
        val token = lastToken
        val endTag = scrollHelper as Tokeniser
        if (token === endTag) {
            val freshTag = Tokeniser(2, this)
            freshTag.setName(text)
            processToken(freshTag)
            return
        }
        endTag.clear()
        endTag.setName(text)
        processToken(endTag)
    }

    /**
     * Removes the top of the stack. On an empty stack, removeAt(-1) throws
     * IndexOutOfBoundsException, so parse checks isNotEmpty before popping.
     */
    open fun popElement(): HtmlElement? {
        val openElements = this.openElements as ArrayList<*>
        val lastIndex = openElements.size
        return openElements.removeAt(lastIndex - 1) as HtmlElement?
    }

    /**
     * Only the top element is checked. It must match the local name and have the XHTML namespace.
     * Example: with p open inside div, "p" gives true and "div" false; an empty stack gives false.
     */
    open fun isElementOpen(elementLocalName: String?): Boolean {
        val openElements = this.openElements as ArrayList<*>
        if (openElements.size != 0) {
            val element = currentElement
            if (element != null) {
                val tag = element.tag
                if (tag.localName == elementLocalName && tag.namespace == "http://www.w3.org/1999/xhtml") {
                    return true
                }
            }
        }
        return false
    }

    companion object {
        /**
         * True when the child's view holder is removed or updated. The view's layoutParams must be
         * ChildLayoutParams, or the cast throws.
         */
        @JvmStatic
        fun isViewInvalid(view: View): Boolean {
            val layoutParams = view.layoutParams as ChildLayoutParams
            val viewHolder = layoutParams.anchor
            return viewHolder.isRemoved() || viewHolder.isUpdated()
        }
    }
}
