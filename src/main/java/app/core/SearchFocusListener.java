/*
 * Focus listener for a leanback SearchBar whose behaviour depends on mode; both modes end by
 * passing the new focus state to lI. Mode 0 posts a SearchBarTask to llI on gaining focus, and on
 * losing it calls hideSoftInputFromWindow with lo's window token. Other modes make that call on
 * gaining focus and call I() on losing it.
 */
package app.core;

import android.view.View;

import androidx.leanback.widget.SearchBar;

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
               searchBar.llI.post(new SearchBarTask(searchBar, 1));
            } else {
               searchBar.l01.hideSoftInputFromWindow(searchBar.lo.getWindowToken(), 0);
            }

            searchBar.lI(hasFocus);
            break;
         default:
            if (hasFocus) {
               searchBar.l01.hideSoftInputFromWindow(searchBar.lo.getWindowToken(), 0);
               // o1l is cleared after l(), so later focus gains skip that call until the flag is
               // set again.
               if (searchBar.o1l) {
                  searchBar.l();
                  searchBar.o1l = false;
               }
            } else {
               searchBar.I();
            }

            searchBar.lI(hasFocus);
      }
   }
}
