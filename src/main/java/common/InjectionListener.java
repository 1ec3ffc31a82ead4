/*
 * Runs an activity's one-time injection as soon as its context is available: kind 0 is
 * MainActivity, any other kind RecommendationChannelActivity. The injected flag makes repeat calls
 * do nothing.
 */
package common;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

import tss.t.tslauncher.ui.main.MainActivity;
import tss.t.tslauncher.ui.main.recommendations.RecommendationChannelActivity;

public class InjectionListener implements OnContextAvailableListener {
    public final ComponentActivity target;
    public final int kind;

    public InjectionListener(ComponentActivity target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onContextAvailable(Context context) {
        if (kind == 0) {
            MainActivity activity = (MainActivity) target;
            if (!activity.getInjected()) {
                activity.setInjected(true);
                activity.generatedComponent();
            }
        } else {
            RecommendationChannelActivity activity = (RecommendationChannelActivity) target;
            if (!activity.injected) {
                activity.injected = true;
                activity.generatedComponent();
            }
        }
    }
}
