/*
 * Rows fragment base that supplies dependency injection. On attach it wraps the host context once in an
 * AppContext, then injects its fields once from a lazily built FragmentComponentHolder. getContext and
 * the layout inflater both hand out that wrapped context, so views and lookups see the component
 * context, not the raw host.
 */
package app.core;

import androidx.leanback.app.RowsSupportFragment;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

public abstract class InjectableFragment extends RowsSupportFragment implements ComponentProvider {
    public boolean contextAttached;
    public AppContext componentContext;
    public volatile common.FragmentComponentHolder componentManager;
    public final Object lock;
    public boolean injected;

    public InjectableFragment() {
        this.contextAttached = false;
        this.lock = new Object();
        this.injected = false;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Attaching again is allowed only with the same activity; a different context fails this
        // check, because the cached wrapper would still point at the old one.
        CommonUtils2.checkState("onAttach called multiple times with different Context! Hilt Fragments should not be retained.", this.componentContext == null || common.FragmentComponentHolder.findActivity(this.componentContext) == activity);
        initContext();
        inject();
    }

    public final void initContext() {
        // The wrapper is built only on first use; later calls keep the same AppContext, and
        // contextAttached records whether the base context passed ContextValidator.
        if (this.componentContext == null) {
            this.componentContext = new AppContext(super.getContext(), this);
            this.contextAttached = ContextValidator.validate(super.getContext());
        }
    }

    public final void inject() {
        // The injected flag makes the two attach paths inject only once. The cast means the
        // concrete subclass must be HomeFragment, or the assignment throws ClassCastException.
        if (!this.injected) {
            this.injected = true;
            ((HomeFragment) this).publisher = (ChannelsState) ((StateHolder2) ((Lifecycle2) generatedComponent())).owner.channelsStateProvider.get();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this fragment get the AppContext wrapper, not the host context,
        // themed with HomeFragment's defaultStyle (its rows grid leads UP out of the first row).
        layoutInflater = layoutInflater.cloneInContext(new android.view.ContextThemeWrapper(layoutInflater.getContext(), ((HomeFragment) this).getDefaultStyle()));
        return layoutInflater.cloneInContext(new AppContext(layoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field plus the lock ensure only one
        // FragmentComponentHolder is created, even when threads race here.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new common.FragmentComponentHolder(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Before attach, when there is no base context and validation never ran, the fragment
        // reports no context instead of building a wrapper.
        if (super.getContext() == null && !this.contextAttached) {
            return null;
        }
        initContext();
        return this.componentContext;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        inject();
    }
}
