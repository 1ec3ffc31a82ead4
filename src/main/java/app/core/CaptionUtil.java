/*
 * Reads CEA-608/708 closed captions out of the SEI messages of a video stream. consume walks the
 * SEI payloads in the buffer; each user-data payload registered by ITU-T T.35 (country 0xB5) from
 * ATSC ("GA94") or DirecTV with MPEG cc_data is written, as one key-frame sample at timeUs, to
 * every caption output. Other payloads are skipped; a payload whose size runs past the data ends
 * the walk.
 */
package app.core;

public final class CaptionUtil {
    private static final int PAYLOAD_TYPE_CC = 4;
    private static final int COUNTRY_CODE = 0xB5;
    private static final int PROVIDER_CODE_ATSC = 0x31;
    private static final int PROVIDER_CODE_DIRECTV = 0x2F;
    private static final int USER_ID_GA94 = 0x47413934;
    private static final int USER_DATA_TYPE_CODE_MPEG_CC = 3;
    private static final long TIME_UNSET = -9223372036854775807L;

    private CaptionUtil() {
    }

    public static void consume(long timeUs, WavChunkBuffer sei, StreamListener[] outputs) {
        while (sei.remaining() > 1) {
            int payloadType = readNon255TerminatedValue(sei);
            int payloadSize = readNon255TerminatedValue(sei);
            int next = sei.position + payloadSize;
            if (payloadSize == -1 || payloadSize > sei.remaining()) {
                next = sei.limit;
            } else if (payloadType == PAYLOAD_TYPE_CC && payloadSize >= 8) {
                int countryCode = sei.readUnsignedByte();
                int providerCode = sei.readUnsignedShort();
                int userIdentifier = providerCode == PROVIDER_CODE_ATSC ? sei.readInt() : 0;
                int userDataTypeCode = sei.readUnsignedByte();
                if (providerCode == PROVIDER_CODE_DIRECTV) {
                    sei.skipBytes(1);
                }
                boolean supported = countryCode == COUNTRY_CODE
                        && (providerCode == PROVIDER_CODE_ATSC || providerCode == PROVIDER_CODE_DIRECTV)
                        && userDataTypeCode == USER_DATA_TYPE_CODE_MPEG_CC
                        && (providerCode != PROVIDER_CODE_ATSC || userIdentifier == USER_ID_GA94);
                if (supported) {
                    consumeCcData(timeUs, sei, outputs);
                }
            }
            sei.setPosition(next);
        }
    }

    /** cc_data: a flag byte (process flag 0x40, count in the low 5 bits), em_data, then 3 bytes per entry. */
    private static void consumeCcData(long timeUs, WavChunkBuffer data, StreamListener[] outputs) {
        int first = data.readUnsignedByte();
        if ((first & 0x40) == 0) {
            return;
        }
        int sampleLength = (first & 0x1F) * 3;
        data.skipBytes(1);
        int start = data.position;
        for (StreamListener output : outputs) {
            data.setPosition(start);
            output.write(data, sampleLength, 0);
            if (timeUs != TIME_UNSET) {
                output.sendSample(timeUs, 1, sampleLength, 0, null);
            }
        }
    }

    /** A value written as 0xFF bytes (255 each) ended by a smaller byte; -1 when the data ends first. */
    private static int readNon255TerminatedValue(WavChunkBuffer data) {
        int value = 0;
        int b;
        do {
            if (data.remaining() == 0) {
                return -1;
            }
            b = data.readUnsignedByte();
            value += b;
        } while (b == 0xFF);
        return value;
    }
}
