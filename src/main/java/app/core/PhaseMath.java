/*
 * Wraps an animation angle into one turn, [0, 2π), before it is handed to a shader as a float, so
 * that a clock that keeps growing does not lose the precision the sine waves need.
 */
package app.core;

public final class PhaseMath {
    private static final double TURN = Math.PI * 2.0;

    private PhaseMath() {
    }

    public static float phase(double angle) {
        double wrapped = angle % TURN;
        return (float) (wrapped < 0.0 ? wrapped + TURN : wrapped);
    }
}
