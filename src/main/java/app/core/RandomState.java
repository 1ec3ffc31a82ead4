/*
 * The xorwow generator behind the particles: five words of state shifted on every step, plus a
 * Weyl counter (stateD) added to the output. AppUtils5.createRandomState seeds it and steps it 64
 * times before use.
 */
package app.core;

public final class RandomState {
    public int seed;
    public int seedHigh;
    public int stateA;
    public int stateB;
    public int stateC;
    public int stateD;

    /** Steps the state and returns the next 32 random bits. */
    public int advance() {
        int t = this.seed;
        t ^= t >>> 2;
        this.seed = this.seedHigh;
        this.seedHigh = this.stateA;
        this.stateA = this.stateB;
        int v0 = this.stateC;
        this.stateB = v0;
        t = (t ^ (t << 1)) ^ v0 ^ (v0 << 4);
        this.stateC = t;
        this.stateD += 362437;
        return t + this.stateD;
    }

    /** The top bitCount bits of the next value, so nextInt(1) is a fair coin. */
    public int nextInt(int bitCount) {
        return (advance() >>> (32 - bitCount)) & (-bitCount >> 31);
    }

    /** A value in [from, until): masked bits for a power-of-two range, else rejection sampling. */
    public int nextInt(int from, int until) {
        if (until <= from) {
            throw new IllegalArgumentException("Random range is empty: [" + from + ", " + until + ").");
        }
        int n = until - from;
        if (n > 0 && (n & -n) == n) {
            return from + nextInt(31 - Integer.numberOfLeadingZeros(n));
        }
        int bits;
        int v;
        do {
            bits = advance() >>> 1;
            v = bits % n;
        } while (bits - v + (n - 1) < 0);
        return from + v;
    }

    /** A float in [0, 1) with 24 random bits. */
    public float nextFloat() {
        return nextInt(24) / (float) (1 << 24);
    }
}
