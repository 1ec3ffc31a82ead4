/*
 * The group of measurement flags that the schema limits (SchemaFlags) belong to: SchemaSupplier
 * hands out its one instance before a limit is read. It holds no values of its own.
 */
package app.core;

public final class SchemaFactory {
}
