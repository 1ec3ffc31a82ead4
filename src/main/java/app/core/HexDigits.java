/*
 * The sixteen lowercase hex digits as ASCII bytes, indexed by their value.
 */
package app.core;

import java.nio.charset.StandardCharsets;

public final class HexDigits {
    public static final byte[] BYTES = "0123456789abcdef".getBytes(StandardCharsets.US_ASCII);

    private HexDigits() {
    }
}
