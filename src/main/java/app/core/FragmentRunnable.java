/*
 * Runnable posted for a fragment activity host: kind 0 invalidates the options menu, and any other
 * kind performs a back press.
 */
package app.core;

public final class FragmentRunnable implements Runnable {
    public final int kind;
    public final FragmentActivityHost host;

    public FragmentRunnable(FragmentActivityHost host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void run() {
        FragmentActivityHost fragmentActivityHost = this.host;
        switch (this.kind) {
            case 0:
                fragmentActivityHost.invalidateOptionsMenu();
                return;
            default:
                // Known failures after the state has been saved or the host is gone are ignored.
                try {
                    FragmentActivityHost.performBackPressed(fragmentActivityHost);
                    return;
                } catch (IllegalStateException e) {
                    // Matches the exact message text, and any other IllegalStateException is
                    // rethrown to the caller.
                    if (!AppHelpers2.equalsNullSafe(e.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                        throw e;
                    }
                    return;
                } catch (NullPointerException e) {
                    // Likewise, only a null-handler failure with this exact message is swallowed;
                    // other null pointer exceptions propagate.
                    if (!AppHelpers2.equalsNullSafe(e.getMessage(), "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference")) {
                        throw e;
                    }
                    return;
                }
        }
    }
}
