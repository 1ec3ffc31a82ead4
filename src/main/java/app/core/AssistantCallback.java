/*
 * What the assistant panel hands its clicks, typed text and guide actions back to, and what it
 * reads its labels and device information from. The assistant screen and the overlay implement
 * it.
 */
package app.core;

import tss.t.tscore.dtos.YTVideoDTO;

public interface AssistantCallback {
    void reset();

    void openVideo(YTVideoDTO video);

    String getStatusText();

    void onAction(AssistantAction action);

    void submit(String text);

    String languageLabel();

    void cycleLanguage();

    String micLabel();

    void cycleMic();

    void showHelpGuide();

    void onTranscript(String text);

    AssistantInfo info();

    void refresh();

    void runGuideAction(AssistantAction action);

    void onCancel();

    void onClose();

    /** Every key event that reaches the panel is reported here first; nothing by default. */
    default void onKeyDispatched() {
    }
}
