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

    /** Steps to the next language; getStatusText does the step and gives its label. */
    default void cycleLanguage() {
        getStatusText();
    }

    String micLabel();

    String cycleMic();

    void showHelpGuide();

    /** Text typed into the panel goes the same way as a submitted query. */
    default void onTranscript(String text) {
        submit(text);
    }

    AssistantInfo info();

    void refresh();

    /** A guide button's action is handled as any other assistant action. */
    default void runGuideAction(AssistantAction action) {
        onAction(action);
    }

    void onCancel();

    void onClose();

    /** Every key event that reaches the panel is reported here first; nothing by default. */
    default void onKeyDispatched() {
    }
}
