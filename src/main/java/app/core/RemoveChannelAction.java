/*
 * The channel menu's remove entry: hides the program from Watch Next, then runs the menu's
 * callback so the row reloads.
 */
package app.core;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

public final class RemoveChannelAction implements Task3 {
    public final Context context;
    public final LifecycleOwner owner;
    public final Task3 onDone;
    public final Program program;
    public final int code;

    public RemoveChannelAction(Context context, LifecycleOwner owner, Task3 onDone, Program program, int code) {
        this.context = context;
        this.owner = owner;
        this.onDone = onDone;
        this.program = program;
        this.code = code;
    }

    @Override
    public Object invoke() {
        TvListingsUtil.removeFromWatchNext(context, program);
        if (onDone != null) {
            onDone.invoke();
        }
        return Unit.instance;
    }
}
