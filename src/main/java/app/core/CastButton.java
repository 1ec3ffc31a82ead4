/*
 * The home top bar's cast button: a round button that opens the system's cast settings, where
 * this device's screen can be sent to or received from others. A device without that settings
 * page ignores the click.
 */
package app.core;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public final class CastButton {
    public static final String ACTION_CAST_SETTINGS = "android.settings.CAST_SETTINGS";

    private CastButton() {
    }

    public static View create(Context context, ActionStyle style) {
        TextView button = new TextView(context);
        button.setText("Cast");
        button.setTextSize(10f);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(style.foreground);
        style.apply(button);
        button.setOnClickListener(v -> {
            try {
                v.getContext().startActivity(new Intent(ACTION_CAST_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } catch (ActivityNotFoundException e) {
                // No cast settings page on this device.
            }
        });
        return button;
    }
}
