/*
 * Piecewise curve evaluator over shared parameters: mode 0 computes the inverse and any other mode
 * the forward curve.
 */
package app.core;

public final class TransferFunction implements DoubleFunction {

   public final TransformParams params;
   public final int mode;

   public TransferFunction(TransformParams params, int mode) {
      this.mode = mode;
      this.params = params;
   }

   @Override
   public final double apply(double x) {
      TransformParams current;
      double a;
      double b;
      double c;
      double threshold;
      double exponent;
      switch (this.mode) {
         case 0:
            // inverse of the curve below
            current = this.params;
            a = current.a;
            b = current.b;
            c = current.c;
            threshold = current.threshold;
            exponent = current.exponent;
            // The split point is threshold*c, the linear part's output at threshold; with c=2 and
            // threshold=0.5, x=0.5 stays below 1 and inverts to 0.25 through x/c.
            if (x >= threshold * c) {
               return (Math.pow(x, 1.0 / exponent) - b) / a;
            }

            return x / c;
         default:
            current = this.params;
            a = current.a;
            b = current.b;
            c = current.c;
            threshold = current.threshold;
            exponent = current.exponent;
            // Linear c*x below threshold, (a*x+b)^exponent from threshold on; with a=1, b=0, c=2,
            // exponent=2, threshold=0.5, x=0.25 gives 0.5 and x=1 gives 1.
            return x >= threshold ? Math.pow(a * x + b, exponent) : x * c;
      }
   }
}
