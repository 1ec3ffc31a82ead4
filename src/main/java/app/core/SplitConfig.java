/*
 * A splitter's settings: the characters trimmed from each token and the most tokens to make (the
 * last takes the rest of the input); a limit below 1 sets no cap.
 */
package app.core;

import com.google.common.base.CharMatcher;

public final class SplitConfig {
    public final CharMatcher trimChars;
    public final int limit;

    public SplitConfig(CharMatcher trimChars, int limit) {
        this.trimChars = trimChars;
        this.limit = limit;
    }
}
