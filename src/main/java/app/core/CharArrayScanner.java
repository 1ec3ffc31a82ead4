/*
 * The small-index kind of CodePointTrie2 (trie type 2); it passes every trie argument unchanged
 * and adds no behaviour of its own.
 */
package app.core;

public final class CharArrayScanner extends CodePointTrie2 {
    public CharArrayScanner(char[] data, AndroidUtils source, int highStart, int dataNullOffset, int type, int errorValue) {
        super(data, source, highStart, dataNullOffset, type, errorValue);
    }
}
