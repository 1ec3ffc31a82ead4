/*
 * Priority2's companion object.
 */
package app.core;

public final class PriorityCompanion {
}
