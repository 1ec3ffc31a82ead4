/*
 * An answer the assistant's host hands back to the speech controller. Kind 0 belongs to one AI
 * answer (its request id): accept sends the chosen report reason for it, off the main thread, as a
 * device event, and the host then shows whether the report was sent. Kind 1 belongs to an action
 * that needs the user's consent before it goes to the server: invoke with the answer records the
 * consent and, when it is given, runs the action again, now on the server.
 */
package app.core;

import android.content.SharedPreferences;
import org.json.JSONObject;

public final class Callback11 implements Mapper {
    public final SpeechController controller;
    public final String value;
    public final int kind;

    public Callback11(SpeechController controller, String value, int kind) {
        this.controller = controller;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        final SpeechController controller = this.controller;
        if (controller.released) {
            return Unit.instance;
        }
        if (this.kind == 0) {
            final String reason = (String) arg;
            final String requestId = this.value;
            new Thread(() -> {
                boolean sent;
                try {
                    JSONObject event = new JSONObject().put("type", "assistant_report")
                            .put("requestId", requestId).put("reason", reason);
                    ApiResponse response = EventSender.postEvent(controller.appContext, event);
                    sent = response != null && response.isSuccessful();
                } catch (Throwable e) {
                    sent = false;
                }
                final boolean result = sent;
                controller.mainHandler.post(() -> {
                    if (!controller.released) {
                        ((SettingsHost) controller.callback).setVisible(result);
                    }
                });
            }, "assistant-report").start();
            return Unit.instance;
        }
        boolean granted = (Boolean) arg;
        SharedPreferences.Editor editor = controller.appContext.getSharedPreferences("ts_assistant", 0).edit();
        editor.putString("ai_consent", (granted ? ConsentState.GRANTED : ConsentState.DECLINED).getKey());
        editor.putLong("ai_consent_at", System.currentTimeMillis());
        editor.putInt("ai_consent_version", 1);
        editor.apply();
        if (granted) {
            controller.sendQuery(this.value);
        }
        return Unit.instance;
    }
}
