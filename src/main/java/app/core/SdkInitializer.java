/*
 * On class load, initializes FilterFactory and builds one default filter.
 */
package app.core;

public final class SdkInitializer {

    static {
        FilterFactory.init();
        FilterType defaultSchema = FilterType.DEFAULT;
        FilterFactory.newBuilder(FilterType.DEFAULT).build();
    }

}
