/*
 * The default markup tree builder, the builder role of DpadLayoutBase: it builds the tokens into
 * a document as they come. Content goes into the document's html and body, added when the markup
 * leaves them out; a start tag adds an element to the current one and opens it unless it closes
 * itself or its tag is empty (br, img ...); an end tag closes the innermost open element of that
 * name and those inside it, and is ignored when none is open; comments and text are added to the
 * current element. Names follow the parser's settings (lower case by default).
 */
package app.core

open class DefaultConfig : DpadLayoutBase() {

    override fun createBuilderState(): ParseSettings = ParseSettings.htmlDefaults

    override fun processToken(token: FocusFinderSearch): Boolean {
        when (token.type) {
            2 -> insertStartTag(token as Tokeniser)
            3 -> closeElement(settings.normalizeName((token as Tokeniser).name ?: ""))
            4 -> insertionTarget(false).appendChild(CommentNode(token.data ?: ""))
            5 -> {
                val text = token.data ?: ""
                // Whitespace before any element has no place in the tree and is dropped.
                if (text.isNotBlank() || (openElements as ArrayList<*>).isNotEmpty()) {
                    insertionTarget(true).appendChild(Node2(text))
                }
            }
        }
        return true
    }

    private val settings: ParseSettings
        get() = layoutState as ParseSettings? ?: createBuilderState()

    private fun insertStartTag(tag: Tokeniser) {
        val name = settings.normalizeName(tag.name ?: "")
        val target = when (name) {
            "html" -> if ((openElements as ArrayList<*>).isEmpty()) document as HtmlElement else null
            // A second head or body is not added.
            "head", "body" -> if (isOpen(name)) null else openImplied("html", document as HtmlElement)
            else -> insertionTarget(true)
        }
        if (target == null) return
        val element = HtmlElement(PreferenceFlags.of(name, defaultNamespace(), settings), helper as String?, tag.attributes)
        target.appendChild(element)
        if (!tag.selfClosing && !element.tag.empty) {
            @Suppress("UNCHECKED_CAST")
            (openElements as ArrayList<Any?>).add(element)
        }
    }

    /**
     * Where content goes: the current element, or the body (added with html when missing) while
     * only the document or its html element is open; comments may stay outside the body.
     */
    private fun insertionTarget(needsBody: Boolean): HtmlElement {
        val current = currentElement!!
        if (current is Document) {
            if (!needsBody) return current
            return openImplied("body", openImplied("html", current))
        }
        if (needsBody && current.tag.tagName == "html") return openImplied("body", current)
        return current
    }

    /** The open child named name of parent, added and opened when there is none. */
    private fun openImplied(name: String, parent: HtmlElement): HtmlElement {
        @Suppress("UNCHECKED_CAST")
        val open = openElements as ArrayList<Any?>
        for (element in open) {
            if ((element as HtmlElement).tag.tagName == name) return element
        }
        val element = HtmlElement(PreferenceFlags.of(name, defaultNamespace(), settings), helper as String?, null)
        parent.appendChild(element)
        open.add(element)
        return element
    }

    private fun isOpen(name: String): Boolean =
        (openElements as ArrayList<*>).any { (it as HtmlElement).tag.tagName == name }

    private fun closeElement(name: String) {
        @Suppress("UNCHECKED_CAST")
        val open = openElements as ArrayList<Any?>
        val index = open.indexOfLast { (it as HtmlElement).tag.tagName == name }
        if (index < 0) return
        while (open.size > index) popElement()
    }
}
