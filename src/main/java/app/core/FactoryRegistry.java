/*
 * The extractor factories a progressive media source picks from, by container format.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public final class FactoryRegistry {
    public final List factories = new ArrayList();
}
