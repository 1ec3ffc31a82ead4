/*
 * The click of an assistant chooser card: code 0 picks the launcher's own assistant, 1 Google's.
 */
package app.core;

import tss.t.tslauncher.assistant.AssistantChooserActivity;

public final class AssistantChoiceTask implements Task3 {
    public final AssistantChooserActivity activity;
    public final int code;

    public AssistantChoiceTask(AssistantChooserActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public Object invoke() {
        activity.onAssistantChosen(code == 1 ? SignInProvider.GOOGLE : SignInProvider.TS);
        return Unit.instance;
    }
}
