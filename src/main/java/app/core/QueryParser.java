/*
 * Parses a CSS selector into a matcher for HtmlElement.select. Understood: groups split by
 * commas (any group may match), the descendant (space) and child (>) combinators, and compound
 * selectors made of a tag name or *, #id, .class, [attr] and [attr=value]. Tag names and
 * attribute keys compare without case; ids, classes and values as written. Anything else throws
 * IllegalArgumentException.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class QueryParser {
    /**
     * Groups of each match: 1 a tag name or *, 2 an id, 3 a class, 4 an attribute key, 5 its
     * optional value, quoted or bare up to the closing bracket.
     */
    private static final Pattern SIMPLE = Pattern.compile("([\\w-]+|\\*)|#([\\w-]+)|\\.([\\w-]+)|\\[\\s*([\\w-]+)\\s*(?:=\\s*(\"[^\"]*\"|'[^']*'|[^\\]]*?)\\s*)?]");

    private QueryParser() {
    }

    /**
     * Each comma-separated group becomes one matcher. A single group is returned as it is; several
     * are wrapped in Any, so "div, p" matches an element that either group matches.
     */
    public static Comparator2 parse(String query) {
        List<Comparator2> groups = new ArrayList<>();
        for (String group : query.split(",")) {
            groups.add(parseGroup(query, group.trim()));
        }
        return groups.size() == 1 ? groups.get(0) : new Any(groups);
    }

    /**
     * Builds the chain left to right, each new compound becoming the last of an Ancestor whose
     * first is the chain so far. For example, "ul > li a" gives Ancestor(Ancestor(ul, li, child),
     * a, descendant).
     */
    private static Comparator2 parseGroup(String query, String group) {
        if (group.isEmpty()) {
            throw new IllegalArgumentException("Could not parse query '" + query + "'");
        }
        Comparator2 current = null;
        boolean child = false;
        // Padding ">" with spaces lets "a>b" split into the tokens a, > and b just as "a > b"
        // does.
        for (String part : group.replace(">", " > ").trim().split("\\s+")) {
            if (part.equals(">")) {
                // A ">" with no compound before it, or right after another ">", has nothing to
                // attach to.
                if (current == null || child) {
                    throw new IllegalArgumentException("Could not parse query '" + query + "'");
                }
                child = true;
                continue;
            }
            Comparator2 compound = compound(query, part);
            current = current == null ? compound : new Ancestor(current, compound, child);
            child = false;
        }
        // A trailing ">" would leave the child combinator without a right side.
        if (child) {
            throw new IllegalArgumentException("Could not parse query '" + query + "'");
        }
        return current;
    }

    private static Comparator2 compound(String query, String part) {
        List<Comparator2> tests = new ArrayList<>();
        Matcher matcher = SIMPLE.matcher(part);
        int at = 0;
        // The tokens must tile the part exactly. Each match has to start where the last one ended,
        // and a tag name or * is accepted only at position 0, so "a.b" parses but "#x*" throws.
        while (at < part.length()) {
            if (!matcher.find(at) || matcher.start() != at || (matcher.group(1) != null && at > 0)) {
                throw new IllegalArgumentException("Could not parse query '" + query + "': unexpected token at '" + part.substring(at) + "'");
            }
            if (matcher.group(1) != null) {
                // "*" adds no test, so a bare "*" yields an empty All, which matches every
                // element.
                if (!matcher.group(1).equals("*")) {
                    tests.add(new Simple(0, matcher.group(1).toLowerCase(Locale.ROOT), null));
                }
            } else if (matcher.group(2) != null) {
                tests.add(new Simple(1, "id", matcher.group(2)));
            } else if (matcher.group(3) != null) {
                tests.add(new Simple(2, "class", matcher.group(3)));
            } else {
                String value = matcher.group(5);
                // Surrounding quotes are stripped, so [rel="x"] and [rel=x] compare against the
                // same value.
                if (value != null && value.length() >= 2 && (value.startsWith("\"") || value.startsWith("'"))) {
                    value = value.substring(1, value.length() - 1);
                }
                // Without "=" the test only checks that the attribute exists (kind 3); "[href=]"
                // still counts as a value test, against an empty string.
                tests.add(new Simple(value == null ? 3 : 4, matcher.group(4).toLowerCase(Locale.ROOT), value));
            }
            at = matcher.end();
        }
        // Several tests in one compound must all hold, as in "a.b" needing tag a and class b.
        return tests.size() == 1 ? tests.get(0) : new All(tests);
    }

    /** Kind 0 tag name, 1 id, 2 one of the classes, 3 has the attribute, 4 attribute equals value. */
    static final class Simple extends Comparator2 {
        final int kind;
        final String key;
        final String value;

        Simple(int kind, String key, String value) {
            this.kind = kind;
            this.key = key;
            this.value = value;
        }

        @Override
        public boolean matches(HtmlElement root, HtmlElement element) {
            switch (kind) {
                case 0:
                    return element.tag.tagName.equalsIgnoreCase(key);
                case 1:
                    return value.equals(element.attrValue(key));
                case 2:
                    // The class attribute is split on whitespace, so class="x y" matches both .x
                    // and .y but not a partial word.
                    for (String name : element.attrValue(key).trim().split("\\s+")) {
                        if (name.equals(value)) {
                            return true;
                        }
                    }
                    return false;
                case 3:
                    return element.hasAttr(key);
                default:
                    return element.hasAttr(key) && value.equals(element.attrValue(key));
            }
        }

        @Override
        public int getSpecificity() {
            // Ranks tests as tag 1, id 2, and every class or attribute test 3.
            return kind == 1 ? 2 : kind == 0 ? 1 : 3;
        }
    }

    static final class All extends Comparator2 {
        final List<Comparator2> tests;

        All(List<Comparator2> tests) {
            this.tests = tests;
        }

        @Override
        public boolean matches(HtmlElement root, HtmlElement element) {
            for (Comparator2 test : tests) {
                if (!test.matches(root, element)) {
                    return false;
                }
            }
            return true;
        }
    }

    static final class Any extends Comparator2 {
        final List<Comparator2> groups;

        Any(List<Comparator2> groups) {
            this.groups = groups;
        }

        @Override
        public boolean matches(HtmlElement root, HtmlElement element) {
            for (Comparator2 group : groups) {
                if (group.matches(root, element)) {
                    return true;
                }
            }
            return false;
        }
    }

    /** The element matches last, and its parent (child) or some ancestor below root matches first. */
    static final class Ancestor extends Comparator2 {
        final Comparator2 first;
        final Comparator2 last;
        final boolean child;

        Ancestor(Comparator2 first, Comparator2 last, boolean child) {
            this.first = first;
            this.last = last;
            this.child = child;
        }

        @Override
        public boolean matches(HtmlElement root, HtmlElement element) {
            // The root itself is never matched by a combinator selector, only its descendants.
            if (element == root || !last.matches(root, element)) {
                return false;
            }
            // Walks up from the parent. In child mode only the parent is tried; in descendant mode
            // the walk stops after trying root, so ancestors above root never count.
            for (Node node = element.parent; node instanceof HtmlElement; node = node.parent) {
                if (first.matches(root, (HtmlElement) node)) {
                    return true;
                }
                if (child || node == root) {
                    return false;
                }
            }
            return false;
        }
    }
}
