/*
 * Parameters of a piecewise transfer curve: below threshold the curve is linear with slope c,
 * above it (a * x + b) raised to exponent. TransferFunction evaluates it and its inverse.
 */
package app.core;

public final class TransformParams {
    public final double a;
    public final double b;
    public final double c;
    public final double threshold;
    public final double exponent;

    public TransformParams(double a, double b, double c, double threshold, double exponent) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.threshold = threshold;
        this.exponent = exponent;
    }
}
