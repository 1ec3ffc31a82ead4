/*
 * Writes JSON for the type adapters: the served streaming writer under the name they use.
 */
package app.core;

import java.io.Writer;

public class JsonWriter extends com.google.gson.stream.JsonWriter {
    public JsonWriter(Writer out) {
        super(out);
    }
}
