/*
 * The shared defaults of the schema sources.
 */
package app.core;

public final class SchemaDefaults {
    public static final SchemaDefaults INSTANCE = new SchemaDefaults();

    private SchemaDefaults() {
    }
}
