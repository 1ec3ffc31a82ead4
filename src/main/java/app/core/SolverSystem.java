/*
 * The layout solver's linear system, which a row is told of when another row is substituted into
 * it.
 */
package app.core;

public final class SolverSystem {
}
