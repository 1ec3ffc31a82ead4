/*
 * A button of an onboarding step, picked by kind: 0 starts (next step), 1 skips the whole flow,
 * 2 finishes it, 3 starts the default-home setup by the screen's setup method, 4 and 5 leave the
 * home or permission step for later (next step).
 */
package app.core;

import android.app.role.RoleManager;
import android.content.Intent;

import tss.t.tslauncher.permissions.OnboardingActivity;
import tss.t.tslauncher.ui.guide.SetDefaultHomeActivity;

public final class StepAction implements Task3 {
    public final OnboardingActivity activity;
    public final int kind;

    public StepAction(OnboardingActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 1:
                activity.finishOnboarding(false);
                break;
            case 2:
                activity.finishOnboarding(true);
                break;
            case 3:
                startHomeSetup();
                break;
            default:
                activity.advanceStep();
                break;
        }
        return Unit.instance;
    }

    /**
     * awayForHome is set first, so the return to the screen logs the result and moves past HOME
     * once the launcher is home.
     */
    private void startHomeSetup() {
        String method = activity.getSetupMethod();
        activity.awayForHome = true;
        AppUtils6.logFunnelEvent(activity, "set_default_action", new Pair2("method", method), new Pair2("source", "onboarding"));
        if (method.equals("role_request")) {
            RoleManager roleManager = activity.getSystemService(RoleManager.class);
            if (roleManager != null) {
                activity.resultLauncher.launch(RoleHelper.createRequestHomeRoleIntent(roleManager));
                return;
            }
        } else if (method.equals("accessibility")) {
            LauncherHelper.requestAccessibilityService(activity, null);
            return;
        }
        activity.startActivity(new Intent(activity, SetDefaultHomeActivity.class).putExtra("source", "onboarding"));
    }
}
