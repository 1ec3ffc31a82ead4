/*
 * Base of the dialog fragments that build their dialog in boh (androidx's DialogFragment). A
 * subclass that clears showsDialog there has the fragment stop showing it as a dialog.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public abstract class BaseDialogFragment1 extends DialogFragment {
    public boolean showsDialog = true;

    public Dialog boh() {
        return super.onCreateDialog(null);
    }

    public final Context hostContext() {
        return getContext();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = boh();
        setShowsDialog(this.showsDialog);
        return dialog;
    }
}
