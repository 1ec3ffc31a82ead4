/*
 * The digits of percent-encoding, upper case.
 */
package app.core;

public final class UrlCodec {
    public static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    private UrlCodec() {
    }
}
