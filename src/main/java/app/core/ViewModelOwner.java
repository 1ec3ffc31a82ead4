/*
 * Gives a BaseFragment its own lifecycle registry and saved-state controller, created lazily on
 * the first call to getLifecycle, getSavedStateRegistry or getViewModelStoreOwner. The lifecycle
 * callback runs once, at that first creation. getDefaultViewModelCreationExtras collects the
 * application, the fragment, this owner and the arguments for model creation.
 */
package app.core;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.MutableCreationExtras;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;

public final class ViewModelOwner implements StateRegistryOwner, ModelStoreOwner {
    public final Fragment owner;
    public final ViewModelStore viewModelStoreOwner;
    public final TaskRunnable3 lifecycleCallback;
    /**
     * Holds the Lifecycle3 created by ensureInitialized, and is null before that.
     */
    public Lifecycle3 viewModelStore = null;
    public StateRegistryController savedStateController = null;

    public ViewModelOwner(Fragment owner, ViewModelStore vmStoreOwner,
                          TaskRunnable3 lifecycleCallback) {
        this.owner = owner;
        this.viewModelStoreOwner = vmStoreOwner;
        this.lifecycleCallback = lifecycleCallback;
    }

    public final void ensureInitialized() {
        if (this.viewModelStore == null) {
            Lifecycle3 lifecycleRegistry = new Lifecycle3(this);
            // The field is assigned before performAttach and the callback run. A call back into
            // getLifecycle from either one then sees it set and does not create a second registry.
            this.viewModelStore = lifecycleRegistry;
            StateRegistryController savedStateRegistry = new StateRegistryController(this, new TaskRunner(25, this));
            this.savedStateController = savedStateRegistry;
            savedStateRegistry.performAttach();
            lifecycleCallback.run();
        }
    }

    @Override public final Lifecycle3 getLifecycle() {
        this.ensureInitialized();
        return this.viewModelStore;
    }

    /**
     * viewModelStore must already have been set by ensureInitialized, because this method does not
     * call it.
     */
    public final void addLifecycleObserver(ItemCallback2 observer) {
        viewModelStore.addObserver(observer);
    }

    @Override public final StateRegistry getSavedStateRegistry() {
        this.ensureInitialized();
        return (StateRegistry) this.savedStateController.savedStateRegistry;
    }

    @Override public final MutableCreationExtras getDefaultViewModelCreationExtras() {
        Fragment fragment = owner;
        Context appContext = fragment.requireContext().getApplicationContext();
        Application app = null;
        Context wrapped = appContext;
        // Unwraps the base contexts until an Application is found. If the chain ends first, app
        // stays null and the application key is left out.
        while (wrapped instanceof ContextWrapper) {
            if (wrapped instanceof Application) {
                app = (Application) wrapped;
                break;
            }
            wrapped = ((ContextWrapper) wrapped).getBaseContext();
        }
        MutableCreationExtras extras = new MutableCreationExtras();
        if (app != null) {
            extras.set(ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY, app);
        }
        extras.set(Coroutines.FRAGMENT_KEY, fragment);
        extras.set(Coroutines.OWNER_KEY, this);
        Bundle args = fragment.getArguments();
        // Arguments are added only when present, so null arguments leave the key unset.
        if (args != null) {
            extras.set(Coroutines.ARGS_KEY, args);
        }
        return extras;
    }

    @Override public final ViewModelStore getViewModelStoreOwner() {
        this.ensureInitialized();
        return this.viewModelStoreOwner;
    }
}
