/*
 * The core of a player: the analytics dispatcher its events go through, its listeners, and the
 * option (skipping silence) that listeners are told about when it changes, its video size and the
 * surface it draws video into (null while it has none). The audio session id is a value observed
 * for the player (PlayerOwner): a fresh id, made from appContext's AudioManager, is posted to the
 * application thread's MessagePool and applied there.
 */
package app.core;

import android.content.Context;
import android.view.Surface;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class PlayerCore {
    public final AnalyticsDispatcher analytics;
    public final ListenerSet<Player.Listener> listeners;
    public boolean optionEnabled;
    public Dimensions videoSize;
    public Surface videoSurface;
    public ObservableValue audioSessionId;
    public Context appContext;
    public MessagePool applicationHandler;

    public PlayerCore(AnalyticsDispatcher analytics, ListenerSet<Player.Listener> listeners) {
        this.analytics = analytics;
        this.listeners = listeners;
    }

    public void setVideoSurface(Surface surface) {
        this.videoSurface = surface;
    }
}
