/*
 * A measurement request: which attribution registrations to delete.
 */
package app.core;

public final class DeletionSpec {
}
