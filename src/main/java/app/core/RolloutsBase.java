/*
 * The remote config's rollouts as reported to other components; RolloutsState is the one kind,
 * holding the list of rollout assignments.
 */
package app.core;

public abstract class RolloutsBase {
}
