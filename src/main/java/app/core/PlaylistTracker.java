/*
 * Tracks the media playlists of one HLS multivariant playlist: a MediaPlaylistLoader per variant
 * URL in playlistBundles, which one is primary, and the primary's latest snapshot. Loaders read
 * their data source, error policy, event dispatcher, parser factory and refresh handler from
 * here, and report new snapshots to the listeners and the primary playlist listener.
 */
package app.core;

import android.net.Uri;
import android.os.Handler;

import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PlaylistTracker {
    public final DataSourceFactory dataSourceFactory;
    public final LauncherHelper loadErrorPolicy;
    public final ParserFactory parserFactory;
    public final LoadEventDispatcher eventDispatcher;
    public final PrimaryPlaylistListener primaryPlaylistListener;
    public final Handler playlistRefreshHandler;
    public final MultivariantPlaylist masterPlaylist;
    public final HashMap playlistBundles = new HashMap();
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
    public Uri primaryUri;
    public MediaPlaylist primarySnapshot;
    public boolean isLive;
    public long initialStartTimeUs = -9223372036854775807L;

    public PlaylistTracker(DataSourceFactory dataSourceFactory, LauncherHelper loadErrorPolicy, ParserFactory parserFactory,
            LoadEventDispatcher eventDispatcher, PrimaryPlaylistListener primaryPlaylistListener,
            Handler playlistRefreshHandler, MultivariantPlaylist masterPlaylist) {
        this.dataSourceFactory = dataSourceFactory;
        this.loadErrorPolicy = loadErrorPolicy;
        this.parserFactory = parserFactory;
        this.eventDispatcher = eventDispatcher;
        this.primaryPlaylistListener = primaryPlaylistListener;
        this.playlistRefreshHandler = playlistRefreshHandler;
        this.masterPlaylist = masterPlaylist;
    }

    /** The URI to load when uri becomes primary: the playlist's own URI. */
    public Uri resolveRequestUri(Uri uri) {
        return uri;
    }

    /** Holds the factory of the data sources the loaders read through. */
    public static final class DataSourceFactory {
        public final Object factory;

        public DataSourceFactory(Object factory) {
            this.factory = factory;
        }
    }

    /** Makes the parser for a media playlist of master, given its previous snapshot (or null). */
    public interface ParserFactory {
        PlaylistParser createParser(MultivariantPlaylist master, MediaPlaylist previous);
    }

    /** Told each time the primary playlist has a new snapshot. */
    public interface PrimaryPlaylistListener {
        void onPrimaryPlaylistRefreshed(MediaPlaylist snapshot);
    }
}
