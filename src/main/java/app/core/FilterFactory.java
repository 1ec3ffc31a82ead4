/*
 * Makes the filters that rule lists (FilterType) describe. init readies the factory, which has
 * nothing to load. newBuilder starts a filter over the given rules and build gives it: a filter
 * that lets through what the rules list holds, so the default rules, an empty list, let nothing
 * through.
 */
package app.core;

public final class FilterFactory {
    public static void init() {
    }

    public static Builder newBuilder(FilterType rules) {
        return new Builder(rules);
    }

    public static final class Builder {
        public final FilterType rules;

        public Builder(FilterType rules) {
            this.rules = rules;
        }

        public ObjectFilter build() {
            FilterType rules = this.rules;
            return rules::contains;
        }
    }
}
