/*
 * Forwards focus changes to one of two screens, chosen by mode. Mode 0 treats target as a
 * KidsHomeFragment and records position as its focused column when focus arrives. Any other mode
 * treats target as a ManageFavoritesActivity, selects the tab at position on focus gain and
 * refreshes the tabs on every change.
 */
package app.core;

import android.view.View;

import java.util.List;

import tss.t.tslauncher.ui.apps.ManageFavoritesActivity;

/** Small shared [View.OnFocusChangeListener] types. */
public final class FocusListener implements View.OnFocusChangeListener {
    /**
     * 0 selects the KidsHomeFragment branch and every other value selects the
     * ManageFavoritesActivity branch. If target is not of the matching type, the cast throws
     * ClassCastException.
     */
    public final int mode;
    public final Object target;
    public final int position;

    public FocusListener(int position, int mode, Object target) {
        this.mode = mode;
        this.target = target;
        this.position = position;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        int mode = this.mode;
        int position = this.position;
        Object target = this.target;
        switch (mode) {
            case 0:
                KidsHomeFragment fragment = (KidsHomeFragment) target;
                if (hasFocus) {
                    fragment.focusColumnIndex = position;
                    return;
                } else {
                    // Losing focus leaves focusColumnIndex at the last focused column.
                    List list = KidsHomeFragment.netflixKeywords;
                    return;
                }
            default:
                ManageFavoritesActivity activity = (ManageFavoritesActivity) target;
                RegexPattern diacriticPattern = ManageFavoritesActivity.diacriticPattern;
                if (hasFocus) {
                    activity.selectTab(position);
                }
                // Runs on both focus gain and loss, so the tab display follows focus leaving as
                // well.
                activity.updateTabs();
                return;
        }
    }
}
