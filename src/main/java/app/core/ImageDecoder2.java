/*
 * canDecode checks a source and its options; decode turns the source into a Holder at a target
 * pixel size.
 */
package app.core;

import java.io.IOException;

public interface ImageDecoder2 {
    boolean canDecode(Object source, DecodeOptions options);
    Holder decode(Object source, int targetWPx, int targetHPx, DecodeOptions options) throws IOException;
}
