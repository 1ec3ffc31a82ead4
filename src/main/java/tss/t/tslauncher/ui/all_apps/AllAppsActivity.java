/*
 * Hosts the apps grid fragment. Depending on the mode from the launching intent, it wires the
 * fragment's pick callback so that a chosen app goes back to the caller under the requested code.
 * onCreate and onNewIntent both read the mode and request-code extras, with fallbacks of 0 and
 * 100000. attachAppsFragment then reuses the fragment found by its tag or creates one with those
 * values as arguments. updateAddAppCallback has to run after appsFragment is set, and onDestroy
 * clears the listener so the fragment keeps no reference back to this activity.
 */
package tss.t.tslauncher.ui.all_apps;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;

import app.core.AddAppsFragment;
import app.core.AppLocaleManager;
import app.core.BaseActivity;
import app.core.Coroutines;
import app.core.ReturnAppResultTaskKt;
import app.core.Unit;
import kotlin.Pair;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import tss.t.tslauncher.tv.R;
import tss.t.tslauncher.ui.modern.AppRepo;

/**
 * AllAppsActivity hosts the apps grid fragment for the launcher.
 *
 * In add/remove mode 1, picking an app in the grid is passed to {@link #onAddAppToRow}.
 */
public final class AllAppsActivity extends BaseActivity {
    /** The mode without adding or removing (addRemoveMode's default). */
    public static final int NO_MODE = 0;

    public AddAppsFragment appsFragment;
    public int addRemoveMode;
    /**
     * The initial value equals the fallback used when the intent has no request-code extra.
     */
    public int requestCode = 100000;

    @Override
    public void attachBaseContext(Context newBase) {
        // The density override wraps the base context before super receives it, so every resource
        // lookup in this activity uses the overridden metrics.
        super.attachBaseContext(AppLocaleManager.applyDensityOverride(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_apps);

        Intent intent = getIntent();
        // With a null intent the mode stays 0, and in that mode no pick listener is attached.
        addRemoveMode = intent != null ? intent.getIntExtra("extra:mode_add_remove", 0)
                : 0;
        requestCode = intent != null ? intent.getIntExtra("extra:request_code",
                100000)
                                     : 100000;

        attachAppsFragment(false);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return these new extras instead of the ones the
        // activity was first started with.
        setIntent(intent);
        final int previousMode = addRemoveMode;
        final int previousRequestCode = requestCode;
        addRemoveMode = intent.getIntExtra("extra:mode_add_remove", 0);
        requestCode = intent.getIntExtra("extra:request_code", 100000);
        // Re-attach only when mode or request code changes.
        if (previousMode != addRemoveMode || previousRequestCode != requestCode) {
            // The fragment's arguments are fixed when it is created, so a changed value needs a
            // new one. For example, going from mode 0 to mode 1 builds a fresh fragment with the
            // new arguments.
            attachAppsFragment(true);
        } else {
            // When both values are unchanged the current fragment is kept, and only its listener
            // is set again for the current mode.
            updateAddAppCallback();
        }
    }

    @Override
    public void onDestroy() {
        if (appsFragment != null) {
            appsFragment.onAddAppToRowListener = null;
        }
        appsFragment = null;
        super.onDestroy();
    }

    /**
     * Attaches the apps grid fragment with the selected mode and request code,
     * reusing the existing one unless {@code replace} is set.
     */
    public void attachAppsFragment(boolean replace) {
        AddAppsFragment target = null;
        // Only reuse the existing instance if not replacing
        if (!replace) {
            // After the activity is recreated, the fragment manager can already hold the grid
            // under this tag, and reusing it avoids adding a second copy.
            Fragment existing = getSupportFragmentManager().findFragmentByTag("all_apps_grid");
            if (existing instanceof AddAppsFragment) {
                target = (AddAppsFragment) existing;
            }
        }
        if (target == null) {
            target = new AddAppsFragment();
            target.setArguments(BundleKt.bundleOf(new Pair<>("extra:mode_add_remove",
                                    addRemoveMode),
                            new Pair<>("extra:request_code",
                                    requestCode)));
            // commitNowAllowingStateLoss runs the transaction at once, so the fragment is attached
            // before the listener is set below. It also does not throw if the state has already
            // been saved.
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.main_apps_fragment, target, "all_apps_grid")
                    .commitNowAllowingStateLoss();
        }

        appsFragment = target;
        updateAddAppCallback();
    }

    public void updateAddAppCallback() {
        if (appsFragment != null) {
            // Only mode 1 forwards picks; every other mode clears the listener, so selections
            // there return nothing.
            if (addRemoveMode == 1) {
                appsFragment.onAddAppToRowListener = app -> {
                    onAddAppToRow((AppRepo.App) app);
                    return Unit.instance;
                };
            } else {
                appsFragment.onAddAppToRowListener = null;
            }
        }
    }

    private void onAddAppToRow(AppRepo.App app) {
        // The row's store takes the app by request code (100000, for none, writes nothing), then
        // the package goes back with that request code and the screen closes.
        Coroutines.launch(Coroutines.lifecycleScope(this), null, 0, (Function2<Object, Object, Object>)
                (scope, completion) -> ReturnAppResultTaskKt.returnAppResult(this, app.getPackage(), (Continuation) completion), 3);
    }

}
