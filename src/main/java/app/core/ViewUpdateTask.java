/*
 * Runs one of several UI updates on an AssistantPanel, chosen by kind. The scroll-area kinds make
 * a container focusable only when its text is taller than the container. Kind 1 applies a pending
 * transcript update, and kind 2 gives focus to the mic button.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

public final class ViewUpdateTask implements Runnable {
    /**
     * Selects the branch in run: 0, 1 and 2 have their own cases, and any other value takes the
     * default.
     */
    public final int kind;
    public final AssistantPanel owner;
    @Override public void run() {
        switch (kind) {
            case 0: {
                // Each view is read through a check that reports the name of an uninitialized
                // field. For example, 600 px of text in a 400 px scroll makes it focusable, while
                // 300 px does not.
                View consentScroll = owner.consentScroll; if (consentScroll == null) { Checks.throwUninitialized("consentScroll"); throw null; } View consentText = owner.consentText; if (consentText == null) { Checks.throwUninitialized("consentText"); throw null; } int height = consentText.getHeight(); View consentScroll1 = owner.consentScroll; if (consentScroll1 == null) { Checks.throwUninitialized("consentScroll"); throw null; } consentScroll.setFocusable(height > consentScroll1.getHeight());
                return;
            }
            case 1: {
                kotlin.Pair pendingUpdate = owner.getPendingUpdate();
                if (pendingUpdate != null) {
                    final CharSequence body = (CharSequence)pendingUpdate.getFirst();
                    final int color = ((Number)pendingUpdate.getSecond()).intValue();
                    // The pending update is cleared before the transcript changes, so a second run
                    // finds null and does nothing.
                    owner.setPendingUpdate(null); TextView transcript = owner.transcript; if (transcript == null) { Checks.throwUninitialized("transcript"); throw null; } transcript.setTextColor(color); TextView transcript1 = owner.transcript; if (transcript1 == null) { Checks.throwUninitialized("transcript"); throw null; } transcript1.setText(body); owner.animateTranscriptIn();
                }
                return;
            }
            case 2: {
                owner.micButton.requestFocus();
                return;
            }
            default: {
        // Same height test as kind 0, applied to the answer views.
        View answerScroll = owner.answerScroll; if (answerScroll == null) { Checks.throwUninitialized("answerScroll"); throw null; } View answerText = owner.answerText; if (answerText == null) { Checks.throwUninitialized("answerText"); throw null; } int height = answerText.getHeight(); View answerScroll1 = owner.answerScroll; if (answerScroll1 == null) { Checks.throwUninitialized("answerScroll"); throw null; } answerScroll.setFocusable(height > answerScroll1.getHeight());
            return;
            }
        }
    }

    public ViewUpdateTask(AssistantPanel owner, int kind) {
        super();
        this.kind = kind;
        this.owner = owner;
    }
}
