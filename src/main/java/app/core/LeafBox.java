/*
 * An MP4 box that holds only data: its four-character type and the bytes that follow its header.
 */
package app.core;

public final class LeafBox {
    public final int type;
    public final WavChunkBuffer data;

    public LeafBox(int type, WavChunkBuffer data) {
        this.type = type;
        this.data = data;
    }
}
