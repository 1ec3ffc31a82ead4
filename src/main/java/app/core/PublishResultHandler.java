/*
 * Handles an incoming event for a publish state. It stores the event, builds an EmojiProcessor from
 * the queue's device identity and callbacks, and runs every codepoint sequence from a
 * platform-chosen set through that context. The context is stored on the state, and the queue's
 * pending items are then drained and posted to its handler. Errors are forwarded to the queue's
 * onFailure.
 */
package app.core;

import android.os.Build;
import android.text.EmojiConsistency;
import android.os.Handler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.locks.ReadWriteLock;

public final class PublishResultHandler extends AppHelpers2 {
    public final PublishState state;

    public PublishResultHandler(PublishState s) {
        this.state = s;
    }

    @Override
    public final void handleEvent(Object event) {
        PublishState publishState = this.state;
        publishState.event = event;
        UiFactory e = (UiFactory) publishState.event;
        PublishQueue queue = (PublishQueue) publishState.queue;
        DeviceIdentity deviceIdentity = queue.deviceIdentity;
        Callbacks callbacks = queue.callbacks;
        Set codepointSets;
        // On API 34 and above the sets come from the platform's EmojiConsistency; older versions
        // use AppHelpers' emoji consistency set.
        if (Build.VERSION.SDK_INT >= 34) {
            codepointSets = EmojiConsistency.getEmojiConsistencySet();
        } else {
            codepointSets = AppHelpers.getEmojiConsistencySet();
        }
        EmojiProcessor context = new EmojiProcessor();
        context.deviceIdentity = deviceIdentity;
        context.uiFactory = e;
        context.callbacks = callbacks;
        if (!codepointSets.isEmpty()) {
            Iterator it = codepointSets.iterator();
            while (it.hasNext()) {
                int[] codepoints = (int[]) it.next();
                // Each int array is decoded into a String and processed whole, from offset 0 to
                // its full length.
                String str = new String(codepoints, 0, codepoints.length);
                PlayCoreLogger callback = new PlayCoreLogger(0, str, false);
                context.process(str, 0, str.length(), 1, true, callback);
            }
        }
        publishState.context = context;
        PublishQueue queue2 = (PublishQueue) publishState.queue;
        queue2.getClass();
        ArrayList list = new ArrayList<>();
        ((ReadWriteLock) queue2.lock).writeLock().lock();
        try {
            // The state change, the copy of pending and the clear all happen under the write lock.
            // As a result they occur as one step relative to other holders of that lock.
            queue2.state = 1;
            list.addAll(queue2.pending);
            queue2.pending.clear();
        } finally {
            ((ReadWriteLock) queue2.lock).writeLock().unlock();
        }
        // The runnable receives the local copy, so it works on a snapshot while pending is already
        // empty.
        Handler handler = queue2.handler;
        int currentState = queue2.state;
        handler.post(new PublishRunnable(list, currentState, null));
    }

    @Override
    public final void onError(Throwable th) {
        ((PublishQueue) this.state.queue).onFailure(th);
    }
}
