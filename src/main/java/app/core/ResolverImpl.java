/*
 * A progressive media source factory: it reads through the data source factory and picks an
 * extractor from the registry.
 */
package app.core;

public final class ResolverImpl {
    public final Object dataSourceFactory;
    public final FactoryRegistry extractors;

    public ResolverImpl(Object dataSourceFactory, FactoryRegistry extractors) {
        this.dataSourceFactory = dataSourceFactory;
        this.extractors = extractors;
    }
}
