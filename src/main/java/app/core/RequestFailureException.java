/*
 * Wraps a GeneratedMessageLite as a failure by passing it straight to the MessageBuilder base.
 */
package app.core;

public final class RequestFailureException extends MessageBuilder {
  public RequestFailureException(GeneratedMessageLite observable) {
    super(observable);
  }
}
