/*
 * Maps an integer action code to one FocusController call, so one Task3 object can be built per
 * code and run later through invoke; the fragment is held for the object's whole lifetime and is
 * used only when invoke runs.
 */
package app.core;

import android.view.View;

public final class ViewAction implements Task3 {
    public final int action;
    public final FocusController fragment;

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0: {
                this.fragment.openLayoutSettings();
                break;
            }
            case 1: {
                this.fragment.openLayoutPicker();
                break;
            }
            case 2: {
                final FocusController obj = this.fragment;
                obj.handleBack();
                obj.openAllApps();
                break;
            }
            case 3: {
                final FocusController studioFragment = this.fragment;
                // Case 3 shows the item menu for the focused view only when handleBack returns
                // false, and reports true whether or not a menu was opened.
                if (!studioFragment.handleBack()) {
                    final View root = studioFragment.root;
                    if (root == null) {
                        AppHelpers2.throwUninitialized("root");
                        throw null;
                    }
                    studioFragment.showItemMenu(root.findFocus());
                }
                return true;
            }
            // Any code outside 0 to 3, negative ones included, only hides the overlay.
            default: {
                this.fragment.handleBack();
                break;
            }
        }
        return Unit.instance;
    }

    public ViewAction(final FocusController fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }
}
