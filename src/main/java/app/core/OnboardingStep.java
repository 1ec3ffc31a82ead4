/*
 * The onboarding steps that are not a permission: the welcome page first, the default-home step
 * and the closing page. HOME's name is the id "set_default_home" that the saved-step order uses.
 */
package app.core;

public final class OnboardingStep extends NamedItem {
    public static final OnboardingStep WELCOME = new OnboardingStep("welcome");
    public static final OnboardingStep HOME = new OnboardingStep("set_default_home");
    public static final OnboardingStep DONE = new OnboardingStep("done");

    private OnboardingStep(String name) {
        super(name);
    }
}
