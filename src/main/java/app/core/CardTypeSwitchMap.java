/*
 * Builds a table indexed by FeedKind (the card type) ordinal that gives VIDEO 1, APP_CHANNEL 2,
 * NEWS 3 and AD 4, leaving every other constant at 0.
 */
package app.core;

public abstract class CardTypeSwitchMap {
   public static final int[] $SwitchMap$app$core$CardType;

   static {
      int[] ordinals = new int[FeedKind.values().length];
      // Each entry is guarded separately, so a constant missing at run time leaves its slot at 0
      // instead of failing class initialisation.
      try {
         ordinals[FeedKind.VIDEO.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         ordinals[FeedKind.APP_CHANNEL.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         ordinals[FeedKind.NEWS.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
      try {
         ordinals[FeedKind.AD.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$app$core$CardType = ordinals;
   }
}
