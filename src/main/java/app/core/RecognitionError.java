/*
 * Why speech recognition gave no result, with the message shown for it. A missing microphone,
 * permission or recognizer blocks listening altogether, which opens the setup guide.
 */
package app.core;

import tss.t.tslauncher.tv.R;

public enum RecognitionError {
    NO_SPEECH(R.string.assistant_server_no_speech, false),
    NOT_HEARD(R.string.assistant_ui_speak_again, false),
    NO_NETWORK(R.string.assistant_error_no_network, false),
    NO_PERMISSION(R.string.assistant_guide_title_cannot, true),
    NO_MIC(R.string.assistant_guide_title_cannot, true),
    NO_RECOGNIZER(R.string.assistant_guide_title_cannot, true),
    ACTION_FAILED(R.string.assistant_error_action_failed, false);

    public static final SpeechErrorCompanion Companion = new SpeechErrorCompanion();

    private final int messageRes;
    private final boolean blocksListening;

    RecognitionError(int messageRes, boolean blocksListening) {
        this.messageRes = messageRes;
        this.blocksListening = blocksListening;
    }

    public final int getMessageRes() {
        return messageRes;
    }

    public final boolean blocksListening() {
        return blocksListening;
    }
}
