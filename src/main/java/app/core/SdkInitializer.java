/*
 * On class load, initializes FilterFactory and builds one default filter.
 */
package app.core;

public final class SdkInitializer {

    static {
        FilterFactory.init();
        RuleSchema defaultSchema = RuleSchemas.DEFAULT;
        FilterFactory.newBuilder(FilterType.DEFAULT).build();
    }

}
