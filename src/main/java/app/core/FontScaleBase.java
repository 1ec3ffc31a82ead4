/*
 * A source of random numbers, like Kotlin's Random: everything is built on nextBits, the given
 * number of random bits. Two sets of names stand for the same draws, as the subclasses override
 * one or the other: nextBits / getRootViewHeight, nextInt2 / getParentWidth (any int),
 * nextInt3 / getHorizontalPadding (0 until a bound), nextFloat2 / getFontScale (0 until 1) and
 * nextInt / getIntrinsicWidth / randomBetween (from until a bound). base is the platform's random,
 * and instance (also random) the shared default that draws from it.
 */
package app.core;

import java.util.Random;

public abstract class FontScaleBase {
    public static final FontScaleBase base = new RandomBase() {
        private final Random impl = new Random();

        @Override
        public Random getImpl() {
            return this.impl;
        }
    };
    public static final FontScaleBase instance = new DelegatingSerializable();
    public static final FontScaleBase random = instance;

    public FontScaleBase() {
    }

    public FontScaleBase(int unused) {
    }

    public int nextBits(int bitCount) {
        return getRootViewHeight(bitCount);
    }

    public int getRootViewHeight(int bitCount) {
        return nextBits(bitCount);
    }

    public int nextInt2() {
        return nextBits(32);
    }

    public int getParentWidth() {
        return nextInt2();
    }

    public int nextInt3(int until) {
        return nextInt(0, until);
    }

    public int getHorizontalPadding(int until) {
        return nextInt3(until);
    }

    public float nextFloat2() {
        return nextBits(24) / (float) (1 << 24);
    }

    public float getFontScale() {
        return nextFloat2();
    }

    public int getIntrinsicWidth(int from, int until) {
        return nextInt(from, until);
    }

    public int randomBetween(int from, int until) {
        return nextInt(from, until);
    }

    /** A number from from (included) until until (left out). */
    public int nextInt(int from, int until) {
        if (until <= from) {
            throw new IllegalArgumentException("Random range is empty: [" + from + ", " + until + ").");
        }
        int n = until - from;
        if (n > 0 || n == Integer.MIN_VALUE) {
            int rnd;
            if ((n & -n) == n) {
                rnd = nextBits(31 - Integer.numberOfLeadingZeros(n));
            } else {
                int bits;
                int v;
                do {
                    bits = nextInt2() >>> 1;
                    v = bits % n;
                } while (bits - v + (n - 1) < 0);
                rnd = v;
            }
            return from + rnd;
        }
        while (true) {
            int rnd = nextInt2();
            if (rnd >= from && rnd < until) {
                return rnd;
            }
        }
    }
}
