/*
 * Adapts the java.util.Random returned by getImpl to FontScaleBase's random-number methods.
 * getImpl is called on every draw, so the subclass decides whether the Random is shared.
 */
package app.core;

import java.util.Random;

public abstract class RandomBase extends FontScaleBase {

    public abstract Random getImpl();

    @Override
    public final int nextBits(int bitCount) {
        // Keeps the top bitCount bits of a 32-bit draw. The mask (-bitCount >> 31) is all ones for
        // 1..32 and 0 for 0, because an unsigned shift by 32 acts as a shift by 0 in Java and
        // would return the whole int. Example: bitCount 8 keeps bits 31..24 as a value from 0 to
        // 255.
        return (-bitCount >> 31) & (getImpl().nextInt() >>> (32 - bitCount));
    }

    @Override
    public final float nextFloat2() {
        return getImpl().nextFloat();
    }

    @Override
    public final int nextInt3(int bound) {
        return getImpl().nextInt(bound);
    }

    @Override
    public final int nextInt2() {
        return getImpl().nextInt();
    }

    public RandomBase() {
        super(0);
    }
}
