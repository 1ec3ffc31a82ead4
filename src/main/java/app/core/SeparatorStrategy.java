/*
 * How a splitter finds separators: the character matcher that accepts a separator.
 */
package app.core;

import com.google.common.base.CharMatcher;

public final class SeparatorStrategy {
    public final CharMatcher matcher;

    public SeparatorStrategy(CharMatcher matcher) {
        this.matcher = matcher;
    }
}
