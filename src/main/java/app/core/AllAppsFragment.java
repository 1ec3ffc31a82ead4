/*
 * Hosts an AddAppsFragment grid as a child fragment inside a full-screen, transparent dialog. lin
 * reads the mode and request code from the arguments. bow then reuses the child found under the
 * tag "add_apps_grid", or creates and commits one carrying those values plus the selected package
 * list. bow binds the toggle callback only in mode 1. lax unbinds that callback, and pad clears
 * the held references.
 */
package app.core;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import java.util.ArrayList;

import app.core.Ix;
import kotlin.Pair;
import app.core.Kb;
import androidx.core.os.BundleKt;
import app.core.YH;
import tss.t.tslauncher.tv.R;
import tss.t.tslauncher.ui.modern.AppRepo;

public final class AllAppsFragment extends Ix {
    public AddAppsFragment appsGrid;
    public int requestCode = -1;
    public AppListManager repo;
    public int mode;

    @Override
    public final void bom() {
        super.bom();
        Dialog dialog = this.j;
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout(-1, -1);
                window.setBackgroundDrawable(new ColorDrawable(0));
                // Flag 2 is FLAG_DIM_BEHIND, so nothing dims behind the transparent window.
                window.clearFlags(2);
            }
        }
    }

    @Override
    public final void bow(View view, Bundle bundle) {
        AddAppsFragment addAppsFragment;
        // Looking up the tag first means a child already present under it is reused rather than
        // added a second time.
        androidx.fragment.app.Fragment existingFragment = li().findFragmentByTag("add_apps_grid");
        if (existingFragment instanceof AddAppsFragment) {
            addAppsFragment = (AddAppsFragment) existingFragment;
        } else {
            addAppsFragment = null;
        }
        if (addAppsFragment == null) {
            addAppsFragment = new AddAppsFragment();

            int mode = this.mode;
            int requestCode = this.requestCode;
            Pair modeArg = new Pair("extra:mode_add_remove", Integer.valueOf(mode));
            Pair requestCodeArg = new Pair("extra:request_code", Integer.valueOf(requestCode));
            Bundle bndl = IIl;
            ArrayList<String> availablePkg = bndl != null ? bndl.getStringArrayList("extra:selected_pkg_name") : null;
            // The selected package list is forwarded from this fragment's own arguments, or null
            // when it has none.
            addAppsFragment.setArguments(BundleKt.bundleOf(modeArg, requestCodeArg, new Pair("extra:selected_pkg_name", availablePkg)));

            Kb transaction = new Kb(this.li());
            transaction.o(R.id.main_apps_fragment, addAppsFragment, "add_apps_grid");
            transaction.Il();
        }
        // in add/remove mode the grid reports toggled apps back to this fragment
        addAppsFragment.onAddAppToRowListener = this.mode == 1
                ? new BoundMethodReference(1, this, AllAppsFragment.class, "onToggleApp", "onToggleApp(Ltss/t/tslauncher/ui/modern/AppRepo$App;)V", 0, 0, 0)
                : null;
        // The callback is reassigned on every call, so a reused child is rebound to this instance,
        // or cleared when mode is not 1.
        this.appsGrid = addAppsFragment;
    }

    /** An app picked in add/remove mode goes back to the screen that asked, with its request code. */
    public final void onToggleApp(AppRepo.App app) {
        GridAddResultHelper.returnSelectedApp(requireActivity(), this.requestCode, app.getPackage(), app.getName(), app.getIcon());
    }

    @Override
    public final View lan(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.activity_all_apps, viewGroup, false);
    }

    @Override
    public final void lax() {
        AddAppsFragment addAppsFragment = this.appsGrid;
        if (addAppsFragment != null) {
            // Clears the callback bound in bow before super.lax runs.
            addAppsFragment.onAddAppToRowListener = null;
        }
        this.appsGrid = null;
        super.lax();
    }

    @Override
    public final void lin(Bundle bundle) {
        super.lin(bundle);
        job();
        // The value stays -1 only without arguments; a bundle that lacks the key yields 0 from
        // getInt.
        requestCode = this.IIl != null ? this.IIl.getInt("extra:request_code") : -1;
        // Mode 1 is the add/remove mode that binds the toggle callback in bow. Any other value,
        // including 0 from a missing key, leaves the callback unbound.
        this.mode = this.IIl != null ? this.IIl.getInt("extra:mode_add_remove") : 0;
    }

    @Override
    public final void pad() {
        this.appsGrid = null;
        this.repo = null;
        super.pad();
    }
}
