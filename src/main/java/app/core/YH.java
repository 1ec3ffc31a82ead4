/*
 * androidx's Fragment under the short lifecycle names that some of the app's fragments override:
 * lin is onCreate, lan onCreateView, bow onViewCreated, bom onStart, pal onResume, lap onPause,
 * lax onDestroyView and pad onDestroy. IIl holds the fragment's arguments from onCreate on, and
 * removing is set while a transaction takes the fragment away.
 */
package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class YH extends Fragment {
    public Bundle IIl;
    public boolean removing;

    public void lin(Bundle savedInstanceState) {
    }

    public View lan(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void bow(View view, Bundle savedInstanceState) {
    }

    public void bom() {
    }

    public void pal() {
    }

    public void lap() {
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
        bom();
    }

    @Override
    public void onResume() {
        super.onResume();
        pal();
    }

    @Override
    public void onPause() {
        super.onPause();
        lap();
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
