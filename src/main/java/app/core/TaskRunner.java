/*
 * A task with no arguments, its work chosen by kind: 7 sends the power key through the shell on
 * the screen-off worker, 8 gives a fresh iterator over a list (the source of a ListSequence), 18
 * redraws the account chip after a sign-in, 20 makes the recommendation channels presenter
 * (ChannelList) of its fragment, 21 puts a parsed recommendation into the current list
 * in place of any entry with its key, and the (TtsPlayer, TextToSpeech) form shuts a detached
 * speech engine down. It is also a Callable, so an executor can run it and hand back its result.
 */
package app.core;

import android.speech.tts.TextToSpeech;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

public final class TaskRunner implements Task3, Callable<Object> {
    public final int kind;
    public final Object target;
    public final Object arg;

    public TaskRunner(int kind) {
        this(kind, null);
    }

    public TaskRunner(int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.arg = null;
    }

    public TaskRunner(TtsPlayer player, TextToSpeech engine) {
        this.kind = 1;
        this.target = player;
        this.arg = engine;
    }

    @Override
    public Object call() {
        return invoke();
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 1:
                ((TextToSpeech) arg).shutdown();
                return Unit.instance;
            case 7:
                // A failed exec or a non-zero exit throws, which the caller takes as a failure and
                // falls back.
                try {
                    int exit = Runtime.getRuntime().exec(new String[]{"input", "keyevent", "26"}).waitFor();
                    if (exit != 0) {
                        throw new IllegalStateException("input keyevent exited with " + exit);
                    }
                } catch (java.io.IOException | InterruptedException e) {
                    throw new IllegalStateException(e);
                }
                return Unit.instance;
            case 8:
                return ((List) target).iterator();
            case 18:
                ((AccountSearchController) target).renderAccountChip();
                return Unit.instance;
            case 20:
                return new ChannelList((RecommendationFragment) target);
            case 21: {
                AppRecommendation recommendation = (AppRecommendation) target;
                ArrayList items = new ArrayList();
                for (Object item : NotificationHelper.CURRENT_ITEMS) {
                    if (!Objects.equals(((AppRecommendation) item).key, recommendation.key)) {
                        items.add(item);
                    }
                }
                items.add(recommendation);
                return items;
            }
            default:
                throw new UnsupportedOperationException("TaskRunner kind " + kind);
        }
    }
}
