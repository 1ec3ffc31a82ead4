/*
 * androidx's DialogFragment under the short names that the all-apps dialog overrides (the same as
 * YH's: lin onCreate, lan onCreateView, bow onViewCreated, bom onStart, lax onDestroyView, pad
 * onDestroy). IIl holds the arguments from onCreate on and j the dialog from onStart on; job makes
 * the dialog frameless, and li is the child fragment manager.
 */
package app.core;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public abstract class Ix extends DialogFragment {
    public Bundle IIl;
    public Dialog j;

    /** Shows the dialog without a frame or title. */
    public final void job() {
        setStyle(DialogFragment.STYLE_NO_FRAME, 0);
    }

    public final FragmentManager li() {
        return getChildFragmentManager();
    }

    public void lin(Bundle savedInstanceState) {
    }

    public View lan(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void bow(View view, Bundle savedInstanceState) {
    }

    public void bom() {
    }

    public void lax() {
    }

    public void pad() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.IIl = getArguments();
        lin(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return lan(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bow(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        this.j = getDialog();
        bom();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        lax();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        pad();
    }
}
