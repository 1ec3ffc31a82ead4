/*
 * A function from one double to another, such as a colour space's transfer curve.
 */
package app.core;

public interface DoubleFunction {
    double apply(double x);
}
