/*
 * Wraps a GeneratedMessageLite as a failure by passing it straight to the Wrapper2 base.
 */
package app.core;

public final class RequestFailureException extends Wrapper2 {
  public RequestFailureException(GeneratedMessageLite observable) {
    super(observable);
  }
}
