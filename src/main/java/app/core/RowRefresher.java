/*
 * The channel rows' teardown: marks them disposed, cancels a running load, stops following the
 * view and the owner's lifecycle and unregisters every change source.
 */
package app.core;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Tears down the channel rows using the state and listeners that were passed in at construction.
 * invoke sets the shared disposed flag and cancels the stored load job, if there is one. It then
 * removes the view's attach listener and the owner's lifecycle observer. Last, it hands the shared
 * registration flag and every change source (preferences, loader, switch task, handler, change
 * callback, settings observer) to ChannelHelper.unregisterChannelObservers.
 */
public final class RowRefresher implements Task3 {
    public final BooleanHolder disposed;
    public final Callback6 loadJob;
    public final View view;
    public final PresenterAttachListener attachListener;
    public final LifecycleOwner owner;
    public final ViewLifecycleObserver lifecycleObserver;
    public final BooleanHolder registered;
    public final Context context;
    public final PrefsChangeListener prefsListener;
    public final Loader loader;
    public final SwitchTask switchTask;
    public final Handler handler;
    public final ChangeCallback changeCallback;
    public final SettingsObserver settingsObserver;

    public RowRefresher(BooleanHolder disposed, Callback6 loadJob, View view, PresenterAttachListener attachListener, LifecycleOwner owner, ViewLifecycleObserver lifecycleObserver, BooleanHolder registered, Context context, PrefsChangeListener prefsListener, Loader loader, SwitchTask switchTask, Handler handler, ChangeCallback changeCallback, SettingsObserver settingsObserver) {
        this.disposed = disposed;
        this.loadJob = loadJob;
        this.view = view;
        this.attachListener = attachListener;
        this.owner = owner;
        this.lifecycleObserver = lifecycleObserver;
        this.registered = registered;
        this.context = context;
        this.prefsListener = prefsListener;
        this.loader = loader;
        this.switchTask = switchTask;
        this.handler = handler;
        this.changeCallback = changeCallback;
        this.settingsObserver = settingsObserver;
    }

    @Override
    public Object invoke() {
        // The flag is set first, so the shared holder already reads disposed before the job is
        // cancelled and the listeners are removed.
        disposed.value = true;
        // loadJob.value is null when no job is stored. In that case nothing is cancelled.
        kotlinx.coroutines.Job job = (kotlinx.coroutines.Job) loadJob.value;
        if (job != null) {
            // The job is cancelled with no cause, which passes a null CancellationException.
            job.cancel((java.util.concurrent.CancellationException) null);
        }
        view.removeOnAttachStateChangeListener(attachListener);
        owner.getLifecycle().removeObserver((LifecycleObserver) (Object) lifecycleObserver);
        // The registered holder goes along with the sources, so this call gets the shared
        // registration flag together with each change source to unregister.
        ChannelHelper.unregisterChannelObservers(registered, context, prefsListener, loader, switchTask, handler, changeCallback, settingsObserver);
        return Unit.instance;
    }
}
