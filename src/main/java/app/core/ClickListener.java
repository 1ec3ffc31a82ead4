/*
 * A click on a list entry or key, picked by kind. Kind 14 starts the phone home list's app entry;
 * kind 15 is a PIN pad key: the erase key drops the last digit, OK submits and a digit is added.
 */
package app.core;

import android.content.Intent;
import android.view.View;

public final class ClickListener implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public ClickListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onClick(View view) {
        if (kind == 14) {
            AccountSearchController controller = (AccountSearchController) first;
            AppEntry7 entry = (AppEntry7) second;
            try {
                controller.activity.startActivity(new Intent(Intent.ACTION_MAIN)
                        .addCategory(Intent.CATEGORY_LAUNCHER).setComponent(entry.component)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } catch (Throwable ignored) {
                // The app was removed or its activity is gone.
            }
            return;
        }
        String key = (String) first;
        PinPadView pad = (PinPadView) second;
        if ("\u232b".equals(key)) {
            if (pad.pinBuffer.length() > 0) {
                pad.pinBuffer.setLength(pad.pinBuffer.length() - 1);
            }
            pad.refreshDisplay();
        } else if ("OK".equals(key)) {
            pad.submitPin();
        } else {
            pad.appendDigit(key);
        }
    }
}
