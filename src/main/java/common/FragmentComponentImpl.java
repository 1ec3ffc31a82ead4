/*
 * The component built for a fragment. It reaches the process-wide singleton component, whose
 * serviceProvider creates the InjectedService once and then returns the same instance.
 */
package common;

import android.content.Context;

import app.core.ChannelsState;
import app.core.HostRef;
import app.core.MemoizingProvider;
import app.core.Provider;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

public final class FragmentComponentImpl implements RecommendationChannelsFragmentInjector {
    private static SingletonComponent singleton;

    public final SingletonComponent singletonComponent;

    public FragmentComponentImpl(Context context) {
        this.singletonComponent = SingletonComponent.get(context);
    }

    public static final class SingletonComponent {
        public final Provider serviceProvider;
        /** The singleton ChannelsState, publishing in its own scope, that the home's rows fragment is injected with. */
        public final HostRef hostRef;
        private InjectedService service;

        private SingletonComponent(Context appContext) {
            this.serviceProvider = () -> {
                synchronized (this) {
                    if (service == null) service = new InjectedService(appContext);
                    return service;
                }
            };
            this.hostRef = new HostRef(new MemoizingProvider(() -> new ChannelsState(appContext,
                    new MemoizingProvider(() -> CoroutineScopeKt.CoroutineScope(Dispatchers.getIO())))));
        }

        static synchronized SingletonComponent get(Context context) {
            if (singleton == null) singleton = new SingletonComponent(context.getApplicationContext());
            return singleton;
        }
    }
}
