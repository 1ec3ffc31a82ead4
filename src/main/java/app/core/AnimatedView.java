/*
 * A view drawn by the launcher at the animated fraction of its effect, from 0 to 1.
 */
package app.core;

import android.content.Context;
import android.view.View;

public class AnimatedView extends View {
    public float fraction;

    public AnimatedView(Context context) {
        super(context);
    }
}
