/*
 * A markup parser: the tree builder that turns the input into a Document, and the parse settings
 * (how tag and attribute names are normalised) that the builder reads.
 */
package app.core;

public final class MarkupParser {
    public final Object treeBuilder;
    public Object settings;

    public MarkupParser(Object treeBuilder) {
        this.treeBuilder = treeBuilder;
    }
}
