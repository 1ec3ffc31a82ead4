/*
 * Runnable that calls restoreFocus on the controller's root according to mode. Mode 0 passes the
 * stored tag together with the layout's fallback focus key. Any other mode passes the tag as both
 * arguments. The root and layout are read when run() executes, not when the task is built.
 */
package app.core;

public final class JobUpdateTask implements Runnable {
    public final FocusController root;
    public final String tag;

    public JobUpdateTask(FocusController root, String tag, int mode) {
        this.mode = mode;
        this.root = root;
        this.tag = tag;
    }

    public final int mode;

    @Override
    public final void run() {
        switch (mode) {
            case 0 -> {
                var root = this.root;
                var tag = root.root;
                // The root must be set before the task runs; a null fails through
                // throwUninitialized with the field named "root".
                if (tag == null) {
                    Checks.throwUninitialized("root");
                    throw null;
                }
                String label;
                var layout = root.layout;
                // The layout is required only in mode 0, and its fallback key is read at run time, so it
                // reflects the key current at that moment.
                if (layout == null) {
                    Checks.throwUninitialized("layout");
                    throw null;
                }
                label = layout.fallbackFocusKey();
                tag.restoreFocus(this.tag, label);
            }
            default -> {
                var root = this.root.root;
                if (root == null) {
                    Checks.throwUninitialized("root");
                    throw null;
                }
                var title = tag;
                // With tag "home", this calls restoreFocus("home", "home").
                root.restoreFocus(title, title);
            }
        }
    }
}
