/*
 * Wraps PlayerUtils' "percent" function as a two-argument function value. invoke casts the first
 * argument to Context, turns the second Number into an int, and calls formatPercent.
 */
package app.core;

import android.content.Context;

public final class PercentFunction extends FunctionReference implements PairMapper {
    public static final PercentFunction PERCENT = new PercentFunction(2, PlayerUtils.class, "percent", "percent(Landroid/content/Context;I)Ljava/lang/String;", 1);

    @Override
    public final Object apply(Object obj, Object obj2) {
        return PlayerUtils.formatPercent((Context) obj, ((Number) obj2).intValue());
    }

    public PercentFunction(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }
}
