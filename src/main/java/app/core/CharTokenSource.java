/*
 * Passes every trie argument unchanged to CodePointTrie2 and adds no behaviour of its own.
 */
package app.core;

public final class CharTokenSource extends CodePointTrie2 {
    public CharTokenSource(char[] data, AndroidUtils source, int highStart, int dataNullOffset, int type, int errorValue) {
        super(data, source, highStart, dataNullOffset, type, errorValue);
    }
}
