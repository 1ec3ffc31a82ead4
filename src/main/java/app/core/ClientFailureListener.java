/*
 * Told when a built service client fails to connect.
 */
package app.core;

public interface ClientFailureListener {
}
