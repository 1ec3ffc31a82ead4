/*
 * An Extractor that wraps one inner extractor chosen at construction and passes seek, sniff,
 * setOutput and read to it unchanged, whatever the kind. The one-argument constructor always sets
 * kind 2 and chooses between a JPEG signature extractor and a passthrough. The two-argument
 * constructor keeps the given kind and chooses PNG or BMP. Only release depends on kind.
 */
package app.core;

import java.io.IOException;

public final class DelegatingCodec implements Extractor {
    public final int kind;
    public final Extractor delegate;

    /**
     * Only bit 0 of i is tested. For example, DelegatingCodec(3) gets the JPEG extractor, while
     * DelegatingCodec(2) gets the passthrough.
     */
    public DelegatingCodec(int i) {
        this.kind = 2;
        if ((i & 1) != 0) {
            this.delegate = new SignatureExtractor(65496, 2, "image/jpeg");
        } else {
            this.delegate = new PassthroughExtractor();
        }
    }

    /**
     * The kind is stored exactly as given. Case 1 selects PNG, and every other value, 0 included,
     * selects BMP.
     */
    public DelegatingCodec(int i, byte b) {
        this.kind = i;
        switch (i) {
            case 1:
                this.delegate = new SignatureExtractor(35152, 2, "image/png");
                return;
            default:
                this.delegate = new SignatureExtractor(16973, 2, "image/bmp");
                return;
        }
    }

    private final void noOp() {
    }

    private final void noOpExtra() {
    }

    @Override // app.core.Extractor
    public final void seek(long j, long j2) {
        switch (this.kind) {
            case 0:
                this.delegate.seek(j, j2);
                return;
            case 1:
                this.delegate.seek(j, j2);
                return;
            default:
                this.delegate.seek(j, j2);
                return;
        }
    }

    @Override // app.core.Extractor
    public final boolean sniff(WavInput wavInput) {
        switch (this.kind) {
            case 0:
                return this.delegate.sniff(wavInput);
            case 1:
                return this.delegate.sniff(wavInput);
            default:
                return this.delegate.sniff(wavInput);
        }
    }

    @Override // app.core.Extractor
    public final void release() {
        // Kinds 0 and 1 return without releasing the delegate. Every other kind, including the
        // one-argument constructor's kind 2, passes release on.
        switch (this.kind) {
            case 0:
            case 1:
                break;
            default:
                this.delegate.release();
                break;
        }
    }

    @Override // app.core.Extractor
    public final void setOutput(MediaOutput extractorOutput) {
        switch (this.kind) {
            case 0:
                this.delegate.setOutput(extractorOutput);
                return;
            case 1:
                this.delegate.setOutput(extractorOutput);
                return;
            default:
                this.delegate.setOutput(extractorOutput);
                return;
        }
    }

    @Override // app.core.Extractor
    public final int read(WavInput wavInput, MemoryInfo memoryInfo) throws IOException {
        // The delegate's result is returned as is, and its IOException propagates to the caller.
        switch (this.kind) {
            case 0:
                return this.delegate.read(wavInput, memoryInfo);
            case 1:
                return this.delegate.read(wavInput, memoryInfo);
            default:
                return this.delegate.read(wavInput, memoryInfo);
        }
    }
}
