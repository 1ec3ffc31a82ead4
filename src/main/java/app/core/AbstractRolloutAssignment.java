/*
 * The base of a rollout assignment; RolloutAssignment, a variant with its parameter and template
 * version, is the one kind.
 */
package app.core;

public abstract class AbstractRolloutAssignment {
}
