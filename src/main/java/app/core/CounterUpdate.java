/*
 * Steps the home screen's selected row index when the apps row comes or goes: kind 0 adds one,
 * kind 1 takes one away.
 */
package app.core;

import java.util.function.UnaryOperator;

public final class CounterUpdate implements UnaryOperator<Integer> {
    public final int kind;

    public CounterUpdate(int kind) {
        this.kind = kind;
    }

    @Override
    public Integer apply(Integer value) {
        return this.kind == 0 ? value + 1 : value - 1;
    }
}
