/*
 * Holds a variant number and builds a launch bar from it: variant 0 gives a DefaultLaunchBar, any
 * other value an AlternateLaunchBar.
 */
package app.core;

public final class ChoiceFactory extends ChoiceBase {

   public final int variant;

   public ChoiceFactory(int variant) {
      super(0);
      this.variant = variant;
   }

   public final LaunchBar createBar() {
      switch(this.variant) {
      case 0:
         return new DefaultLaunchBar(this);
      default:
         return new AlternateLaunchBar(this);
      }
   }
}
