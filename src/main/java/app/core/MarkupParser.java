/*
 * A markup parser: the tree builder that turns the input into a Document, and the parse settings
 * that say whether tag and attribute names keep their case. The settings start as the HTML
 * defaults, which lower-case both.
 */
package app.core;

public final class MarkupParser {
    public final Object treeBuilder;
    public ParseSettings settings = ParseSettings.htmlDefaults;

    public MarkupParser(Object treeBuilder) {
        this.treeBuilder = treeBuilder;
    }
}
