/*
 * Handles the keyboard action of a text field, choosing one of four screens by type and casting
 * target to that screen. Types 0 and 2 react only to actionId 2 or 6, or to a key event with code
 * 66 and action 0. The default type reacts to actionId 3 or 6, or to code 66 with action 1. Type 1
 * handles every action. Returning false leaves the event to the view's default handling, while
 * true consumes it. Any throwable is rethrown unchanged through sneakyThrow.
 */
package app.core;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.net.URLEncoder;
import java.util.regex.Pattern;

import tss.t.tslauncher.browser.BrowserActivity;
import tss.t.tslauncher.ui.apps.ManageFavoritesActivity;
import tss.t.tslauncher.ui.wallpapers.AiWallpaperActivity;

/** TextView.OnEditorActionListener adapter for a lambda; [type] selects the behaviour. */
public final class EditorActionHandler implements TextView.OnEditorActionListener {

    public final int type;
    public final Object target;

    public EditorActionHandler(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
        try {
            switch (type) {
                case 0: {
                    AiWallpaperActivity activity = (AiWallpaperActivity) target;
                    int num = AiWallpaperActivity.initialState;
                    boolean handled = keyEvent != null && keyEvent.getKeyCode() == 66 && keyEvent.getAction() == 0;
                    if (actionId != 2 && actionId != 6 && !handled) {
                        return false;
                    }
                    activity.generate(false);
                    return true;
                }
                case 1: {
                    AssistantPanel panel = (AssistantPanel) target;
                    // Null text is treated as empty. Blank input after trimming is ignored, but
                    // the action is still consumed; non-blank input goes to the controller and the
                    // field is cleared.
                    String strTrim = StringUtils.trim(v.getText() != null ? v.getText().toString() : "").toString();
                    if (strTrim.length() > 0) {
                        ((AssistantCallback) panel.controller).submit(strTrim);
                        v.setText("");
                    }
                    return true;
                }
                case 2: {
                    BrowserActivity browser = (BrowserActivity) target;
                    int num2 = BrowserActivity.NO_FLAGS;
                    boolean handled2 = keyEvent != null && keyEvent.getKeyCode() == 66 && keyEvent.getAction() == 0;
                    if (actionId != 2 && actionId != 6 && !handled2) {
                        return false;
                    }
                    String valueBuildString = StringUtils.trim(v.getText().toString()).toString();
                    if (valueBuildString.length() == 0) {
                        valueBuildString = null;
                    } else if (!AppUtils6.isHttpUrl(valueBuildString)) {
                        boolean zContainsChar = StringUtils.contains(valueBuildString, ' ');
                        if (!zContainsChar && (Pattern.compile("^[\\p{L}\\p{N}-]+(\\.[\\p{L}\\p{N}-]+)+(:\\d+)?([/?#].*)?$").matcher(valueBuildString).matches() || Pattern.compile("^(localhost|\\d{1,3}(\\.\\d{1,3}){3})(:\\d+)?([/?#].*)?$").matcher(valueBuildString).matches())) {
                            valueBuildString = "https://".concat(valueBuildString);
                        } else {
                            // Anything else becomes a web search; URLEncoder turns cats and dogs
                            // into cats+and+dogs. Its checked encoding exception is why the catch
                            // rethrows throwables as they are.
                            valueBuildString = StringFormat.concat("https://www.google.com/search?q=", URLEncoder.encode(valueBuildString, "UTF-8"));
                        }
                    }
                    // Blank input loads nothing but still consumes the action.
                    if (valueBuildString != null) {
                        Object systemService = browser.getSystemService("input_method");
                        InputMethodManager inputMethodManager = systemService instanceof InputMethodManager ? (InputMethodManager) systemService : null;
                        if (inputMethodManager != null) {
                            // The keyboard is hidden before loading, and focus then moves to the
                            // web view when one exists.
                            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        }
                        browser.loadUrl(valueBuildString);
                        View view = browser.web;
                        if (view != null) {
                            view.requestFocus();
                        }
                    }
                    return true;
                }
                default: {
                    ManageFavoritesActivity favorites = (ManageFavoritesActivity) target;
                    RegexPattern idPattern = ManageFavoritesActivity.diacriticPattern;
                    boolean handled3 = keyEvent != null && keyEvent.getKeyCode() == 66 && keyEvent.getAction() == 1;
                    if (actionId != 3 && actionId != 6 && !handled3) {
                        return false;
                    }
                    Object systemService2 = favorites.getSystemService("input_method");
                    InputMethodManager inputMethodManager2 = systemService2 instanceof InputMethodManager ? (InputMethodManager) systemService2 : null;
                    if (inputMethodManager2 != null) {
                        inputMethodManager2.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                    // Any pending searchRunnable on mainHandler is dropped and the filter is
                    // applied at once, so a delayed run does not repeat it.
                    favorites.mainHandler.removeCallbacks(favorites.searchRunnable);
                    favorites.applyFilter();
                    if (!favorites.filteredApps.isEmpty()) {
                        RecyclerView recyclerView = favorites.addGrid;
                        if (recyclerView == null) {
                            AppHelpers2.throwUninitialized("addGrid");
                            throw null;
                        }
                        // Focus moves to the first card only when the filter left results.
                        favorites.focusCardAt(recyclerView, 0);
                    }
                    return true;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /** Rethrows the given throwable unchanged, including checked exceptions. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
