/*
 * Focus listener for a leanback SearchBar whose behaviour depends on mode; both modes end by
 * passing the new focus state to the bar's updateUi. Mode 0 posts a SearchBarTask to the bar's
 * handler on gaining focus, and on losing it hides the soft keyboard. Other modes hide it on
 * gaining focus and stop speech recognition on losing it.
 */
package app.core;

import android.view.View;

import androidx.leanback.widget.SearchBar;
import androidx.leanback.widget.SearchBarInternals;

public final class SearchFocusListener implements View.OnFocusChangeListener {

   public final int mode;
   public final SearchBar bar;

   public SearchFocusListener(SearchBar bar, int mode) {
      this.mode = mode;
      this.bar = bar;
   }

   @Override
   public final void onFocusChange(View view, boolean hasFocus) {
      int currentMode = this.mode;
      SearchBar searchBar = this.bar;
      switch (currentMode) {
         case 0:
            if (hasFocus) {
               SearchBarInternals.handler(searchBar).post(new SearchBarTask(searchBar, 1));
            } else {
               SearchBarInternals.hideNativeKeyboard(searchBar);
            }

            SearchBarInternals.updateUi(searchBar, hasFocus);
            break;
         default:
            if (hasFocus) {
               SearchBarInternals.hideNativeKeyboard(searchBar);
               // The auto-start flag is cleared after startRecognition, so later focus gains skip
               // that call until the flag is set again.
               if (SearchBarInternals.autoStartRecognition(searchBar)) {
                  searchBar.startRecognition();
                  SearchBarInternals.setAutoStartRecognition(searchBar, false);
               }
            } else {
               searchBar.stopRecognition();
            }

            SearchBarInternals.updateUi(searchBar, hasFocus);
      }
   }
}
