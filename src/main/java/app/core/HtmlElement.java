/*
 * An element node in a markup tree. It holds a tag descriptor, a map of attributes that is created
 * on demand, and a child list that starts as a shared empty placeholder and is swapped for a
 * NodeList before its first change. It writes its start tag and end tag for serialisation, pulls
 * out plain or raw text from its direct children, and matches descendants against a parsed
 * selector. It also clones itself together with its attributes. Parent links and siblingIndex are
 * kept in step by appendChild and empty, and the base URI is stored as an ordinary attribute that
 * descendants look up through their ancestors.
 */
package app.core;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class HtmlElement extends Node {
    /**
     * Shared immutable list that childElements returns when there are no children, so callers must
     * never add to it.
     */
    public static final List EMPTY_CHILDREN = Collections.emptyList();
    public final PreferenceFlags tag;
    public StructValue attributes;
    /**
     * Starts as the shared Node.emptyChildren. childNodes() replaces it with a NodeList of
     * capacity 4, and appendChild calls that first so an add never reaches the shared list.
     */
    public List childNodes;
    /**
     * Built on demand by childElements; because the reference is weak, the list can be collected
     * and then rebuilt on the next call.
     */
    public WeakReference<List<HtmlElement>> childElementsCache;

    public static final String BASE_URI_KEY;

    /**
     * A null tag is rejected. The base URI is stored only when it is non-null, and storing it
     * creates the attributes map.
     */
    public HtmlElement(PreferenceFlags tag, String baseUri, StructValue attributes) {
        Checks.requireNonNull(tag);
        this.childNodes = Node.emptyChildren;
        this.attributes = attributes;
        this.tag = tag;
        if (baseUri != null) {
            this.setBaseUri(baseUri);
        }

    }

    /**
     * Checks the node itself and at most five of its ancestors, six levels in all, so a pre tag
     * that sits higher up is not seen. A node that is not an element, including null, gives false.
     */
    public static boolean hasPreformattedAncestor(Node node) {
        if (node instanceof HtmlElement) {
            HtmlElement a = (HtmlElement)node;
            int i = 0;

            do {
                if (a.tag.preformatted) {
                    return true;
                }

                a = (HtmlElement)a.parent;
                ++i;
            } while(i < 6 && a != null);
        }

        return false;
    }

    /**
     * Counts only element siblings, found by identity, so text nodes shift nothing. It returns 0
     * both for an element with no parent and when this element is not found.
     */
    public final int elementSiblingIndex() {
        if ((HtmlElement)this.parent == null) {
            return 0;
        } else {
            List siblings = ((HtmlElement)this.parent).childElements();
            int size = siblings.size();

            for(int i = 0; i < size; ++i) {
                if (siblings.get(i) == this) {
                    return i;
                }
            }

            return 0;
        }
    }

    @Override
    public final String baseUri() {
        // Returns the value stored under BASE_URI_KEY on the nearest element, starting with this
        // one, or an empty string when no ancestor has it. appendElement passes this value on to
        // new children.
        for (HtmlElement element = this; element != null; element = (HtmlElement)element.parent) {
            if (element.attributes != null && element.attributes.indexOfKey(BASE_URI_KEY) != -1) {
                return element.attributes.get(BASE_URI_KEY);
            }
        }
        return "";
    }

    @Override
    public void outerHtmlHead(Appendable accumulator, int depth, ParserConfig out) throws IOException {
        // Writes the end tag. A childless empty or self-closing tag is skipped, because
        // outerHtmlTail already closed it with ">" or " />".
        if (this.childNodes.isEmpty() && (this.tag.empty || this.tag.selfClosing)) {
            return;
        }

        // Indents before the end tag only when pretty printing, when the element has children,
        // when the tag formats as a block, and when it is not inside a preformatted ancestor.
        if (out.enabled && !this.childNodes.isEmpty() && (this.tag.formatAsBlock && !hasPreformattedAncestor((Node)this.parent))) {
            appendIndent(accumulator, depth, out);
        }

        accumulator.append("</").append(this.tag.tagName).append('>');
    }

    @Override
    public final StructValue attributes() {
        // hasAttributes stays false until this method or setBaseUri creates the map.
        if (this.attributes == null) {
            this.attributes = new StructValue();
        }

        return this.attributes;
    }

    @Override
    public final Node getParent() {
        return (HtmlElement)this.parent;
    }

    @Override
    public void outerHtmlTail(Appendable accum, int depth, ParserConfig out) throws IOException {
        // Skips the indent while the StringBuilder is still empty, so the output never starts with
        // whitespace.
        if (this.shouldIndent(out)) {
            if (accum instanceof StringBuilder) {
                if (((StringBuilder)accum).length() > 0) {
                    appendIndent(accum, depth, out);
                }
            } else {
                appendIndent(accum, depth, out);
            }
        }

        accum.append('<').append(this.tag.tagName);
        StructValue attrs = this.attributes;
        if (attrs != null) {
            attrs.html(accum, out);
        }

        // Example: a childless empty tag gives "<br>" when out.depth is 1 and "<br />" otherwise;
        // a tag with children, or one that is neither empty nor self-closing, always gets ">".
        if (!this.childNodes.isEmpty() || !this.tag.empty && !this.tag.selfClosing) {
            accum.append('>');
        } else if (out.depth == 1 && this.tag.empty) {
            accum.append('>');
        } else {
            accum.append(" />");
        }
    }

    /**
     * Deep copy through Node.copyDeep; copyDeep and clone both route here.
     */
    public HtmlElement cloneElement() {
        return (HtmlElement)super.copyDeep();
    }

    @Override
    public Node copyDeep() {
        return this.cloneElement();
    }

    @Override
    public final Node empty() {
        // Clears each child's parent link before the list is cleared, so removed nodes do not
        // point back to this element.
        Iterator iterator = this.childNodes.iterator();

        while(iterator.hasNext()) {
            Node child = (Node)iterator.next();
            child.parent = null;
        }

        this.childNodes.clear();
        return this;
    }

    @Override
    public final List childNodes() {
        // Callers always get a mutable list that belongs to this element, never the shared
        // placeholder.
        if (this.childNodes == Node.emptyChildren) {
            this.childNodes = new NodeList(this, 4);
        }

        return this.childNodes;
    }

    /**
     * True only when pretty printing and not under a preformatted ancestor. A block element also
     * needs a parent that formats as a block. If that parent is also inline, the element indents
     * only when it is the first child, when it is second after a blank text node, or when it is a
     * br.
     */
    public final boolean shouldIndent(ParserConfig out) {
        if (out.enabled) {
            boolean inline = this.tag.inline;
            if (!inline) {
                HtmlElement parentElement = (HtmlElement)this.parent;
                if (parentElement == null || !parentElement.tag.formatAsBlock) {
                    return false;
                }
            }

            if (!inline) {
                HtmlElement parentElement = (HtmlElement)this.parent;
                if (parentElement == null || parentElement.tag.inline) {
                    int index = this.siblingIndex;
                    Node previous;
                    if (index != 0 && ((index != 1 || !((previous = this.previousSibling()) instanceof Node2) || !StringUtils.isBlank(((Node2)previous).getData())) && !this.nodeNameIs("br"))) {
                        return false;
                    }
                }
            }

            if (!hasPreformattedAncestor((Node)this.parent)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public Object clone() {
        return this.cloneElement();
    }

    public final HtmlElement firstElementChild() {
        // The childNodeSize check keeps childNodes() from allocating a list for a childless
        // element; siblings that are not elements are skipped, and null means there is no element
        // child.
        for(Node child = this.childNodeSize() == 0 ? null : (Node)this.childNodes().get(0); child != null; child = child.nextSibling()) {
            if (child instanceof HtmlElement) {
                return (HtmlElement)child;
            }
        }

        return null;
    }

    public final void setBaseUri(String baseUri) {
        this.attributes().put(BASE_URI_KEY, baseUri);
    }

    @Override
    public final int childNodeSize() {
        return this.childNodes.size();
    }

    /**
     * Reads direct children only, and ignores every element except br. Text is
     * whitespace-normalised unless it is CDATA or under a preformatted ancestor, and a br adds one
     * space unless the builder already ends in whitespace. Example: "a  b", br, "c" gives "a b c".
     */
    public final String text() {
        StringBuilder builder = StringUtil.borrowBuilder();

        for(int i = 0; i < this.childNodes.size(); ++i) {
            Node child = (Node)this.childNodes.get(i);
            if (child instanceof Node2) {
                Node2 textNode = (Node2)child;
                String data = textNode.getData();
                if (hasPreformattedAncestor((Node)textNode.parent) || textNode instanceof CdataNode) {
                    builder.append(data);
                } else {
                    StringUtil.appendNormalised(data, builder, Node2.lastCharIsWhitespace(builder));
                }
            } else if (child.nodeNameIs("br") && !Node2.lastCharIsWhitespace(builder)) {
                builder.append(" ");
            }
        }

        return StringUtil.releaseBuilder(builder).trim();
    }

    /**
     * Raw, untrimmed text of the direct children, with each br written as a newline.
     */
    public final String wholeText() {
        StringBuilder builder = StringUtil.borrowBuilder();
        int size = this.childNodes.size();

        for(int i = 0; i < size; ++i) {
            Node child = (Node)this.childNodes.get(i);
            if (child instanceof Node2) {
                Node2 textNode = (Node2)child;
                builder.append(textNode.getData());
            } else if (child.nodeNameIs("br")) {
                builder.append("\n");
            }
        }

        return StringUtil.releaseBuilder(builder);
    }

    public final String displayName() {
        return this.tag.displayName;
    }

    @Override
    public final Node root() {
        // The topmost node must be an HtmlElement, or the cast throws ClassCastException.
        Node node = this;
        while (true) {
            Node next = node.parent;
            if (next == null) {
                return (HtmlElement)node;
            }
            node = next;
        }
    }

    /**
     * The query must not be empty. The evaluator is prepared once, then every HtmlElement in the
     * stream is tested with this element as the root, and the matches are collected into an
     * OwnedList.
     */
    public final OwnedList select(String query) {
        Checks.checkNotEmpty(query);
        Comparator2 evaluator = QueryParser.parse(query);
        Checks.requireNonNull(evaluator);
        evaluator.prepare();
        return (OwnedList)CommonUtils.streamAll(this, HtmlElement.class).filter((it) -> {
            return evaluator.matches(this, (HtmlElement)it);
        }).collect(Collectors.toCollection(new IdentityMapFactory(0)));
    }

    /**
     * Removes the child from its old parent first so that a node never sits in two lists;
     * siblingIndex becomes its new last position.
     */
    public final void appendChild(Node child) {
        Node previousParent = child.parent;
        if (previousParent != null) {
            previousParent.removeChild(child);
        }

        child.parent = this;
        this.childNodes();
        this.childNodes.add(child);
        child.siblingIndex = this.childNodes.size() - 1;
    }

    public final String html() {
        StringBuilder sb = StringUtil.borrowBuilder();
        NodeTraversor.traverse(new TextAccumulator(sb), this);
        return StringUtil.releaseBuilder(sb).trim();
    }

    @Override
    public final Node doClone(Node parent) {
        // Clones the attributes so the copy and the original never share a map; the copy gets its
        // own NodeList, sized to the current number of children.
        HtmlElement a = (HtmlElement)super.doClone(parent);
        a.attributes = this.attributes != null ? this.attributes.clone() : null;
        NodeList children = new NodeList(a, this.childNodes.size());
        a.childNodes = children;
        children.addAll(this.childNodes);
        return a;
    }

    @Override
    public final boolean hasAttributes() {
        return this.attributes != null;
    }

    /**
     * Returns the cached list itself, so every caller shares one instance until it is collected.
     */
    public final List childElements() {
        if (this.childNodes.size() == 0) {
            return EMPTY_CHILDREN;
        } else {
            List cached = this.childElementsCache != null ? (List)this.childElementsCache.get() : null;
            if (cached != null) {
                return cached;
            } else {
                int size = this.childNodes.size();
                ArrayList<HtmlElement> elements = new ArrayList<>(size);

                for(int i = 0; i < size; ++i) {
                    Node child = (Node)this.childNodes.get(i);
                    if (child instanceof HtmlElement) {
                        elements.add((HtmlElement)child);
                    }
                }

                this.childElementsCache = new WeakReference<>(elements);
                return elements;
            }
        }
    }

    public final HtmlElement nextElementSibling() {
        Node node = this;

        do {
            node = node.nextSibling();
            if (node == null) {
                return null;
            }
        } while(!(node instanceof HtmlElement));

        return (HtmlElement)node;
    }

    @Override
    public String rawNodeName() {
        return this.tag.tagName;
    }

    public final HtmlElement appendElement(String tagName) {
        // The child's tag is resolved in this element's namespace, using the parser's
        // settings, and the child inherits the base URI found by baseUri().
        PreferenceFlags childTag = PreferenceFlags.of(tagName, this.tag.namespace, CommonUtils.findOrCreateRegistry(this).settings);
        HtmlElement child = new HtmlElement(childTag, this.baseUri(), (StructValue)null);
        this.appendChild((Node)child);
        return child;
    }

    static {
        Pattern.compile("\\s+");
        BASE_URI_KEY = "/baseUri";
    }
}
