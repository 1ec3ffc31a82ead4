/*
 * Shows a full-screen dialog that embeds a recommendations fragment in its child container and
 * sets a focus-search listener on the browser frame. Both onAttach overloads build a wrapped
 * context once and then run a single injection lookup, guarded by the injected flag. The component
 * holder is created lazily under a lock. getContext and onGetLayoutInflater both hand out the
 * wrapped context, so views and callers see it instead of the raw host context.
 */
package tss.t.tslauncher.ui.main.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.leanback.widget.BrowseFrameLayout;

import app.core.AppContext;
import app.core.BaseDialogFragment;
import app.core.ChannelsState;
import app.core.LockObject;
import app.core.ContextValidator;
import common.FragmentComponentHolder;
import common.FragmentComponentImpl;
import androidx.fragment.app.FragmentManager;
import common.GeneratedComponentOwner;
import common.InjectedService;
import common.RecommendationChannelsFragmentInjector;
import app.core.RecommendationFragment;
import app.core.CommonUtils2;
import app.core.Kb;

import tss.t.tslauncher.tv.R;

public final class RecommendationChannelsFragment extends BaseDialogFragment implements GeneratedComponentOwner {
    /**
     * Created once from super.getContext(), and later returned by getContext and used by onAttach
     * to check which activity it belongs to.
     */
    public AppContext componentContext;
    /**
     * Volatile so the double-checked lock in generatedComponent publishes a fully built holder to
     * other threads.
     */
    public volatile FragmentComponentHolder componentManager;
    /**
     * When true, getContext returns the wrapper even while super.getContext() is null.
     */
    public boolean disableGetContextFix = false;
    public final Object componentManagerLock = new Object();
    /**
     * Never reset, so whichever onAttach overload runs first does the lookup and the other skips
     * it.
     */
    public boolean injected = false;

    /**
     * Later calls keep the first wrapper, which is why onAttach(Activity) rejects an attach to a
     * different activity.
     */
    public final void initializeComponentContext() {
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = new AppContext(context, this);
            disableGetContextFix = ContextValidator.isFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        AppContext componentContext = this.componentContext;
        // Passes on the first attach, when no wrapper exists yet, or when reattached to the same
        // activity; a different activity fails the check.
        CommonUtils2.checkState("onAttach called multiple times with different Context! Hilt Fragments should not be retained.",
                componentContext == null || FragmentComponentHolder.findActivity(componentContext) == activity);
        initializeComponentContext();
        if (!injected) {
            injected = true;
            // Resolves the injected dependency; the instance itself is not kept.
            InjectedService service = (InjectedService) ((FragmentComponentImpl) (RecommendationChannelsFragmentInjector) generatedComponent()).singletonComponent.serviceProvider.get();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The dialog can be null, and its window can be null too; in either case the layout call
        // is skipped.
        Dialog dialog = this.dialog;
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Let the dialog fill the whole screen
                window.setLayout(-1, -1);
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        RecommendationFragment recommendationsFragment = new RecommendationFragment();
        // The grid asks the channels publisher for a sync after each change, in the process scope.
        recommendationsFragment.panel = new ChannelsState(view.getContext(), () -> kotlinx.coroutines.GlobalScope.INSTANCE);
        // Uses the child fragment manager so the embedded fragment's lifecycle follows this dialog
        // fragment.
        FragmentManager fragmentManager = getChildFragmentManager();
        Kb beginTransaction = new Kb(fragmentManager);
        beginTransaction.o(R.id.main_apps_fragment, recommendationsFragment, null);
        beginTransaction.lI(false);
        ((BrowseFrameLayout) view.findViewById(R.id.browser)).setOnFocusSearchListener(
                new LockObject());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // A new wrapper is built for the inflater rather than reusing componentContext, so
        // inflated views resolve through it.
        LayoutInflater cloneInContext = inflater.cloneInContext(
                new AppContext(inflater, this));
        return cloneInContext;
    }

    @Override
    public final Object generatedComponent() {
        // The first check skips locking once the holder exists; the second stops two threads from
        // both creating one.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentHolder(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_recommendation_channels, container, false);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStyle();
    }

    @Override
    public final Context getContext() {
        // Before attach, super.getContext() is null, so this returns null unless the fix flag was
        // set from an earlier attach.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public final void onAttach(Context context) {
        // super runs first so that super.getContext() is non-null when the wrapper is built.
        super.onAttach(context);
        initializeComponentContext();
        if (!injected) {
            injected = true;
            // Resolves the injected dependency; the instance itself is not kept.
            InjectedService service = (InjectedService) ((FragmentComponentImpl) (RecommendationChannelsFragmentInjector) generatedComponent()).singletonComponent.serviceProvider.get();
        }
    }
}
