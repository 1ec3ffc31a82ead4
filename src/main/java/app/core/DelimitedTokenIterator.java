/*
 * Splits a character sequence into trimmed string tokens at each character the separator matcher
 * accepts, producing tokens one at a time. hasNext finds the next token and caches it in token and
 * state. next hands that token out and resets state, so the following hasNext searches again from
 * searchIndex. Empty tokens are kept: "a,,b" yields a, an empty token, then b, and "a," ends with
 * an empty token.
 */
package app.core;

import com.google.common.base.CharMatcher;

import com.google.common.base.Preconditions;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class DelimitedTokenIterator implements Iterator {
    /**
     * Counts down from config.limit, and when it reaches 1 the current token takes the rest of the
     * input. A limit below 1 never reaches 1 by decrementing, so it sets no cap.
     */
    public int remainingTokens;
    public int state;
    public String token;
    public int searchIndex;

    public final CharMatcher trimChars;
    public final CharSequence input;
    public final SeparatorStrategy matcherHolder;

    public DelimitedTokenIterator(SeparatorStrategy matcherHolder, SplitConfig config, CharSequence input) {
        this.matcherHolder = matcherHolder;
        state = 2;
        searchIndex = 0;
        trimChars = (CharMatcher) config.trimChars;
        remainingTokens = config.limit;
        this.input = input;
    }

    // state: 1 = token ready, 2 = not yet computed, 3 = done, 4 = computing
    @Override
    public final boolean hasNext() {
        Object nextToken;
        int i = state;
        if (i == 4) {
            throw new IllegalStateException();
        }
        int nextStep = StringFormatter.nextStep(i);
        if (nextStep == 0) {
            return true;
        }
        if (nextStep == 2) {
            return false;
        }

        // Marks the search as in progress, so a nested hasNext call throws. If the search itself
        // throws, state stays 4 and every later call throws too.
        state = 4;

        int iNextStart = searchIndex;
        while (true) {
            int offset = searchIndex;
            if (offset == -1) {
                state = 3;
                nextToken = null;
                break;
            }
            CharMatcher matcher = (CharMatcher) matcherHolder.matcher;
            int length = input.length();
            Preconditions.checkPositionIndex(offset, length);
            int found = -1;
            for (int k = offset; k < length; k++) {
                if (matcher.matches(input.charAt(k))) {
                    found = k;
                    break;
                }
            }
            int next = found;
            if (next == -1) {
                next = input.length();
                searchIndex = -1;
            } else {
                searchIndex = next + 1;
            }
            int nextOffset = searchIndex;
            if (nextOffset != iNextStart) {
                // Both trims stay inside the token's bounds. For " a , b" with separator ',', the
                // raw range [0,3) shrinks to [1,2), giving a.
                while (iNextStart < next && trimChars.matches(input.charAt(iNextStart))) {
                    iNextStart++;
                }
                while (next > iNextStart && trimChars.matches(input.charAt(next - 1))) {
                    next--;
                }
                int remaining = remainingTokens;
                if (remaining == 1) {
                    // last allowed token takes the rest of the input
                    int length2 = input.length();
                    // For "a,b,c" with limit 2, the second search stops at index 3, but this
                    // branch widens the token to [2,5), giving b,c, and -1 ends the iteration.
                    searchIndex = -1;
                    while (length2 > iNextStart && trimChars.matches(input.charAt(length2 - 1))) {
                        length2--;
                    }
                    next = length2;
                } else {
                    remainingTokens = remaining - 1;
                }
                nextToken = input.subSequence(iNextStart, next).toString();
                break;
            }
            // empty match at the start position: skip one character
            searchIndex = nextOffset + 1;
            if (searchIndex > input.length()) {
                searchIndex = -1;
            }
        }

        token = (String) nextToken;
        if (state == 3) {
            return false;
        }
        state = 1;
        return true;
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // State 2 makes the next hasNext search again, and clearing token drops the reference to
        // the handed-out string.
        state = 2;
        String token2 = token;
        token = null;
        return token2;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
