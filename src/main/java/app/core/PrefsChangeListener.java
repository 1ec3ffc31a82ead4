/*
 * Preference listener that ignores which key changed. On every change it hands the stored settings
 * holder, handler and callback to ChannelHelper.postDebounced.
 */
package app.core;

import android.content.SharedPreferences;
import android.os.Handler;

public final class PrefsChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final Handler handler;
    public final ChangeCallback owner;
    public final BooleanHolder settings;

    public PrefsChangeListener(Handler handler, ChangeCallback changeCallback, BooleanHolder booleanHolder) {
        this.settings = booleanHolder;
        this.handler = handler;
        this.owner = changeCallback;
    }

    @Override // android.content.SharedPreferences.OnSharedPreferenceChangeListener
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        Handler handler = this.handler;
        ChangeCallback changeCallback = this.owner;
        // Every change posts once, so several changes in a row produce several posts.
        ChannelHelper.postDebounced(this.settings, handler, changeCallback);
    }
}
