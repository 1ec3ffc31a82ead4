package app.core;

/**
 * Provider whose mode chooses what get() returns. Modes 0 to 2 call ReflectionFactory.instantiate
 * with the Class held in source and the binding. Any other mode builds a ResolverImpl from the
 * binding and the locale of a WordSegmenter source.
 */
public final class ValueSupplier2 implements Provider {
    public final Object binding;
    public final Object source;

    public ValueSupplier2(Object source, Object binding, int mode) {
        this.mode = mode;
        this.source = source;
        this.binding = binding;
    }

    public final int mode;

    @Override
    public final Object get() {
        return switch (mode) {
            case 0 -> ReflectionFactory.instantiate((Class) source, binding);
            case 1 -> ReflectionFactory.instantiate((Class) source, binding);
            case 2 -> ReflectionFactory.instantiate((Class) source, binding);
            default -> {
                // In the default mode, source must be a WordSegmenter and its locale a
                // FactoryRegistry, otherwise the casts throw ClassCastException.
                var outer = (WordSegmenter) this.source;
                var model = (FactoryRegistry) outer.locale;
                var inner = binding;
                yield new ResolverImpl(inner, model);
            }
        };
    }
}
