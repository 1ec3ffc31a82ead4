/*
 * Presents a list of apps filtered by a search query: setQuery keeps the query, applyFilter keeps
 * the apps whose label or package holds it (ignoring case; an empty query keeps all), refreshList
 * makes the filtered apps the shown list, and listener hears that the shown list changed.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class QueryPresenter {
    public final List<AppInfo3> apps = new ArrayList<>();
    public final List<AppInfo3> filtered = new ArrayList<>();
    public final List<AppInfo3> shown = new ArrayList<>();
    public final RecyclerView.AdapterDataObserver listener;
    public String query = "";

    public QueryPresenter(RecyclerView.AdapterDataObserver listener) {
        this.listener = listener;
    }

    public void setQuery(String query) {
        this.query = query == null ? "" : query.trim();
    }

    public void applyFilter() {
        String needle = this.query.toLowerCase(Locale.ROOT);
        this.filtered.clear();
        for (AppInfo3 app : this.apps) {
            if (needle.isEmpty() || app.label.toLowerCase(Locale.ROOT).contains(needle)
                    || app.packageName.toLowerCase(Locale.ROOT).contains(needle)) {
                this.filtered.add(app);
            }
        }
    }

    public void refreshList() {
        this.shown.clear();
        this.shown.addAll(this.filtered);
    }
}
