/*
 * Carries an IllegalStateException as a BaseFailure, together with its FailureInfo.
 */
package app.core;

/** {@link IllegalStateException} wrapped in {@link BaseFailure}. */
public final class IllegalStateFailure extends BaseFailure {
  /**
   * Both arguments pass unchanged to BaseFailure.
   */
  public IllegalStateFailure(IllegalStateException cause, FailureInfo info) {
    super(cause, info);
  }
}
