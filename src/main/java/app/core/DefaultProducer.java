/*
 * The default migrations of a preference store: none, whatever the context.
 */
package app.core;

import java.util.Collections;

public final class DefaultProducer implements Mapper {
    public static final DefaultProducer INSTANCE = new DefaultProducer();

    @Override
    public Object invoke(Object context) {
        return Collections.emptyList();
    }
}
