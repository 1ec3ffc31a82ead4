/*
 * The core of a player: the analytics dispatcher its events go through, its listeners, and the
 * option (skipping silence) that listeners are told about when it changes.
 */
package app.core;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class PlayerCore {
    public final AnalyticsDispatcher analytics;
    public final ListenerSet<Player.Listener> listeners;
    public boolean optionEnabled;

    public PlayerCore(AnalyticsDispatcher analytics, ListenerSet<Player.Listener> listeners) {
        this.analytics = analytics;
        this.listeners = listeners;
    }
}
