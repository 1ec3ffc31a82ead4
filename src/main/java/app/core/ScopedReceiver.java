/*
 * One of the two receivers an audio WordSegmenter holds while it listens; first tells them apart.
 * The segmenter registers and unregisters them, and a broadcast alone changes nothing here.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class ScopedReceiver extends BroadcastReceiver {
    public final WordSegmenter owner;
    public final boolean first;

    public ScopedReceiver(WordSegmenter owner, boolean first) {
        this.owner = owner;
        this.first = first;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
