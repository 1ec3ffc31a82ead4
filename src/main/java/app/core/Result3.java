/*
 * Holds an optional throwable, and the shared ENABLED and DISABLED instances are created only when
 * FutureSupport.captureCauses is false; otherwise both stay null.
 */
package app.core;

public final class Result3 {
  public static Result3 ENABLED;
  public static Result3 DISABLED;
  public final Throwable throwable;

  static {
    if (FutureSupport.captureCauses) {
      DISABLED = null;
      ENABLED = null;
    } else {
      DISABLED = new Result3(null, false);
      ENABLED = new Result3(null, true);
    }
  }

  public Result3(Throwable throwable, boolean isSuccess) {
      this.throwable = throwable;
  }
}
