/*
 * A Galois field GF(size) built from a primitive polynomial: expTable[i] is a^i and
 * logTable[x] is the power of a that gives x (logTable[0] is unused). Fields compare by identity,
 * so polynomials from different fields never mix.
 */
package app.core;

public final class GaloisField {
    public final int primitive;
    public final int size;
    public final int[] expTable;
    public final int[] logTable;

    public GaloisField(int primitive, int size) {
        this.primitive = primitive;
        this.size = size;
        this.expTable = new int[size];
        this.logTable = new int[size];
        int x = 1;
        for (int i = 0; i < size; i++) {
            this.expTable[i] = x;
            x <<= 1;
            if (x >= size) {
                x = (x ^ primitive) & (size - 1);
            }
        }
        for (int i = 0; i < size - 1; i++) {
            this.logTable[this.expTable[i]] = i;
        }
    }
}
