/*
 * The base of a remote config rollout assignment as RolloutEncoder receives it; Rollout is the one
 * kind.
 */
package app.core;

public abstract class ModuleRegistry {
}
