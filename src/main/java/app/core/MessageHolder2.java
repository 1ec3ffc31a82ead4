/*
 * Player message that can be sent only once. send marks it released and, under the player's lock,
 * posts it with what 14 to the internal handler while the player is live. Otherwise it logs a
 * warning and calls notifyReleased, which wakes all threads waiting on this holder's monitor.
 */
package app.core;

import android.os.Looper;

public final class MessageHolder2 {
    public final ItemCallback3 handler;
    public final Looper looper;
    public int payload;
    public boolean released;
    public final PlayerInternal sender;
    public Object type;

    public MessageHolder2(PlayerInternal sender, ItemCallback3 target, Clock3 timeline, int eventTime, Looper mediaClockListener) {
        this.sender = sender;
        this.handler = target;
        this.looper = mediaClockListener;
    }

    public final void send() {
        // A second send fails this check because released is already true.
        MediaUtil.checkState(!this.released);
        this.released = true;
        PlayerInternal player = this.sender;
        synchronized (player) {
            if (!player.released && player.playbackThread.getThread().isAlive()) {
                player.internalHandler.obtainMessage(14, this).send();
            } else {
                DelayUtil.warn("ExoPlayerImplInternal", "Ignoring messages sent after release.");
                notifyReleased(false);
            }
        }
    }

    public final synchronized void notifyReleased(boolean processed) {
        notifyAll();
    }
}
