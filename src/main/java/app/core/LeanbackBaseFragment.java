/*
 * The base of the leanback screens: it keeps the fragment's root view once created, the title
 * view bound into it, and the pair of scenes (transitionPair) that show or hide the title, with
 * transitionRunning telling which of them ran last.
 */
package app.core;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

public class LeanbackBaseFragment extends Fragment {
    public View rootView;
    public View titleView;
    public boolean transitionRunning;
    public PreferenceEditor transitionPair;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.rootView = view;
    }

    public void bindTitle(View titleView) {
        this.titleView = titleView;
    }
}
