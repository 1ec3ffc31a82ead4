/*
 * An HTML or XML parser: the tree builder that builds the document and the settings that say
 * whether tag and attribute names keep their case. The settings start as the HTML defaults,
 * which lower-case both.
 */
package app.core;

public final class pR {
    public final Object treeBuilder;
    public ParseSettings settings = ParseSettings.htmlDefaults;

    public pR(Object treeBuilder) {
        this.treeBuilder = treeBuilder;
    }
}
