/*
 * The parts of leanback's SearchBar that it keeps to its own package: its handler, its auto-start
 * flag for speech recognition, the soft keyboard hide and the redraw for a focus change. The app's
 * search bar focus listener (app.core.SearchFocusListener) works through them.
 */
package androidx.leanback.widget;

import android.os.Handler;

public final class SearchBarInternals {
    private SearchBarInternals() {
    }

    public static Handler handler(SearchBar bar) {
        return bar.mHandler;
    }

    public static boolean autoStartRecognition(SearchBar bar) {
        return bar.mAutoStartRecognition;
    }

    public static void setAutoStartRecognition(SearchBar bar, boolean autoStart) {
        bar.mAutoStartRecognition = autoStart;
    }

    public static void hideNativeKeyboard(SearchBar bar) {
        bar.hideNativeKeyboard();
    }

    public static void updateUi(SearchBar bar, boolean hasFocus) {
        bar.updateUi(hasFocus);
    }
}
