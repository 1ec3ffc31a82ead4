/*
 * What NodeTraversor calls for each node of a document tree: head on the way down, tail on the
 * way back up, with the node's depth below the root.
 */
package app.core;

public interface NodeVisitor {
    void head(Node node, int depth);

    void tail(Node node, int depth);
}
