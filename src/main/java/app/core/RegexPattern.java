/*
 * A compiled regular expression, as the launcher's text matching uses it: matches tests a whole
 * input, replace rewrites every match. pattern is the compiled Pattern for callers that need
 * a Matcher.
 */
package app.core;

import java.io.Serializable;
import java.util.regex.Pattern;

public final class RegexPattern implements Serializable {
    public final Pattern pattern;

    public RegexPattern(String pattern) {
        this(Pattern.compile(pattern));
    }

    public RegexPattern(Pattern pattern) {
        this.pattern = pattern;
    }

    public final boolean matches(CharSequence input) {
        return this.pattern.matcher(input).matches();
    }

    public final String replace(CharSequence input, String replacement) {
        return this.pattern.matcher(input).replaceAll(replacement);
    }

    @Override
    public final String toString() {
        return this.pattern.toString();
    }
}
