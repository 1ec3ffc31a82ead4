/*
 * Writes a node tree as markup while NodeTraversor walks it: head writes each node's opening part
 * on the way down and tail its closing part on the way up, both at the node's depth, into one
 * builder with the root document's output settings.
 */
package app.core;

import java.io.IOException;
import java.io.UncheckedIOException;

public final class OuterHtmlVisitor implements NodeVisitor {
    public final Appendable accum;
    public final ParserConfig out;

    public OuterHtmlVisitor(Appendable accum, ParserConfig out) {
        this.accum = accum;
        this.out = out;
    }

    public final void head(Node node, int depth) {
        try {
            node.outerHtmlHead(accum, depth, out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public final void tail(Node node, int depth) {
        try {
            node.outerHtmlTail(accum, depth, out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
