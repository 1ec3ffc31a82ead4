/*
 * One step of the minimal QR segment search: characterLength characters from fromPosition in one
 * mode (and, for byte mode, one character set encoder), linked to the step before it. size is the
 * bit count of the whole path up to and including this step: a mode header when the mode or the
 * byte encoder changes, then the bits of the characters themselves.
 */
package app.core;

import com.google.zxing.qrcode.decoder.Mode;
import com.google.zxing.qrcode.decoder.Version;

public final class EncodeEdge {
    public final Mode mode;
    public final int fromPosition;
    public final int encoderIndex;
    public final int characterLength;
    public final EncodeEdge previous;
    public final int size;

    public EncodeEdge(UpdateManager search, Mode mode, int fromPosition, int encoderIndex, int characterLength, EncodeEdge previous, Version version) {
        this.mode = mode;
        this.fromPosition = fromPosition;
        // Only byte mode picks an encoder; the other modes keep the one of the path so far.
        this.encoderIndex = (mode == Mode.BYTE || previous == null) ? encoderIndex : previous.encoderIndex;
        this.characterLength = characterLength;
        this.previous = previous;
        int bits = previous != null ? previous.size : 0;
        // A byte step needs an ECI header when it starts with an encoder other than the first, or
        // switches encoders.
        boolean needsEci = (mode == Mode.BYTE && previous == null && this.encoderIndex != 0)
                || (previous != null && this.encoderIndex != previous.encoderIndex);
        if (previous == null || mode != previous.mode || needsEci) {
            bits += 4 + mode.getCharacterCountBits(version);
        }
        switch (mode) {
            case KANJI:
                bits += 13;
                break;
            case ALPHANUMERIC:
                bits += characterLength == 1 ? 6 : 11;
                break;
            case NUMERIC:
                bits += characterLength == 1 ? 4 : characterLength == 2 ? 7 : 10;
                break;
            case BYTE:
                String text = ((String) search.owner).substring(fromPosition, fromPosition + characterLength);
                bits += 8 * ((EncoderSet) search.cache).encode(text, this.encoderIndex).length;
                if (needsEci) {
                    // The ECI designator of every supported character set fits in 8 bits.
                    bits += 4 + 8;
                }
                break;
            default:
                break;
        }
        this.size = bits;
    }
}
