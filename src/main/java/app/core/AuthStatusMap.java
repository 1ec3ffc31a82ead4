/*
 * Builds a lookup from AuthStatus ordinal to 1, 2 or 3 for EXPIRED, DENIED and ERROR, leaving
 * every other status at 0.
 */
package app.core;

// ===
// AUTH STATUS *MAP*
// ===
public abstract class AuthStatusMap {

  public static final int[] $SwitchMap$o$AuthStatus;

  static {
    int[] map = new int[AuthStatus.values().length];
    // Each entry gets its own try, so a missing constant leaves only its own slot at 0.
    try {
      map[AuthStatus.EXPIRED.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      map[AuthStatus.DENIED.ordinal()] = 2;
    } catch (NoSuchFieldError e) {
    }
    try {
      map[AuthStatus.ERROR.ordinal()] = 3;
    } catch (NoSuchFieldError e) {
    }
    $SwitchMap$o$AuthStatus = map;
  }
}
