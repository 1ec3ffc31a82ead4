/*
 * Node helpers: the parser of the Document a node sits in, or a new HTML parser when the node is
 * not under a Document or its Document has none.
 */
package app.core;

public final class NodeUtils {
    private NodeUtils() {
    }

    public static MarkupParser parser(Node node) {
        Node root = node.root();
        if (root instanceof Document) {
            MarkupParser parser = ((Document) root).parser;
            if (parser != null) {
                return parser;
            }
        }
        return new MarkupParser(new DefaultConfig());
    }
}
