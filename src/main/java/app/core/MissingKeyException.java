/*
 * An unsupported-operation error whose message is "Missing " followed by the key's string form, or
 * by null.
 */
package app.core;

public final class MissingKeyException extends UnsupportedOperationException {
  public final RolloutInfo key;

  @Override
  public final String getMessage() {
    RolloutInfo key = this.key;
    return "Missing ".concat(String.valueOf(key));
  }

  public MissingKeyException(RolloutInfo key) {
    this.key = key;
  }
}
