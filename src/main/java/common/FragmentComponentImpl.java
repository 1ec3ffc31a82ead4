/*
 * The component built for a fragment. It reaches the process-wide singleton component, whose
 * serviceProvider creates the InjectedService once and then returns the same instance.
 */
package common;

import android.content.Context;

import app.core.Provider;

public final class FragmentComponentImpl implements RecommendationChannelsFragmentInjector {
    private static SingletonComponent singleton;

    public final SingletonComponent singletonComponent;

    public FragmentComponentImpl(Context context) {
        this.singletonComponent = SingletonComponent.get(context);
    }

    public static final class SingletonComponent {
        public final Provider serviceProvider;
        private InjectedService service;

        private SingletonComponent(Context appContext) {
            this.serviceProvider = () -> {
                synchronized (this) {
                    if (service == null) service = new InjectedService(appContext);
                    return service;
                }
            };
        }

        static synchronized SingletonComponent get(Context context) {
            if (singleton == null) singleton = new SingletonComponent(context.getApplicationContext());
            return singleton;
        }
    }
}
