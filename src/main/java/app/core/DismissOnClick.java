/*
 * A dialog button that only dismisses the dialog.
 */
package app.core;

import android.content.DialogInterface;

public final class DismissOnClick implements DialogInterface.OnClickListener {
    public final int kind;

    public DismissOnClick(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
