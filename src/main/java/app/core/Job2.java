/*
 * ManageFavoritesActivity's debounced search: TextWatcherAdapter reposts it on each edit, and
 * once it runs it filters the app list by the query typed so far.
 */
package app.core;

import tss.t.tslauncher.ui.apps.ManageFavoritesActivity;

public final class Job2 implements Runnable {
    public final ManageFavoritesActivity activity;

    public Job2(ManageFavoritesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.applyFilter();
    }
}
