/*
 * One adapter object serves five callback interfaces, and kind picks what apply does: kind 0
 * hands on a TaskResult's value, and any other kind serializes a DataRecord to JSON with Gson and
 * returns its UTF-8 bytes. accept and handle only cast their argument to
 * PlaybackReporter, so a wrong type fails with ClassCastException. then passes a Payload built
 * from a StringPair to AssistantUtils.INSTANCE.completedTask.
 */
package app.core;

import java.nio.charset.Charset;

public final class TaskAdapter implements ObjectFunction, Converter, Function3, Apply {
    public final int kind;

    public TaskAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object obj) {
        switch (kind) {
            case 0:
                return ((TaskResult) obj).value;
            // Every kind other than 0 lands here, so the argument must then be a DataRecord.
            default:
                DataRecord dataRecord = (DataRecord) obj;
                return WallpaperPrefs.gson.toJson(dataRecord).getBytes(Charset.forName("UTF-8"));
        }
    }

    @Override
    public void accept(Object obj) {
        PlaybackReporter playbackReporter = (PlaybackReporter) obj;
        playbackReporter.getClass();
    }

    @Override
    public void handle(Object obj, Mapper callback) {
        PlaybackReporter playbackReporter = (PlaybackReporter) obj;
    }

    @Override
    public PendingTask then(Object obj) {
        StringPair plan = (StringPair) obj;
        return AssistantUtils.INSTANCE.completedTask(Payload.of(plan));
    }
}
