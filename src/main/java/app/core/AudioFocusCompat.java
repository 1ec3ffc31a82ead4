/*
 * Before Android O, audio focus changes arrive on the system's thread; this listener posts each
 * one to the given handler so the wrapped listener sees it on the handler's thread.
 */
package app.core;

import android.media.AudioManager;
import android.os.Handler;

public final class AudioFocusCompat implements AudioManager.OnAudioFocusChangeListener {
    public final AudioManager.OnAudioFocusChangeListener listener;
    public final Handler handler;

    public AudioFocusCompat(AudioManager.OnAudioFocusChangeListener listener, Handler handler) {
        this.listener = listener;
        this.handler = handler;
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        handler.post(new FocusRequestTask(focusChange, 1, this));
    }
}
