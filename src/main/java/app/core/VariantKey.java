/*
 * The base of a rollout's variant key; RolloutVariant, its rollout and variant ids, is the one kind.
 */
package app.core;

public abstract class VariantKey {
}
