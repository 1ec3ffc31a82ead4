/*
 * The other MIME type a decoder may be found under for a format: E-AC-3 JOC plays on an E-AC-3
 * decoder, and Dolby Vision on an HEVC (dvhe, dvh1) or AVC (dvav, dva1) one by its codecs string.
 * Any other format has none (null).
 */
package app.core;

public final class KeyResolver {
    private KeyResolver() {
    }

    public static String alternativeKey(TrackFormat format) {
        if ("audio/eac3-joc".equals(format.sampleMimeType)) {
            return "audio/eac3";
        }
        if ("video/dolby-vision".equals(format.sampleMimeType) && format.codecs != null) {
            String codecs = format.codecs.trim();
            if (codecs.startsWith("dvhe") || codecs.startsWith("dvh1")) {
                return "video/hevc";
            }
            if (codecs.startsWith("dvav") || codecs.startsWith("dva1")) {
                return "video/avc";
            }
        }
        return null;
    }
}
