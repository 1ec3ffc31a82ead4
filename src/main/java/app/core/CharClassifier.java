/*
 * A serialized two-level code point table: an index array of char blocks, the values (16-bit ones
 * after the index in the same array, 32-bit ones in dataValues), and the value shared by every
 * code point from highStart on. Subclasses do the lookups: get for any code point, getFromBmp
 * for a char, and findRangeEnd for the last code point of a run of equal values.
 */
package app.core;

public abstract class CharClassifier {
    public UTrie2Header header;
    public char[] index;
    public int[] dataValues;
    public int indexLength;
    public int shiftedDataLength;
    public int index2NullOffset;
    public int dataNullOffset;
    public int dataOffset;
    public int highStart;
    public int highValueIndex;
    public int initialValue;
    public int errorValue;
    public int blockMarker;
    public int rangeValue;
    public int uniformBlock;

    public abstract int get(int c);

    public abstract int getFromBmp(char c);

    public abstract int findRangeEnd(int start, int value);
}
