/*
 * Reads page headers from a WavInput into reusable fields. skipToCapturePattern moves the read
 * position to the next place where four bytes match a fixed capture value. readHeader then peeks
 * the fixed 27-byte header and the segment table without consuming them. The scratch buffer and
 * lace table are reused on every call, so the fields describe only the latest header read.
 */
package app.core;

import java.io.EOFException;
import java.io.IOException;

public final class OggPageHeader {
    public long granulePosition;
    public int headerSize;
    /**
     * 255 slots, enough for any count a single unsigned byte can hold.
     */
    public final int[] laceValues = new int[255];
    public int pageSegmentCount;
    public int payloadSize;
    public final WavChunkBuffer scratch = new WavChunkBuffer(255);
    public int streamStructureVersion;

    public final boolean skipToCapturePattern(WavInput wavInput, long j) throws IOException {
        boolean z;
        // Requires no pending peeked bytes, because peeking must start at the read position.
        if (wavInput.getPosition() == wavInput.getPeekPosition()) {
            z = true;
        } else {
            z = false;
        }
        MediaUtil.checkArgument(z);
        WavChunkBuffer wavChunkBuffer = this.scratch;
        wavChunkBuffer.setLimit(4);
        // Slides one byte at a time; j of -1 means no bound, otherwise the search stops once a
        // four-byte window would reach j.
        while (j == -1 || wavInput.getPosition() + 4 < j) {
            byte[] wavChunkBuffer2 = wavChunkBuffer.data;
            boolean z2 = false;
            try {
                z2 = wavInput.peekFully(wavChunkBuffer2, 0, 4, true);
            } catch (EOFException unused) {
            }
            if (!z2) {
                break;
            }
            wavChunkBuffer.setPosition(0);
            if (wavChunkBuffer.readUnsignedInt() == 1332176723) {
                // The match is only peeked, so the read position is left on the first matching
                // byte.
                wavInput.resetPeekPosition();
                return true;
            }
            wavInput.skipFully(1);
        }
        // When nothing matches, the input is skipped up to j, or to the end of input when j is -1,
        // and false is returned.
        do {
            if (j != -1 && wavInput.getPosition() >= j) {
                break;
            }
        } while (wavInput.skip(1) != -1);
        return false;
    }

    public final boolean readHeader(WavInput wavInput, boolean z) throws MalformedContentException, IOException {
        boolean z2;
        // Fields are reset first, so a failure before the segment table leaves them at zero.
        this.streamStructureVersion = 0;
        this.granulePosition = 0L;
        this.pageSegmentCount = 0;
        this.headerSize = 0;
        this.payloadSize = 0;
        WavChunkBuffer wavChunkBuffer = this.scratch;
        wavChunkBuffer.setLimit(27);
        byte[] data = wavChunkBuffer.data;
        try {
            z2 = wavInput.peekFully(data, 0, 27, z);
        } catch (EOFException e) {
            // z selects quiet mode: with z true, end of input or a nonzero revision returns false;
            // with z false, both throw.
            if (!z) {
                throw e;
            }
            z2 = false;
        }
        if (!z2 || wavChunkBuffer.readUnsignedInt() != 1332176723) {
            return false;
        }
        if (wavChunkBuffer.readUnsignedByte() != 0) {
            if (!z) {
                throw MalformedContentException.withMessage("unsupported bit stream revision");
            }
            return false;
        }
        this.streamStructureVersion = wavChunkBuffer.readUnsignedByte();
        this.granulePosition = wavChunkBuffer.readLittleEndianLong();
        // These three ints are read and discarded; only the version, granule position and segment
        // count are kept.
        wavChunkBuffer.readLittleEndianInt();
        wavChunkBuffer.readLittleEndianInt();
        wavChunkBuffer.readLittleEndianInt();
        this.pageSegmentCount = wavChunkBuffer.readUnsignedByte();
        // Counts the fixed 27 bytes plus one lacing byte per segment, so 3 segments give 30.
        this.headerSize = this.pageSegmentCount + 27;
        wavChunkBuffer.setLimit(this.pageSegmentCount);
        byte[] data2 = wavChunkBuffer.data;
        int i = this.pageSegmentCount;
        boolean z3 = false;
        try {
            z3 = wavInput.peekFully(data2, 0, i, z);
        } catch (EOFException e2) {
            if (!z) {
                throw e2;
            }
        }
        if (!z3) {
            return false;
        }
        // payloadSize is the sum of the lace values, so 255, 255 and 10 give 520.
        for (int i2 = 0; i2 < this.pageSegmentCount; i2++) {
            int readUnsignedByte = wavChunkBuffer.readUnsignedByte();
            this.laceValues[i2] = readUnsignedByte;
            this.payloadSize += readUnsignedByte;
        }
        return true;
    }
}
