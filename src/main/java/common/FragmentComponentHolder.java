/*
 * Builds a fragment's component once, from the activity the fragment is attached to.
 */
package common;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.fragment.app.Fragment;

public final class FragmentComponentHolder {
    public final Fragment fragment;
    private volatile Object component;

    public FragmentComponentHolder(Fragment fragment) {
        this.fragment = fragment;
    }

    public Object generatedComponent() {
        if (component == null) {
            synchronized (this) {
                if (component == null) {
                    Activity host = fragment.getActivity();
                    if (host == null) {
                        throw new IllegalStateException("Hilt Fragments must be attached before creating the component.");
                    }
                    // A rows fragment of the home gets the component that injects its channel publisher.
                    component = fragment instanceof app.core.InjectableFragment
                            ? new app.core.StateHolder2(FragmentComponentImpl.SingletonComponent.get(host).hostRef, new app.core.HostConfig(fragment))
                            : new FragmentComponentImpl(host);
                }
            }
        }
        return component;
    }

    // Unwraps context wrappers until an Activity is found; null when there is none.
    public static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
