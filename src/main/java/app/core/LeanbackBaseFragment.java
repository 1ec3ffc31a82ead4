/*
 * The base of the leanback screens: it keeps the fragment's root view once created, the title
 * view bound into it, and the pair of scenes (transitionPair) that show or hide the title, with
 * transitionRunning telling which of them ran last.
 */
package app.core;

import android.os.Bundle;
import android.transition.Scene;
import android.view.View;
import android.view.ViewGroup;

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
        // With a title and a root to hold the scenes: the reverse scene shows the title, the
        // forward scene hides it, and the frame's focus search steers between title and root.
        final View title = titleView;
        if (title != null && view instanceof ViewGroup) {
            PreferenceEditor pair = new PreferenceEditor();
            Scene shown = new Scene((ViewGroup) view), hidden = new Scene((ViewGroup) view);
            shown.setEnterAction(() -> title.setVisibility(View.VISIBLE));
            hidden.setEnterAction(() -> title.setVisibility(View.INVISIBLE));
            pair.reverseScene = shown;
            pair.forwardScene = hidden;
            pair.focusSearchListener = new ServiceAdapter(1, new KeyguardPieChart(title, view));
            transitionPair = pair;
        }
    }

    public void bindTitle(View titleView) {
        this.titleView = titleView;
    }
}
