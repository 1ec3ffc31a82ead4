/*
 * Immutable description of an audio focus request: the gain type, the change listener, the
 * callback Handler and a Singleton that supplies the AudioAttributes. On Android O and later it
 * also builds an AudioFocusRequest from these at construction. Below O the listener is wrapped in
 * AudioFocusCompat together with the handler, and focusRequest stays null.
 */
package app.core;

import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;

import androidx.media3.common.util.Util;
import java.util.Objects;

public final class AudioFocusHolder
{
	public final int focusGain;

	public final AudioManager.OnAudioFocusChangeListener listener;
	public final Handler handler;
	public final Singleton attributes;
	public final AudioFocusRequest focusRequest;

	public AudioFocusHolder(
			int focusGain,
			AudioManager.OnAudioFocusChangeListener listener,
			Handler handler,
			Singleton attributes)
	{
		super();
		this.focusGain = focusGain;
		this.handler = handler;
		this.attributes = attributes;
		int sdk = Util.SDK_INT;
		this.listener = sdk < Build.VERSION_CODES.O ? new AudioFocusCompat(listener, handler) : listener;
		if (sdk >= Build.VERSION_CODES.O)
			this.focusRequest = new AudioFocusRequest.Builder(focusGain).setAudioAttributes((AudioAttributes) attributes.getCachedValue().value)
					.setWillPauseWhenDucked(false).setOnAudioFocusChangeListener(listener, handler).build();
		else this.focusRequest = null;
	}

	@Override
	public final boolean equals(Object other)
	{
		if (this == other) return true;
		if (!(other instanceof AudioFocusHolder)) return false;
		AudioFocusHolder that = (AudioFocusHolder) other;
		// Equality uses the stored listener, which below O is the wrapper, and leaves out
		// focusRequest because it is derived from the other fields.
		return focusGain == that.focusGain && Objects.equals(listener, that.listener)
				&& Objects.equals(handler, that.handler)
				&& Objects.equals(attributes, that.attributes);
	}

	@Override
	public final int hashCode()
	{
		Object[] values = new Object[5];
		values[0] = focusGain;
		Singleton attributes = this.attributes;
		Boolean flag = Boolean.FALSE;
		values[1] = listener;
		values[2] = handler;
		values[3] = attributes;
		// A constant false is hashed with the four compared fields, so equal holders still get
		// equal hashes.
		values[4] = flag;
		return Objects.hash(values);
	}
}
