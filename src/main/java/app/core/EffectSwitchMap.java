/*
 * Builds, once at class load, a table indexed by BackgroundStyle ordinal that maps AURORA_VEIL,
 * WATER_RIPPLES and INK_LAGOON to 1, 2 and 3. Other constants stay 0, and a constant missing at
 * run time is skipped.
 */
package app.core;

public abstract class EffectSwitchMap {
   public static final int[] $SwitchMap$app$core$BackgroundEffect;

   static {
      int[] map = new int[BackgroundStyle.values().length];
      try {
         map[BackgroundStyle.AURORA_VEIL.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         map[BackgroundStyle.WATER_RIPPLES.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         map[BackgroundStyle.INK_LAGOON.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$app$core$BackgroundEffect = map;
   }
}
