/*
 * Maps a word of a spoken phrase to a regular expression that matches it literally, so that the
 * words joined with spaces find the phrase in a text.
 */
package app.core;

import java.util.regex.Pattern;

public final class TokenTransform implements Mapper {
    public final int kind;

    public TokenTransform(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object word) {
        return Pattern.quote((String) word);
    }
}
