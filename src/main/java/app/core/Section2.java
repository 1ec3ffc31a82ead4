/*
 * Holds a named section with a position, an offset, reversed and repeats flags, and start and end
 * listener lists that are created on the first add. The one-argument constructor sets reversed to
 * false and repeats to true. toString shows the name and position in brackets, and onReset is an
 * empty hook.
 */
package app.core;

import java.util.ArrayList;

public class Section2
{
   public ArrayList endActions;
   public int offset;
   public int position;
   public final String name;
   public final boolean repeats;
   public final boolean reversed;
   public ArrayList startActions;
   
   public Section2(final String name) {
      this(name, false, true);
   }
   
   public Section2(final String name, final boolean reversed, final boolean repeats) {
      super();
      this.position = 0;
      this.offset = 0;
      this.name = name;
      this.reversed = reversed;
      this.repeats = repeats;
   }
   
   public final void addEndListener(final StateLink value) {
      if (this.endActions == null) {
         this.endActions = new ArrayList();
      }
      this.endActions.add(value);
   }
   
   public final void addStartListener(final StateLink value) {
      if (this.startActions == null) {
         this.startActions = new ArrayList();
      }
      this.startActions.add(value);
   }
   
   public void onReset() {
   }
   
   @Override
   public final String toString() {
      return StringFormat.build(new StringBuilder("[").append(this.name).append(" "), this.position, "]");
   }
}
