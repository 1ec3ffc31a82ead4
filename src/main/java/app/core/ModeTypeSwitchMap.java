/*
 * Maps ModeType ordinals to case numbers: MODES to 1, POSTERS to 2, and every other mode to 0.
 */
package app.core;

public abstract class ModeTypeSwitchMap {
   public static final int[] $SwitchMap$app$core$ModeType;

   static {
      int[] map = new int[ModeType.values().length];
      // Missing constants are skipped instead of failing class initialization.
      try {
         map[ModeType.MODES.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         map[ModeType.POSTERS.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$app$core$ModeType = map;
   }
}
