/*
 * One successful regex match, taken from a Matcher on which find or matches has just succeeded.
 * groups lists the text of every group, group 0 being the whole match; a group that took part in
 * no match reads as an empty string. The leading int is the form the callers build it with; only
 * 10 is passed.
 */
package app.core;

import java.util.AbstractList;
import java.util.List;
import java.util.regex.Matcher;

public final class Match {
    public final Matcher matcher;
    public final List<String> groupValues;

    public Match(int kind, Matcher matcher) {
        this.matcher = matcher;
        // Read at once, so a later find on the same Matcher does not change this match.
        int count = matcher.groupCount() + 1;
        String[] values = new String[count];
        for (int i = 0; i < count; i++) {
            String group = matcher.group(i);
            values[i] = group != null ? group : "";
        }
        this.groupValues = new AbstractList<String>() {
            @Override
            public String get(int index) {
                return values[index];
            }

            @Override
            public int size() {
                return values.length;
            }
        };
    }

    public final List<String> groups() {
        return groupValues;
    }
}
