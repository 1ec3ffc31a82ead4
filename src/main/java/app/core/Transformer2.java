/*
 * Single-method contract turning a LaunchConfig into a SupportDatabaseHelper.
 */
package app.core;

public interface Transformer2 {
    SupportDatabaseHelper transform(LaunchConfig config);
}
