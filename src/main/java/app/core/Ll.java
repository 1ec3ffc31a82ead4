/*
 * Tells which message classes it has schema information for (II) and gives that information (ll).
 */
package app.core;

public interface Ll {
    boolean II(Class c);

    MessageSchemaInfo ll(Class c);
}
