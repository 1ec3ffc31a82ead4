/*
 * Holds the float values, target Property and extra arguments of an animation, fixed at
 * construction for subclasses to use.
 */
package app.core;

import android.util.Property;

public abstract class AnimationValues
{
   public final Object[] args;
   public final float[] values;
   public final Property property;
   
   public AnimationValues(final float[] values, final Property property, final Object[] args) {
      super();
      this.values = values;
      this.property = property;
      this.args = args;
   }
}
