/*
 * Maps LifecycleEvent ordinals to case numbers: ON_PAUSE to 1, ON_DESTROY to 2, and every other
 * event to 0.
 */
package app.core;

public abstract class LifecycleEventMap {
   public static final int[] $SwitchMap$app$core$LifecycleEvent;

   static {
      int[] map = new int[LifecycleEvent.values().length];
      // A constant that is absent at runtime is skipped, leaving its slot at 0.
      try {
         map[LifecycleEvent.ON_PAUSE.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         map[LifecycleEvent.ON_DESTROY.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$app$core$LifecycleEvent = map;
   }
}
