/*
 * Loads images given as byte arrays (kind 0): the load data's fetcher hands the bytes to the codec,
 * which turns them into the data class it names (an InputStream for ChannelHelper). Every byte
 * array is accepted.
 */
package app.core;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;

public final class ChannelDataSource implements DataSource {
    public final int kind;
    public final PayloadCodec codec;

    public ChannelDataSource(int kind, PayloadCodec codec) {
        this.kind = kind;
        this.codec = codec;
    }

    @Override
    public LoadData buildLoadData(Object model, int width, int height, DecodeOptions options) {
        byte[] bytes = (byte[]) model;
        return new LoadData(model, new BytesFetcher(bytes, codec));
    }

    @Override
    public boolean handles(Object model) {
        return true;
    }

    /** Hands the bytes, converted by the codec, to the callback at once; there is nothing to free. */
    public static final class BytesFetcher implements DataFetcher<Object> {
        public final byte[] bytes;
        public final PayloadCodec codec;

        public BytesFetcher(byte[] bytes, PayloadCodec codec) {
            this.bytes = bytes;
            this.codec = codec;
        }

        @Override
        public void loadData(Priority priority, DataCallback<? super Object> callback) {
            callback.onDataReady(codec.decode(bytes));
        }

        @Override
        public void cleanup() {
        }

        @Override
        public void cancel() {
        }

        @Override
        public Class<Object> getDataClass() {
            return codec.getPayloadClass();
        }

        @Override
        public com.bumptech.glide.load.DataSource getDataSource() {
            return com.bumptech.glide.load.DataSource.LOCAL;
        }
    }
}
