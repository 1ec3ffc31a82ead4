/*
 * Maps DesktopScreenId ordinals to case numbers: MODES to 1, POSTERS to 2, and every other mode to 0.
 */
package app.core;

public abstract class ModeTypeSwitchMap {
   public static final int[] $SwitchMap$app$core$DesktopScreenId;

   static {
      int[] map = new int[DesktopScreenId.values().length];
      // Missing constants are skipped instead of failing class initialization.
      try {
         map[DesktopScreenId.MODES.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         map[DesktopScreenId.POSTERS.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$app$core$DesktopScreenId = map;
   }
}
