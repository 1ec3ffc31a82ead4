/*
 * The extra arguments a view model is created with, by key.
 */
package app.core;

import java.util.LinkedHashMap;
import java.util.Map;

public final class CreationArgs {
    public final Map<Object, Object> values = new LinkedHashMap<>();
}
