/*
 * Handles a dialog button press in one of two ways picked by kind. Kind 0 runs a DeferredAction.
 * Any other kind calls the accessibility hook and opens the system accessibility settings screen.
 * Both paths dismiss the dialog before doing their work.
 */
package app.core;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

public final class DialogClickListener2 implements DialogInterface.OnClickListener {

    public final int kind;
    public final Object target;

    public DialogClickListener2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (kind) {
            case 0: {
                DeferredAction action = (DeferredAction) target;
                dialogInterface.dismiss();
                action.run();
                return;
            }
            default: {
                // For every kind other than 0, target must be a Context, since it is cast here and
                // used to start the settings activity.
                Context context = (Context) target;
                dialogInterface.dismiss();
                AppHelpers2.onOpenAccessibilitySettings(context);
                try {
                    Intent intent = new Intent("android.settings.ACCESSIBILITY_SETTINGS");
                    // 0x10000000: FLAG_ACTIVITY_NEW_TASK
                    intent.addFlags(268435456);
                    context.startActivity(intent);
                } catch (Throwable e) {
                    // The settings screen may be unavailable; nothing else to do.
                }
                return;
            }
        }
    }
}
