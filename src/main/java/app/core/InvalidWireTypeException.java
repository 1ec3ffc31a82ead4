/*
 * Every instance carries the same fixed message, so callers can tell these apart only by type.
 */
package app.core;

/**
 * Thrown when a protocol message being parsed contains a tag with an invalid wire type.
 */
public final class InvalidWireTypeException extends ErrorBase {

  public InvalidWireTypeException() {
    super("Protocol message tag had invalid wire type.");
  }
}
