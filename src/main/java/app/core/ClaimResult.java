/*
 * The outcome of claiming a mission's reward: a SuccessResult or a FailureResult2.
 */
package app.core;

public abstract class ClaimResult {
}
