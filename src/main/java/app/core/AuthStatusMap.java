/*
 * Builds a lookup from ResultStatus (the auth status) ordinal to 1, 2 or 3 for EXPIRED, DENIED and
 * ERROR, leaving every other status at 0.
 */
package app.core;

// ===
// AUTH STATUS *MAP*
// ===
public abstract class AuthStatusMap {

  public static final int[] $SwitchMap$o$AuthStatus;

  static {
    int[] map = new int[ResultStatus.values().length];
    // Each entry gets its own try, so a missing constant leaves only its own slot at 0.
    try {
      map[ResultStatus.EXPIRED.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      map[ResultStatus.DENIED.ordinal()] = 2;
    } catch (NoSuchFieldError e) {
    }
    try {
      map[ResultStatus.ERROR.ordinal()] = 3;
    } catch (NoSuchFieldError e) {
    }
    $SwitchMap$o$AuthStatus = map;
  }
}
