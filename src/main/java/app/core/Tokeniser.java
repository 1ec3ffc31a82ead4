/*
 * A start tag (type 2) or end tag (type 3) token of the markup tokeniser: the tag's name as
 * written, its attributes in order, and whether it closed itself ("<br/>"). The tree builder keeps
 * one of each and reuses it through clear and setName.
 */
package app.core;

public final class Tokeniser extends FocusFinderSearch {
    public final DpadLayoutBase treeBuilder;
    public String name;
    public StructValue attributes;
    public boolean selfClosing;

    public Tokeniser(int type, DpadLayoutBase treeBuilder) {
        super(type);
        this.treeBuilder = treeBuilder;
    }

    public Tokeniser setName(String name) {
        this.name = name;
        return this;
    }

    /** Adds an attribute; a later one with the same key is dropped, as browsers do. */
    public void addAttribute(String key, String value) {
        if (this.attributes == null) {
            this.attributes = new StructValue();
        }
        if (this.attributes.indexOfKey(key) == -1) {
            this.attributes.add(key, value);
        }
    }

    public boolean hasAttributes() {
        return this.attributes != null && this.attributes.size > 0;
    }

    public void clear() {
        reset();
    }

    @Override
    public void reset() {
        super.reset();
        this.name = null;
        this.attributes = null;
        this.selfClosing = false;
    }

    @Override
    public String toString() {
        return (this.type == 3 ? "</" : "<") + this.name + ">";
    }
}
