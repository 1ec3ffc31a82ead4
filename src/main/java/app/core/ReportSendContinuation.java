/*
 * Sends the reports left from earlier runs once the user approved it and the app settings are
 * loaded: the decision (a ConfigManager holding the settings task and the crash controller) hands
 * the loaded settings here, and the sending itself is the start-up callback's (MultiRoleHolder
 * over SendReportsCallback), which starts sending, queues the cached reports and completes
 * unsentReportsHandled.
 */
package app.core;

public final class ReportSendContinuation implements SuccessListener {
    public final ConfigManager decision;

    public ReportSendContinuation(ConfigManager decision) {
        this.decision = decision;
    }

    @Override
    public void onSuccess(Object settings) {
        CrashController controller = (CrashController) this.decision.secondary;
        new MultiRoleHolder(new SendReportsCallback(controller)).then(settings);
    }
}
