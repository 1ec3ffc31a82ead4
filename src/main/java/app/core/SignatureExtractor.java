/*
 * Recognises a single-image file by the signature in its first bytes (JPEG, PNG or BMP) and reads
 * it as one sample of the given container type: the whole input is consumed, then the input ends.
 */
package app.core;

import java.io.IOException;

public final class SignatureExtractor implements Extractor {
    public final int signature;
    public final int signatureLength;
    public final String mimeType;
    public MediaOutput output;

    public SignatureExtractor(int signature, int signatureLength, String mimeType) {
        this.signature = signature;
        this.signatureLength = signatureLength;
        this.mimeType = mimeType;
    }

    @Override
    public final boolean sniff(WavInput input) {
        byte[] head = new byte[this.signatureLength];
        try {
            if (!input.peekFully(head, 0, this.signatureLength, true)) {
                return false;
            }
        } catch (IOException e) {
            return false;
        }
        int value = 0;
        for (byte b : head) {
            value = (value << 8) | (b & 0xFF);
        }
        return value == this.signature;
    }

    @Override
    public final void setOutput(MediaOutput output) {
        this.output = output;
    }

    @Override
    public final void seek(long position, long timeUs) {
    }

    @Override
    public final void release() {
    }

    /** Skips to the end of the input: -1 once nothing is left, 0 while bytes remain. */
    @Override
    public final int read(WavInput input, MemoryInfo position) throws IOException {
        return input.skip(4096) == -1 ? -1 : 0;
    }
}
