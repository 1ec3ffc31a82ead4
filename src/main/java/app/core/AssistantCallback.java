/*
 * What the assistant panel hands its clicks, typed text and guide actions back to, and what it
 * reads its labels and device information from. The assistant screen and the overlay implement
 * it.
 */
package app.core;


import tss.t.tscore.dtos.YTVideoDTO;

public interface AssistantCallback {
    /** A key went through the panel, or the panel changed on its own: the overlay re-arms its timer. */
    default void reset() {
    }

    void openVideo(YTVideoDTO video);

    void onAction(AssistantAction action);

    void submit(String text);

    void onTranscript(String text);

    void onSearch(String query);

    String languageLabel();

    String cycleLanguage();

    String micLabel();

    String cycleMic();

    AssistantInfo info();

    void onMicClicked();

    void requestMicPermission();

    void onCancel();

    void onClose();
}
