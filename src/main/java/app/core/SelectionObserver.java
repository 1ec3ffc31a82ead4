package app.core;

public final class SelectionObserver extends ListChangeCallback {
    public final FocusState host;
    /**
     * The code that registers this observer must set this to true. Otherwise the unregister step
     * below is skipped.
     */
    public boolean registered;

    public SelectionObserver(final FocusState helper) {
        this.host = helper;
        this.registered = false;
    }

    @Override
    public final void onChanged() {
        if (this.registered) {
            // The flag is cleared before unregistering, so a later callback does not try to
            // unregister a second time.
            this.registered = false;
            this.host.adapter.observable.unregisterObserver(this);
        }

        // The grid view may not exist yet; the selection is applied only once it does.
        if (this.host.gridView != null) {
            this.host.gridView.setSelectedPosition(this.host.selectedPosition);
        }
    }

    @Override
    public final void onRangeChanged(int startPosition, int itemCount) {
        if (this.registered) {
            this.registered = false;
            this.host.adapter.observable.unregisterObserver(this);
        }

        if (this.host.gridView != null) {
            this.host.gridView.setSelectedPosition(this.host.selectedPosition);
        }
    }
}
