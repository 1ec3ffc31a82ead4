/*
 * A source made of others. Over schema sources (kind 10 and the sources, in the order they are
 * consulted), it is one schema source that combines them. Over a context and a base data source,
 * it is the media loader's data source: content:// URIs are read through a ContentDataSource, any
 * other URI through the base; the listeners added to it hear every source it opens.
 */
package app.core;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.util.ArrayList;

public final class CompositeSource implements SchemaSource, TransferCallbacks {
    public final int kind;
    public final SchemaSource[] sources;
    public final Context context;
    public final TransferCallbacks base;
    private final ArrayList<Listener5> listeners = new ArrayList<>();
    private TransferCallbacks contentSource;
    private TransferCallbacks current;

    public CompositeSource(int kind, SchemaSource[] sources) {
        this.kind = kind;
        this.sources = sources;
        this.context = null;
        this.base = null;
    }

    public CompositeSource(Context context, TransferCallbacks base) {
        this.kind = 0;
        this.sources = new SchemaSource[0];
        this.context = context.getApplicationContext();
        this.base = base;
    }

    @Override
    public void addListener(Listener5 listener) {
        this.listeners.add(listener);
        this.base.addListener(listener);
        if (this.contentSource != null) {
            this.contentSource.addListener(listener);
        }
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        if (this.current != null) {
            throw new IllegalStateException("Source already open");
        }
        if ("content".equals(dataSpec.uri.getScheme())) {
            if (this.contentSource == null) {
                this.contentSource = new ContentDataSource(this.context);
                for (Listener5 listener : this.listeners) {
                    this.contentSource.addListener(listener);
                }
            }
            this.current = this.contentSource;
        } else {
            this.current = this.base;
        }
        return this.current.open(dataSpec);
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        return this.current.read(buffer, offset, length);
    }

    @Override
    public Uri getUri() {
        return this.current == null ? null : this.current.getUri();
    }

    @Override
    public void close() throws IOException {
        if (this.current != null) {
            try {
                this.current.close();
            } finally {
                this.current = null;
            }
        }
    }
}
