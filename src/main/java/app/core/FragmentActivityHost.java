/*
 * A FragmentActivity that keeps, beside the activity, the parts its lifecycle observer and posted
 * tasks reach: the slot of the context it is available in (cleared on destroy), the report of the
 * first full draw, the executor that runs activity result requests on the main thread, and the
 * count of hosts made so far.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelStore;
import java.util.concurrent.Executor;

public class FragmentActivityHost extends FragmentActivity {
    public static int instanceCount;

    public final ClientState holder = new ClientState();
    public final DrawCallback drawCallback = new DrawCallback(this);
    public final Executor executor;

    public FragmentActivityHost() {
        Handler handler = new Handler(Looper.getMainLooper());
        this.executor = handler::post;
        instanceCount++;
    }

    /** The store of the view models that outlive a configuration change. */
    public final ViewModelStore getStateStore() {
        return getViewModelStore();
    }

    public static void performBackPressed(FragmentActivityHost host) {
        host.onBackPressed();
    }
}
