package o;

import java.math.RoundingMode;

import app.core.AssistantUtils;
import app.core.LauncherUtils2;

public abstract class Ky {

    public static final int ZERO;

    static {
        ZERO = 0;
        // The logarithm is computed and its result discarded.
        Math.log(2.0);
    }

    public static boolean I(double x) {
        if (x > 0.0 && AssistantUtils.isNormalDouble(x)) {
            long xBits = AssistantUtils.doubleToMantissaBits(x);
            return (xBits & (xBits - 1)) == 0;
        }
        return false;
    }

    public static boolean l(double x) {
        return AssistantUtils.isNormalDouble(x)
                && (x == 0.0
                        || 52 - Long.numberOfTrailingZeros(AssistantUtils.doubleToMantissaBits(x))
                                <= Math.getExponent(x));
    }

    // Base-2 logarithm of x, rounded up.
    public static int ll(double x) {
        RoundingMode mode = RoundingMode.CEILING;
        LauncherUtils2.requireArgument(
                "x must be positive and finite", x > 0.0 && AssistantUtils.isNormalDouble(x));
        int exponent = Math.getExponent(x);
        // Only subnormal inputs reach this branch, since zero and negatives fail the check above;
        // 52 is subtracted from the recursive result.
        if (Math.getExponent(x) < -1022) {
            // Subnormal: scale by 2^52 first.
            return ll(x * 4.503599627370496E15) - 52;
        }
        boolean increment;
        switch (mode) {
            case UNNECESSARY:
                if (!I(x)) {
                    throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
                }
                // fall through
            case FLOOR:
                increment = false;
                break;
            case CEILING:
                increment = !I(x);
                break;
            case DOWN:
                increment = exponent < 0 & !I(x);
                break;
            case UP:
                increment = exponent >= 0 & !I(x);
                break;
            case HALF_EVEN:
            case HALF_UP:
            case HALF_DOWN:
                long mantissa = Double.doubleToRawLongBits(x) & 0xfffffffffffffL;
                double x2 = Double.longBitsToDouble(mantissa | 4607182418800017408L);
                increment = x2 * x2 > 2.0;
                break;
            default:
                throw new AssertionError();
        }
        return increment ? exponent + 1 : exponent;
    }

}
