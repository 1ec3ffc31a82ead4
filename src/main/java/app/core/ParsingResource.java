/*
 * Loads one HLS playlist and parses it: release does the load (the handle's load step), reading the
 * whole resource of dataSpec from the data source and handing it to parser, and leaves the parsed
 * playlist in result; prepare, the handle's cancel step, has nothing to stop, since a load reads
 * to the end. dataSource remembers the URI last opened, after any redirect.
 */
package app.core;

import android.net.Uri;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class ParsingResource implements ResourceHandle {
    public final TrackingSource dataSource;
    public final DataSpec dataSpec;
    public final int type;
    public final PlaylistParser parser;
    public volatile Object result;

    public ParsingResource(TransferCallbacks source, DataSpec dataSpec, int type, PlaylistParser parser) {
        this.dataSource = new TrackingSource(source);
        this.dataSpec = dataSpec;
        this.type = type;
        this.parser = parser;
    }

    @Override
    public void release() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            dataSource.open(dataSpec);
            byte[] buffer = new byte[4096];
            int read;
            while ((read = dataSource.read(buffer, 0, buffer.length)) != -1) {
                bytes.write(buffer, 0, read);
            }
        } finally {
            dataSource.close();
        }
        Uri uri = dataSource.lastOpenedUri != null ? dataSource.lastOpenedUri : dataSpec.uri;
        result = parser.parse(uri, new ByteArrayInputStream(bytes.toByteArray()));
    }

    @Override
    public void prepare() {
    }

    /** A data source that remembers the URI it last opened. */
    public static final class TrackingSource implements TransferCallbacks {
        public final TransferCallbacks delegate;
        public Uri lastOpenedUri;

        public TrackingSource(TransferCallbacks delegate) {
            this.delegate = delegate;
        }

        @Override
        public void addListener(Listener5 listener) {
            delegate.addListener(listener);
        }

        @Override
        public long open(DataSpec dataSpec) throws IOException {
            lastOpenedUri = dataSpec.uri;
            long length = delegate.open(dataSpec);
            Uri opened = delegate.getUri();
            if (opened != null) {
                lastOpenedUri = opened;
            }
            return length;
        }

        @Override
        public int read(byte[] buffer, int offset, int length) throws IOException {
            return delegate.read(buffer, offset, length);
        }

        @Override
        public Uri getUri() {
            return delegate.getUri();
        }

        @Override
        public void close() throws IOException {
            delegate.close();
        }
    }
}
