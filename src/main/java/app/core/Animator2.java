/*
 * A spec of two fixed numbers that subclasses reset in their own way; typeName spells a box type
 * as the four characters its bytes hold, as metadata errors name it.
 */
package app.core;

public abstract class Animator2 {
    public final int first;
    public final int second;

    public Animator2(int first, int second) {
        this.first = first;
        this.second = second;
    }

    public abstract void onReset();

    /** The four characters of a big-endian type code: 0x6D6F6F76 gives "moov". */
    public static String typeName(int type) {
        return new String(new char[]{(char) ((type >> 24) & 0xFF), (char) ((type >> 16) & 0xFF), (char) ((type >> 8) & 0xFF), (char) (type & 0xFF)});
    }
}
