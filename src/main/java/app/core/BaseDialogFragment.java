/*
 * Base of the launcher's dialog fragments: androidx's DialogFragment with the dialog it shows and
 * the listener told of a dismiss kept in fields that subclasses and posted tasks read.
 */
package app.core;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public class BaseDialogFragment extends DialogFragment {
    public Dialog dialog;
    public DialogInterface.OnDismissListener dismissListener = this;

    /** Shows the dialog as its content alone: no title and no frame around it. */
    public final void initStyle() {
        setStyle(STYLE_NO_FRAME, 0);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        this.dialog = super.onCreateDialog(savedInstanceState);
        return this.dialog;
    }
}
