/*
 * The now-playing menu's play/pause entry: a playing program gets the media pause key, a paused
 * one is resumed; the menu's callback then refreshes the row.
 */
package app.core;

import android.content.Context;
import android.media.AudioManager;
import android.view.KeyEvent;

public final class ChannelTaskAction implements Task3 {
    public final Context context;
    public final Program program;
    public final Task3 onDone;
    public final int code;

    public ChannelTaskAction(Context context, Program program, Task3 onDone, int code) {
        this.context = context;
        this.program = program;
        this.onDone = onDone;
        this.code = code;
    }

    @Override
    public Object invoke() {
        if (program.isPlaying) {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            audioManager.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PAUSE));
            audioManager.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PAUSE));
        } else {
            ChannelHelper.launchChannel(context, program);
        }
        if (onDone != null) {
            onDone.invoke();
        }
        return Unit.instance;
    }
}
