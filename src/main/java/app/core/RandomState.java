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

    /**
     * An int in [from, until): a power-of-two span takes its top bits, any other span draws 31 bits
     * until one falls below the largest multiple of the span, so every value is equally likely.
     */
    public int nextInt(int from, int until) {
        int span = until - from;
        if (span <= 0) {
            throw new IllegalArgumentException("Random range is empty: [" + from + ", " + until + ").");
        }
        if ((span & -span) == span) {
            return from + nextInt(31 - Integer.numberOfLeadingZeros(span));
        }
        int bits;
        int value;
        do {
            bits = advance() >>> 1;
            value = bits % span;
        } while (bits - value + (span - 1) < 0);
        return from + value;
    }

    /** A float in [0, 1) with 24 random bits. */
    public float nextFloat() {
        return nextInt(24) / (float) (1 << 24);
    }
}
