/*
 * A dialog button that runs its action after the dialog is dismissed.
 */
package app.core;

import android.content.DialogInterface;

public final class RunActionOnClick implements DialogInterface.OnClickListener {
    public final int kind;
    public final Task3 action;

    public RunActionOnClick(int kind, Task3 action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        action.invoke();
    }
}
