/*
 * 3x3 matrix helpers for the colour spaces, on column-major float arrays of nine: Ill multiplies
 * two matrices, IIl multiplies a matrix by a vector of three in place, and ol inverts a matrix.
 */
package app.core;

public final class ut {
    private ut() {
    }

    /** The product lhs x rhs, as a new matrix. */
    public static float[] Ill(float[] lhs, float[] rhs) {
        float[] result = new float[9];
        for (int column = 0; column < 3; column++) {
            for (int row = 0; row < 3; row++) {
                result[column * 3 + row] = lhs[row] * rhs[column * 3] + lhs[3 + row] * rhs[column * 3 + 1] + lhs[6 + row] * rhs[column * 3 + 2];
            }
        }
        return result;
    }

    /** Replaces the vector with matrix x vector and returns it. */
    public static float[] IIl(float[] matrix, float[] vector) {
        float x = vector[0];
        float y = vector[1];
        float z = vector[2];
        vector[0] = matrix[0] * x + matrix[3] * y + matrix[6] * z;
        vector[1] = matrix[1] * x + matrix[4] * y + matrix[7] * z;
        vector[2] = matrix[2] * x + matrix[5] * y + matrix[8] * z;
        return vector;
    }

    /** The inverse matrix, from the cofactors over the determinant. */
    public static float[] ol(float[] m) {
        float c0 = m[4] * m[8] - m[5] * m[7];
        float c1 = m[5] * m[6] - m[3] * m[8];
        float c2 = m[3] * m[7] - m[4] * m[6];
        float det = m[0] * c0 + m[1] * c1 + m[2] * c2;
        return new float[] {
                c0 / det, (m[2] * m[7] - m[1] * m[8]) / det, (m[1] * m[5] - m[2] * m[4]) / det,
                c1 / det, (m[0] * m[8] - m[2] * m[6]) / det, (m[2] * m[3] - m[0] * m[5]) / det,
                c2 / det, (m[1] * m[6] - m[0] * m[7]) / det, (m[0] * m[4] - m[1] * m[3]) / det };
    }
}
