/*
 * Throwable that carries an integer code and skips recording a stack trace when it is created.
 */
package app.core;

public final class CodedException2 extends Throwable {
  public final int code;

  public CodedException2(String message, int i) {
    super(message);
    this.code = i;
  }

  @Override
  public final Throwable fillInStackTrace() {
    int i = this.code;

    return this;
  }
}
