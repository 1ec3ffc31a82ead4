/*
 * Gathers the text of a whole element tree while NodeTraversor walks it. Text is
 * whitespace-normalised unless it is CDATA or under a preformatted ancestor. A block element or a
 * br that follows earlier text adds one space before it, and a block element followed by text adds
 * one after it, unless the text already ends in whitespace.
 */
package app.core;

public final class TextAccumulator implements NodeVisitor {
    public final StringBuilder accum;

    public TextAccumulator(StringBuilder accum) {
        this.accum = accum;
    }

    @Override
    public void head(Node node, int depth) {
        if (node instanceof Node2) {
            Node2 textNode = (Node2) node;
            if (HtmlElement.hasPreformattedAncestor(textNode.parent) || textNode instanceof CdataNode) {
                accum.append(textNode.getData());
            } else {
                StringUtil.appendNormalised(textNode.getData(), accum, Node2.lastCharIsWhitespace(accum));
            }
        } else if (node instanceof HtmlElement && accum.length() > 0
                && (!((HtmlElement) node).tag.inline || node.nodeNameIs("br"))
                && !Node2.lastCharIsWhitespace(accum)) {
            accum.append(' ');
        }
    }

    @Override
    public void tail(Node node, int depth) {
        if (node instanceof HtmlElement && !((HtmlElement) node).tag.inline
                && node.nextSibling() instanceof Node2 && !Node2.lastCharIsWhitespace(accum)) {
            accum.append(' ');
        }
    }
}
