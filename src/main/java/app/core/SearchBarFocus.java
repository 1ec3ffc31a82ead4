/*
 * A focus request for a search bar's text field, posted so that it runs after the bar is laid out.
 */
package app.core;

import androidx.leanback.widget.SearchBar;

public final class SearchBarFocus {
    public final SearchBar searchBar;

    public SearchBarFocus(SearchBar searchBar) {
        this.searchBar = searchBar;
    }
}
