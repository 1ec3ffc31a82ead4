/*
 * Click of an example prompt chip on the assistant panel: the prompt goes to the controller as if
 * it had been spoken.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ChipTapAction implements Function0<Unit> {
    public final AssistantPanel panel;
    public final String prompt;
    public final int kind;

    public ChipTapAction(AssistantPanel panel, String prompt, int kind) {
        this.panel = panel;
        this.prompt = prompt;
        this.kind = kind;
    }

    @Override
    public final Unit invoke() {
        panel.controller.onTranscript(prompt);
        return Unit.INSTANCE;
    }
}
