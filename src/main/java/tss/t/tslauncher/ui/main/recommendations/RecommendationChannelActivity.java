/*
 * Hosts a fragment container and, during creation, ties itself to a view model obtained through
 * the activity component holder. onCreate calls injectViewModel, which runs super.onCreate and
 * fetches the view model from the host's store. It keeps that view model's ResultHolder and fills
 * the holder's payload with the default creation extras if the payload is empty. onCreate then
 * inflates the container layout, and onDestroy clears the payload again.
 */
package tss.t.tslauncher.ui.main.recommendations;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentContainerView;

import common.ActivityComponentHolder;
import app.core.AppLocaleManager;
import app.core.BaseActivity;
import app.core.ClassLogger;
import common.ClassRef;
import common.ContextReadyCallback;
import common.GeneratedComponentOwner;
import common.LateinitChecks;
import app.core.MultiRoleHolder;
import app.core.ResultHolder;
import common.RetainedViewModel;
import app.core.CommonUtils2;
import common.ViewModelHost;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import tss.t.tslauncher.tv.R;

public final class RecommendationChannelActivity extends BaseActivity implements GeneratedComponentOwner {
    /**
     * Taken from the view model in the store, so it can outlive this activity instance; onDestroy
     * only clears its payload.
     */
    public ResultHolder savedStateHolder;
    public MultiRoleHolder binding;
    public volatile ActivityComponentHolder componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public RecommendationChannelActivity() {
        // Registered in the constructor so the callback runs as soon as a context is available
        // during creation.
        addOnContextAvailableListener(new ContextReadyCallback(this, 1));
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        // The density override is applied to the base context before super, so every resource
        // lookup in this activity uses it.
        super.attachBaseContext(AppLocaleManager.applyDensityOverride(newBase));
    }

    public final ActivityComponentHolder getActivityComponent() {
        // Double-checked locking on componentLock; the volatile field makes the finished holder
        // visible to other threads.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null)
                    componentManager = new ActivityComponentHolder(this, 0);
            }
        }
        return componentManager;
    }

    @Override
    public Object generatedComponent() {
        return getActivityComponent().generatedComponent();
    }

    // Sets up the retained state holder before the first injection.
    public final void injectViewModel(Bundle savedInstanceState) {
        // super.onCreate is called here, not in onCreate, so the view model is fetched only after
        // the base class is set up.
        super.onCreate(savedInstanceState);
        ActivityComponentHolder hiltInternalFactoryFactory = (ActivityComponentHolder) getActivityComponent().owner;
        ViewModelHost host = hiltInternalFactoryFactory.host;
        BaseActivity activity = (BaseActivity) hiltInternalFactoryFactory.owner;
        MultiRoleHolder factory = new MultiRoleHolder(activity);

        ViewModelProvider delegateFactory = new ViewModelProvider(host.viewModelStore(), ViewModelProvider.NewInstanceFactory.getInstance(), host.defaultCreationExtras());

        // The store key is built from the qualified class name, so every call gets the same
        // instance back; anonymous classes have no such name and are rejected.
        ClassRef viewModelClass = ClassLogger.classOf(RetainedViewModel.class);
        String qualifiedName = viewModelClass.qualifiedName();
        if (qualifiedName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        ResultHolder resultHolder = delegateFactory.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), RetainedViewModel.class).holder;
        savedStateHolder = resultHolder;
        // Only an empty payload is filled, because onDestroy clears it; each new activity instance
        // therefore stores its own creation extras.
        if ((CreationExtras) resultHolder.payload == null) {
            CreationExtras creationExtras2 = getDefaultViewModelCreationExtras();
            CommonUtils2.checkState("setExtras should only be called for an Activity that extends ComponentActivity",
                    resultHolder.failed);
            resultHolder.payload = creationExtras2;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        injectViewModel(savedInstanceState);

        View inflate = LayoutInflater.from(this).inflate(R.layout.activity_recommendation_channel, null, false);
        // The layout root must be a FragmentContainerView, because it is cast and used as the
        // content view.
        if (inflate == null) {
            throw new NullPointerException("rootView");
        }
        FragmentContainerView containerView = (FragmentContainerView) inflate;
        this.binding = new MultiRoleHolder(containerView, containerView);
        setContentView(containerView);
        MultiRoleHolder binding = this.binding;
        // binding was assigned just above, so this branch is not taken.
        if (binding == null) {
            LateinitChecks.throwUninitialized("binding");
            throw null;
        }
        ((FragmentContainerView) binding.target).getFragment();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ResultHolder savedStateHolder = this.savedStateHolder;
        if (savedStateHolder != null) {
            // Clearing the payload drops this destroyed activity's extras from the longer-lived
            // holder; the next onCreate refills it.
            savedStateHolder.payload = null;
        }
    }
}
