/*
 * Runs one-time setup for an activity chosen by kind: 0 means MainActivity and any other value
 * means RecommendationChannelActivity. The injected flag on the target makes repeat calls do
 * nothing.
 */
package app.core;

import tss.t.tslauncher.ui.main.MainActivity;
import tss.t.tslauncher.ui.main.recommendations.RecommendationChannelActivity;

public final class ComponentInjector implements InjectionListener {
    public final int kind;
    public final BaseActivity target;

    public ComponentInjector(BaseActivity baseActivity, int kind) {
        this.kind = kind;
        this.target = baseActivity;
    }

    @Override
    public final void inject() {
        switch (this.kind) {
            case 0:
                // The cast throws ClassCastException if the stored target is not this activity
                // type.
                MainActivity mainActivity = (MainActivity) this.target;
                if (!mainActivity.getInjected()) {
                    mainActivity.setInjected(true);
                    ((Marker9) mainActivity.generatedComponent()).getClass();
                    return;
                }
                return;
            default:
                RecommendationChannelActivity recommendationChannelActivity = (RecommendationChannelActivity) this.target;
                if (!recommendationChannelActivity.injected) {
                    recommendationChannelActivity.injected = true;
                    ((RecommendationChannelInjector) recommendationChannelActivity.generatedComponent()).getClass();
                    return;
                }
                return;
        }
    }
}
