/*
 * Turns a metadata buffer into a Metadata in one of two formats chosen by kind. Kind 0 walks a
 * bit-packed section and, for each entry, joins a base URL and an extension taken from its
 * descriptors. Any other kind reads one record: two strings, two longs and the remaining bytes.
 */
package app.core;

import androidx.media3.common.Metadata;
import androidx.media3.extractor.metadata.dvbsi.AppInfoTable;
import androidx.media3.extractor.metadata.emsg.EventMessage;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

public final class MetadataDecoder extends AppUtils5 {
    /**
     * 0 selects the section parser; every other value selects the record reader.
     */
    public final int kind;

    public MetadataDecoder(int i) {
        super();
        this.kind = i;
    }

    @Override
    public Metadata decodeBuffer(TimedValue timedValue, ByteBuffer byteBuffer) {
        switch (this.kind) {
            case 0:
                // Section with table id 116: each entry joins a base URL with its extension.
                if (byteBuffer.get() != 116) {
                    return null;
                }
                // The reader is bounded by the buffer's limit, not by the backing array's length.
                byte[] array = byteBuffer.array();
                BitReader reader = new BitReader(byteBuffer.limit(), array);
                reader.skipBits(12);
                int sectionLength = reader.readBits(12);
                // The last four bytes of the section are kept out of the entry loop; for example,
                // a position of 3 after reading a length of 40 gives an end of 39.
                int sectionEnd = reader.getBytePosition() + sectionLength - 4;
                // Before the entries begin, 44 bits are skipped, then a block whose byte count is
                // read from 12 bits, then 16 more bits.
                reader.skipBits(44);
                reader.skipBytes(reader.readBits(12));
                reader.skipBits(16);
                ArrayList arrayList = new ArrayList();
                while (reader.getBytePosition() < sectionEnd) {
                    reader.skipBits(48);
                    // Each entry skips 48 bits, keeps an 8-bit control code, then reads a 12-bit
                    // byte length for its descriptor loop.
                    int controlCode = reader.readBits(8);
                    reader.skipBits(4);
                    int loopLength = reader.readBits(12);
                    int loopEnd = reader.getBytePosition() + loopLength;
                    String urlBase = null;
                    String urlExtension = null;
                    while (reader.getBytePosition() < loopEnd) {
                        int tag = reader.readBits(8);
                        int length = reader.readBits(8);
                        int descriptorEnd = reader.getBytePosition() + length;
                        // Tag 2 with protocol 3 supplies the base URL. A later base in the same
                        // entry overwrites an earlier one, and its extension fields are skipped by
                        // their lengths.
                        if (tag == 2) {
                            int protocolId = reader.readBits(16);
                            reader.skipBits(8);
                            if (protocolId == 3) {
                                while (reader.getBytePosition() < descriptorEnd) {
                                    int baseLength = reader.readBits(8);
                                    Charset charset = StandardCharsets.US_ASCII;
                                    byte[] baseBytes = new byte[baseLength];
                                    reader.readBytes(baseLength, baseBytes);
                                    urlBase = new String(baseBytes, charset);
                                    int extensionCount = reader.readBits(8);
                                    for (int i = 0; i < extensionCount; i++) {
                                        reader.skipBytes(reader.readBits(8));
                                    }
                                }
                            }
                        } else if (tag == 21) {
                            Charset charset = StandardCharsets.US_ASCII;
                            byte[] extensionBytes = new byte[length];
                            reader.readBytes(length, extensionBytes);
                            urlExtension = new String(extensionBytes, charset);
                        }
                        // setPosition takes bits, so the byte end is multiplied by 8. Jumping to
                        // the declared end keeps the reader aligned whatever was read inside, so
                        // unknown tags are skipped whole.
                        reader.setPosition(descriptorEnd * 8);
                    }
                    reader.setPosition(loopEnd * 8);
                    // An entry is kept only when both parts were found; otherwise it is dropped
                    // without error.
                    if (urlBase != null && urlExtension != null) {
                        String url = urlBase.concat(urlExtension);
                        arrayList.add(new AppInfoTable(controlCode, url));
                    }
                }
                // A section with no complete entry gives null instead of an empty list.
                if (arrayList.isEmpty()) {
                    return null;
                }
                return new Metadata(arrayList);
            default:
                Object defaultCharset = WavChunkBuffer.DEFAULT_CHARSET;
                byte[] array2 = byteBuffer.array();
                Metadata.Entry[] uid = new Metadata.Entry[1];

                EventMessage record = readRecord(new WavChunkBuffer(byteBuffer.limit(), array2));

                uid[0]= record;

                return new Metadata(uid);
        }
    }

    /**
     * Reads fields in a fixed order (name, uuid, data size, duration), then copies every byte from
     * the current position up to the limit as data. requireNonNull throws NullPointerException if
     * either string read gives null.
     */
    public static EventMessage readRecord(WavChunkBuffer parser) {
        String name = parser.readNullTerminatedString();
        Objects.requireNonNull(name);

        String uuid = parser.readNullTerminatedString();
        Objects.requireNonNull(uuid);

        long dataSize = parser.readLong();
        long durationNs = parser.readLong();

        byte[] data = Arrays.copyOfRange(parser.data, parser.position, parser.limit);

        return new EventMessage(name, uuid, dataSize, durationNs, data);
    }



}
