/*
 * A posted step of three small jobs, chosen by kind. Kind 14 answers a measurement call with the
 * session's bundle. Kind 4 cancels the named work that carries a tag: in one database transaction
 * it drops each unique request of the dispatcher's work manager whose tags hold it. The insets
 * kind starts an insets animation's animator on the next frame, once the new insets have gone out.
 */
package app.core;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.View;

import java.util.Iterator;

public final class Callback2 implements Runnable {
    public static final int KIND_INSETS = -1;

    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final boolean flag;
    public final ValueAnimator animator;

    public Callback2(Object first, Object second, Object third, int kind, boolean flag) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
        this.flag = flag;
        this.animator = null;
    }

    /** The insets animation's start: its view, state and bounds, and the animator to start. */
    public Callback2(View view, InsetsAnimationState state, Object bounds, ValueAnimator animator) {
        this.first = view;
        this.second = state;
        this.third = bounds;
        this.kind = KIND_INSETS;
        this.flag = false;
        this.animator = animator;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 14:
                ((MeasurementCallback) this.third).send((Bundle) this.second);
                return;
            case 4: {
                final Step2 workManager = ((WorkManagerGcmDispatcher) this.first).dependencies;
                final String tag = (String) this.third;
                ((androidx.room.RoomDatabase) this.second).runInTransaction(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (workManager.uniqueWork) {
                            Iterator<WorkRequestSpec> it = workManager.uniqueWork.values().iterator();
                            while (it.hasNext()) {
                                if (it.next().tags.contains(tag)) {
                                    it.remove();
                                }
                            }
                        }
                    }
                });
                return;
            }
            default:
                this.animator.start();
                return;
        }
    }
}
