/*
 * Represents a comment in a parsed document tree. It writes itself as a "<!--data-->" block,
 * indenting only where pretty printing and the parent's layout call for it. toXmlNode re-parses a
 * comment's inner text as a tag to rebuild an XML declaration node with its attributes. Copies and
 * clones are deep copies made through the base class.
 */
package app.core;

import java.io.IOException;
import java.io.StringReader;

public final class CommentNode extends StructValueBase {
    public CommentNode(String data) {
        value = data;
    }

    @Override
    public final String nodeName() {
        return "#comment";
    }

    @Override
    public final String rawNodeName() {
        return nodeName();
    }

    @Override
    public final String baseUri() {
        return this.parent != null ? this.parent.baseUri() : "";
    }

    /** The comment's text. */
    public final String getData() {
        return getVersionString();
    }

    @Override
    public final void outerHtmlHead(Appendable accum, int depth, ParserConfig out) throws IOException {
        // Indentation is considered only when the output settings enable pretty printing;
        // otherwise the comment is written inline.
        if (out.enabled) {
            // Indent only when this is effectively the first child (or follows a blank text node)
            // of a block parent.
            boolean effectivelyFirst = siblingIndex == 0;
            // At index 1 the comment still counts as first when the only node before it is a blank
            // text node. For example, a newline before the comment in a block element.
            if (siblingIndex == 1) {
                Node previous = previousSibling();
                effectivelyFirst = previous instanceof Node2 && StringUtils.isBlank(((Node2) previous).getData());
            }
            if (effectivelyFirst && parent instanceof HtmlElement && ((HtmlElement) parent).tag.formatAsBlock) {
                Node.appendIndent(accum, depth, out);
            }
        }
        // Data is appended as it is, with no escaping.
        accum.append("<!--").append(getData()).append("-->");
    }

    @Override
    public final void outerHtmlTail(Appendable accum, int depth, ParserConfig out) {}

    @Override
    public final String toString() {
        return outerHtml();
    }

    @Override
    public final Node copyDeep() {
        // Deep copy comes from the base class; the cast only narrows the type.
        return (CommentNode) super.copyDeep();
    }

    @Override
    public final Object clone() {
        // Returns a deep copy, the same as copyDeep, rather than a shallow clone.
        return (CommentNode) super.copyDeep();
    }

    public final XmlNode toXmlNode() {
        String comment = getData();
        // Drops the first and last characters. Data shorter than two characters makes substring
        // throw.
        String dataS = comment.substring(1, comment.length() - 1);

        // Content that itself starts like a declaration (<! or <?) stays a comment.
        if (dataS.length() <= 1 || !dataS.startsWith("!") && !dataS.startsWith("?")) {
            // Example: data "?xml a=\"b\"?" becomes dataS "xml a=\"b\"", which is parsed as the
            // fragment "<xml a=\"b\">".
            String fragment = StringFormat.concat("<", dataS, ">");
            MarkupParser parser = new MarkupParser(new DefaultConfig());
            parser.settings = ParseSettings.htmlDefaults;
            String baseURI = baseUri();
            Document doc = ((DpadLayoutBase) parser.treeBuilder).parse(new StringReader(fragment), baseURI, parser);
            // If the fragment yields no element, the method falls through and returns null.
            if (doc.body().childElements().size() > 0) {
                HtmlElement el = (HtmlElement) doc.body().childElements().get(0);
                String tag = ((ParseSettings) CommonUtils.findOrCreateRegistry(doc).settings).normalizeName(el.tag.tagName);
                // The tag name goes through the document's name normalizer, and the parsed
                // element's attributes are then copied onto the new node.
                XmlNode nodeI = new XmlNode(tag, comment.startsWith("!"));
                nodeI.attributes().addAll(el.attributes());
                return nodeI;
            }
        }
        return null;
    }
}
