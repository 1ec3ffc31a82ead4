/*
 * Function object that exposes PlayerUtils.percent as a two-argument PairMapper. It has one shared
 * PERCENT instance, whose constructor arguments give the wrapped method's arity, owner, name and
 * signature.
 */
package app.core;

import android.content.Context;

import app.core.CJ;

public final class PercentFunction2 extends CJ implements PairMapper {
   public static final PercentFunction2 PERCENT = new PercentFunction2(2, PlayerUtils.class, "percent", "percent(Landroid/content/Context;I)Ljava/lang/String;", 1);

   public PercentFunction2(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }

   @Override
   public final Object apply(Object context, Object value) {
      // The first argument must be a Context and the second a Number, or the casts throw
      // ClassCastException. The number is truncated to int.
      return PlayerUtils.formatPercent((Context)context, ((Number)value).intValue());
   }
}
