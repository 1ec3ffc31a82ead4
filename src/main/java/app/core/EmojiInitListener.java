/*
 * On start, posts WorkRunnable(0) to the main looper after 500 ms, using an asynchronous handler
 * on API 28 and later and a plain Handler before that. It then unregisters itself from the
 * lifecycle, so later starts post nothing.
 */
package app.core;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.core.os.HandlerCompat;
import androidx.emoji2.text.EmojiCompatInitializer;

public final class EmojiInitListener implements ActivityLifecycleListener {
    public final androidx.lifecycle.Lifecycle taskHolder;

    public EmojiInitListener(EmojiCompatInitializer initializer, androidx.lifecycle.Lifecycle taskHolder) {
        this.taskHolder = taskHolder;
    }

    @Override
    public final void onStart() {
        (Build.VERSION.SDK_INT >= 28 ? HandlerCompat.createAsync(Looper.getMainLooper()) : new Handler(Looper.getMainLooper())).postDelayed(new WorkRunnable(0), 500L);

        this.taskHolder.removeObserver(this);
    }
}
