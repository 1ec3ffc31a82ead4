/*
 * Mapper that takes an Integer and, rather than acting on it at once, posts a PostedAction
 * carrying it, the activity, the mapper, the flag holder and the callback to the handler, then
 * returns the unit result at once.
 */
package app.core;

import android.app.Activity;
import android.os.Handler;

public final class PostOnHandler implements Mapper {
    /**
     * Field names do not match their types: activity holds the Callback6, controller the Activity,
     * handler the BooleanHolder and manager the Handler.
     */
    public final Callback6 activity;
    public final Mapper callback;
    public final Activity controller;
    public final BooleanHolder handler;
    public final Handler manager;

    public PostOnHandler(Handler handler, Callback6 callback6, BooleanHolder booleanHolder, Activity activity, Mapper mapper) {
        this.manager = handler;
        this.activity = callback6;
        this.handler = booleanHolder;
        this.controller = activity;
        this.callback = mapper;
    }

    @Override
    public final Object invoke(Object obj) {
        // A null or non-Integer argument fails here, before anything is posted.
        int i = ((Integer) obj).intValue();
        PostedAction action = new PostedAction(i, this.controller, this.callback, this.handler, this.activity);
        this.manager.post(action);
        return Unit.instance;
    }
}
