/*
 * Walks a document tree depth first without recursion, from root down to its last descendant:
 * each node gets the visitor's head before its children and its tail after them. The walk never
 * leaves root's subtree, so root's siblings are not visited.
 */
package app.core;

public final class NodeTraversor {
    private NodeTraversor() {
    }

    public static void traverse(NodeVisitor visitor, Node root) {
        Node node = root;
        int depth = 0;
        while (node != null) {
            visitor.head(node, depth);
            if (node.childNodeSize() > 0) {
                node = node.childNodes().get(0);
                depth++;
                continue;
            }
            while (node.nextSibling() == null && depth > 0) {
                visitor.tail(node, depth);
                node = node.parent;
                depth--;
            }
            visitor.tail(node, depth);
            if (node == root) {
                break;
            }
            node = node.nextSibling();
        }
    }
}
