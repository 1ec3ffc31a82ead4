/*
 * Polynomial whose coefficients are elements of a GaloisField, stored highest degree first. The
 * constructor keeps the leading coefficient nonzero unless the polynomial is zero, which is stored
 * as {0}; getDegree and isZero rely on that. Addition XORs coefficients, and toString prints them
 * as powers of a through the field's logTable.
 */
package app.core;

public final class GaloisPolynomial {
    public final GaloisField field;
    public final int[] coefficients;

    public GaloisPolynomial(GaloisField field, int[] coefficients) {
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        this.field = field;
        int length = coefficients.length;
        // leading zero coefficients are stripped
        if (length > 1 && coefficients[0] == 0) {
            int firstNonZero = 1;
            while (firstNonZero < length && coefficients[firstNonZero] == 0) {
                firstNonZero++;
            }
            if (firstNonZero == length) {
                this.coefficients = new int[]{0};
                return;
            }
            int[] trimmed = new int[length - firstNonZero];
            this.coefficients = trimmed;
            System.arraycopy(coefficients, firstNonZero, trimmed, 0, trimmed.length);
            return;
        }
        // With no leading zeros the caller's array is kept as given, so changing that array later
        // changes this polynomial.
        this.coefficients = coefficients;
    }

    /**
     * The zero polynomial {0} also reports degree 0.
     */
    public final int getDegree() {
        return this.coefficients.length - 1;
    }

    public final GaloisPolynomial add(GaloisPolynomial other) {
        if (!this.field.equals(other.field)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        }
        if (isZero()) {
            return other;
        }
        if (other.isZero()) {
            return this;
        }
        int[] larger = other.coefficients;
        int[] smaller = this.coefficients;
        // After the swap larger holds the longer array; with equal lengths, this polynomial's
        // coefficients stay in smaller.
        if (smaller.length > larger.length) {
            int[] temp = smaller;
            smaller = larger;
            larger = temp;
        }
        int[] sum = new int[larger.length];
        int lengthDiff = larger.length - smaller.length;
        // The shorter polynomial is aligned at the low-degree end: terms above its degree are
        // copied and the rest XORed, so {1,2,3}+{5,6} gives {1,7,5}; equal leading terms cancel
        // and the constructor strips them, so {4,1}+{4,2} gives {3}.
        System.arraycopy(larger, 0, sum, 0, lengthDiff);
        for (int i = lengthDiff; i < larger.length; i++) {
            sum[i] = smaller[i - lengthDiff] ^ larger[i];
        }
        return new GaloisPolynomial(this.field, sum);
    }

    public final boolean isZero() {
        return this.coefficients[0] == 0;
    }

    @Override
    public final String toString() {
        if (isZero()) {
            return "0";
        }
        StringBuilder sb = new StringBuilder(getDegree() * 8);
        for (int degree = getDegree(); degree >= 0; degree--) {
            int[] coefficients = this.coefficients;
            // The coefficient of degree d sits at index length-1-d.
            int coefficient = coefficients[coefficients.length - 1 - degree];
            if (coefficient != 0) {
                if (coefficient < 0) {
                    if (degree == getDegree()) {
                        sb.append("-");
                    } else {
                        sb.append(" - ");
                    }
                    coefficient = -coefficient;
                } else if (sb.length() > 0) {
                    sb.append(" + ");
                }
                // The coefficient is printed unless it is 1 on a non-constant term: a coefficient
                // whose logTable entry is 3 on degree 2 prints "a^3x^2", while 1 on degree 1
                // prints only "x".
                if (degree == 0 || coefficient != 1) {
                    if (coefficient == 0) {
                        throw new IllegalArgumentException();
                    }
                    int log = this.field.logTable[coefficient];
                    if (log == 0) {
                        sb.append('1');
                    } else if (log == 1) {
                        sb.append('a');
                    } else {
                        sb.append("a^");
                        sb.append(log);
                    }
                }
                if (degree != 0) {
                    if (degree == 1) {
                        sb.append('x');
                    } else {
                        sb.append("x^");
                        sb.append(degree);
                    }
                }
            }
        }
        return sb.toString();
    }
}
