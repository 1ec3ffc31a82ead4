/*
 * The "allow" button of an onboarding permission step: it asks for the step's permission through
 * the screen's requester, which moves on when the user comes back. 0 is the only kind.
 */
package app.core;

import tss.t.tslauncher.permissions.OnboardingActivity;

public final class StepPermissionAction implements Task3 {
    public final int kind;
    public final OnboardingActivity activity;
    public final AskPermission step;

    public StepPermissionAction(int kind, OnboardingActivity activity, AskPermission step) {
        this.kind = kind;
        this.activity = activity;
        this.step = step;
    }

    @Override
    public Object invoke() {
        activity.onboardingStore.request(step.permission);
        return Unit.instance;
    }
}
