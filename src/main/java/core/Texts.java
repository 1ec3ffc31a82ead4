/*
 * Joins two texts; a null second part reads "null", as string concatenation does.
 */
package core;

public final class Texts {
    private Texts() {
    }

    public static String join(String first, String second) {
        return first + second;
    }
}
