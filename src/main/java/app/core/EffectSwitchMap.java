/*
 * Builds, once at class load, a table indexed by BackgroundEffect ordinal that maps AURORA_VEIL,
 * WATER_RIPPLES and INK_LAGOON to 1, 2 and 3. Other constants stay 0, and a constant missing at
 * run time is skipped.
 */
package app.core;

public abstract class EffectSwitchMap {
   public static final int[] $SwitchMap$app$core$BackgroundEffect;

   static {
      int[] map = new int[BackgroundEffect.values().length];
      try {
         map[BackgroundEffect.AURORA_VEIL.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         map[BackgroundEffect.WATER_RIPPLES.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         map[BackgroundEffect.INK_LAGOON.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$app$core$BackgroundEffect = map;
   }
}
