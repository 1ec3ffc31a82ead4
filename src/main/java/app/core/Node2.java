/*
 * A text node of a parsed document. It writes its text with &, <, > and no-break spaces escaped;
 * when pretty printing outside preformatted elements, each run of whitespace becomes one space.
 */
package app.core;

import java.io.IOException;

public class Node2 extends StructValueBase {
    public Node2(String text) {
        this.value = text;
    }

    public String getData() {
        return value instanceof String ? (String) value : "";
    }

    /** Whether the builder's text ends with a space. */
    public static boolean lastCharIsWhitespace(StringBuilder builder) {
        return builder.length() != 0 && builder.charAt(builder.length() - 1) == ' ';
    }

    public void appendOpen(Appendable accum, int depth, ParserConfig out) throws IOException {
        boolean normalise = out.enabled && !HtmlElement.hasPreformattedAncestor(parent);
        String text = getData();
        boolean lastWasWhite = false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (normalise && (c == ' ' || c == '\t' || c == '\n' || c == '\f' || c == '\r')) {
                if (!lastWasWhite) {
                    accum.append(' ');
                }
                lastWasWhite = true;
                continue;
            }
            lastWasWhite = false;
            switch (c) {
                case '&':
                    accum.append("&amp;");
                    break;
                case '<':
                    accum.append("&lt;");
                    break;
                case '>':
                    accum.append("&gt;");
                    break;
                case '\u00a0':
                    accum.append("&nbsp;");
                    break;
                default:
                    accum.append(c);
            }
        }
    }

    public void appendClose(Appendable accum, int depth, ParserConfig out) throws IOException {
    }

    @Override
    protected final void outerHtmlHead(Appendable accum, int depth, ParserConfig out) throws IOException {
        appendOpen(accum, depth, out);
    }

    @Override
    protected final void outerHtmlTail(Appendable accum, int depth, ParserConfig out) throws IOException {
        appendClose(accum, depth, out);
    }

    @Override
    public String baseUri() {
        return parent != null ? parent.baseUri() : "";
    }

    @Override
    public String rawNodeName() {
        return "#text";
    }

    /** The document this node belongs to: the root of its tree. */
    public Node ownerDocument() {
        return root();
    }

    /** A copy of this node alone, with no parent. */
    public Node2 shallowClone() {
        return (Node2) doClone(null);
    }

    @Override
    public String toString() {
        return getData();
    }
}
