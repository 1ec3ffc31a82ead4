/*
 * Helpers for states kept as ints numbered from 1, as the fragment transition states are (1
 * removed, 2 visible, 3 gone, 4 invisible). createSequence gives the values 1..count in order;
 * resolveMode gives a state's place from 0, and 0, which stands for no state, throws.
 */
package app.core;

public final class PathKt {
    private PathKt() {
    }

    public static int[] createSequence(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    public static int resolveMode(int state) {
        if (state == 0) {
            throw new NullPointerException("null reference");
        }
        return state - 1;
    }
}
