/*
 * Picks one of three still-image formats by the constructor's variant and passes seeking, reading
 * and output wiring to one SignatureExtractor built for that format's MIME type. Only sniff
 * really depends on the variant. It peeks at the start of the input through a shared four-byte
 * WavChunkBuffer and compares four-byte values against fixed signatures. Variant 0 is AVIF, 1 is
 * HEIF and 2 is WebP, both when the object is built and in sniff.
 */
package app.core;

public final class ImageExtractor implements Extractor {
    public final int variant;
    public final WavChunkBuffer buffer;
    public final SignatureExtractor format;

    /**
     * Every branch uses a four-byte buffer because sniff reads exactly one four-byte value at a
     * time. All three formats pass the same -1 arguments to SignatureExtractor.
     */
    public ImageExtractor(int n) {
        this.variant = n;
        switch (this.variant) {
            case 1: {
                this.buffer = new WavChunkBuffer(4);
                this.format = new SignatureExtractor(-1, -1, "image/heif");
                break;
            }
            case 2: {
                this.buffer = new WavChunkBuffer(4);
                this.format = new SignatureExtractor(-1, -1, "image/webp");
                break;
            }
            default: {
                this.buffer = new WavChunkBuffer(4);
                this.format = new SignatureExtractor(-1, -1, "image/avif");
            }
        }
    }

    private final void initState() {
    }

    private final void clearState() {
    }

    private final void finishState() {
    }

    @Override
    public final boolean sniff(WavInput wavInput) {
        switch (this.variant) {
            case 0: {
                BufferedWavInput input = (BufferedWavInput)wavInput;
                // The first four bytes are skipped unread, so the next peek lands on the following
                // four-byte field.
                input.advancePeekPosition(4, false);
                WavChunkBuffer wavChunkBuffer = this.buffer;
                // reset(4) comes before each peek so that readUnsignedInt decodes the bytes just
                // peeked rather than continuing past the previous value.
                wavChunkBuffer.reset(4);
                input.peekFully(wavChunkBuffer.data, 0, 4, false);
                // "ftyp" box followed by the "avif" brand
                if (wavChunkBuffer.readUnsignedInt() == 1718909296) {
                    // The brand is checked only after the box type matched; a first mismatch
                    // returns false without peeking further.
                    wavChunkBuffer.reset(4);
                    input.peekFully(wavChunkBuffer.data, 0, 4, false);
                    return wavChunkBuffer.readUnsignedInt() == 1635150182;
                }
                return false;
            }
            case 1: {
                BufferedWavInput input = (BufferedWavInput)wavInput;
                input.advancePeekPosition(4, false);
                WavChunkBuffer wavChunkBuffer = this.buffer;
                wavChunkBuffer.reset(4);
                input.peekFully(wavChunkBuffer.data, 0, 4, false);
                // "ftyp" box followed by the "heic" brand
                if (wavChunkBuffer.readUnsignedInt() == 1718909296) {
                    wavChunkBuffer.reset(4);
                    input.peekFully(wavChunkBuffer.data, 0, 4, false);
                    return wavChunkBuffer.readUnsignedInt() == 1751476579;
                }
                return false;
            }
        }
        WavChunkBuffer wavChunkBuffer = this.buffer;
        wavChunkBuffer.reset(4);
        BufferedWavInput input = (BufferedWavInput)wavInput;
        // WebP starts at offset zero with no skip. Only after the first value matches are the four
        // bytes between the two compared values skipped.
        input.peekFully(wavChunkBuffer.data, 0, 4, false);
        // "RIFF" header with the "WEBP" form type
        if (wavChunkBuffer.readUnsignedInt() == 1380533830L) {
            input.advancePeekPosition(4, false);
            wavChunkBuffer.reset(4);
            input.peekFully(wavChunkBuffer.data, 0, 4, false);
            return wavChunkBuffer.readUnsignedInt() == 1464156752L;
        }
        return false;
    }

    @Override
    public final void seek(long l, long l2) {
        // Every variant goes to the same format extractor, so the switch does not change which
        // object receives the call.
        switch (this.variant) {
            case 0: {
                this.format.seek(l, l2);
                return;
            }
            case 1: {
                this.format.seek(l, l2);
                return;
            }
        }
        this.format.seek(l, l2);
    }

    @Override
    public final int read(WavInput wavInput, MemoryInfo memoryInfo) throws java.io.IOException {
        // The result comes straight from SignatureExtractor.read for every variant.
        switch (this.variant) {
            case 0: {
                return this.format.read(wavInput, memoryInfo);
            }
            case 1: {
                return this.format.read(wavInput, memoryInfo);
            }
        }
        return this.format.read(wavInput, memoryInfo);
    }

    @Override
    public final void release() {
    }

    @Override
    public final void setOutput(MediaOutput output) {
        switch (this.variant) {
            case 0: {
                this.format.setOutput(output);
                return;
            }
            case 1: {
                this.format.setOutput(output);
                return;
            }
        }
        this.format.setOutput(output);
    }
}
