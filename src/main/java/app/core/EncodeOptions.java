/*
 * The options a resource is encoded with, by key.
 */
package app.core;

import java.util.LinkedHashMap;
import java.util.Map;

public final class EncodeOptions {
    public final Map<String, Object> values = new LinkedHashMap<>();
}
