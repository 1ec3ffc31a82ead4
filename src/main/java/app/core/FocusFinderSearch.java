/*
 * One token of the markup tokeniser, as the tree builder's processToken receives it. The type
 * says which: 1 doctype, 2 start tag, 3 end tag, 4 comment, 5 characters, 6 end of input. data is
 * the text of a character, comment or doctype token. Tokens are reused: reset clears one for the
 * next use.
 */
package app.core;

public class FocusFinderSearch {
    public final int type;
    public String data;

    public FocusFinderSearch(int type) {
        this.type = type;
    }

    public void reset() {
        this.data = null;
    }

    public final boolean isStartTag() {
        return this.type == 2;
    }

    public final boolean isEndTag() {
        return this.type == 3;
    }

    @Override
    public String toString() {
        return this.data == null ? "" : this.data;
    }
}
