/*
 * The extractor used when no image signature is asked for: it recognises no input, and reading
 * gives the end of the input at once.
 */
package app.core;

public final class PassthroughExtractor implements Extractor {
    @Override
    public final boolean sniff(WavInput input) {
        return false;
    }

    @Override
    public final void setOutput(MediaOutput output) {
    }

    @Override
    public final void seek(long position, long timeUs) {
    }

    @Override
    public final void release() {
    }

    @Override
    public final int read(WavInput input, MemoryInfo position) {
        return -1;
    }
}
