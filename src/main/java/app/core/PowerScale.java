/*
 * Maps a value through a power curve after clamping negatives to zero; e.g. with exponent 2, mode
 * 0 turns 9 into 3 and any other mode turns 3 into 9, so the two modes undo each other.
 */
package app.core;

public final class PowerScale implements DoubleFunction {
    public final double exponent;
    public final int mode;

    public PowerScale(double d, int i) {
        this.mode = i;
        this.exponent = d;
    }

    // Mode 0 applies the inverse exponent; negative inputs are clamped to zero.
    @Override
    public final double apply(double x) {
        switch (mode) {
            case 0:
                if (x < 0.0d) {
                    x = 0.0d;
                }
                return Math.pow(x, 1.0d / exponent);
            default:
                if (x < 0.0d) {
                    x = 0.0d;
                }
                return Math.pow(x, exponent);
        }
    }
}
