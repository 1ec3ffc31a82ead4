/*
 * A small task picked by kind. Handed to AnalyticsDispatcher, it is the event told to each of the
 * player's PlaybackReporter listeners, which have nothing to do for these kinds (16, 17, 9, 5, 13
 * and 14). Handed to DataHolder's extension loader, loadConstructor gives the constructor of the
 * FLAC extension extractor, or throws ClassNotFoundException when the extension is not in the app.
 */
package app.core;

import java.lang.reflect.Constructor;

public final class EventTaskB implements Apply {
    public final int kind;

    public EventTaskB(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object listener) {
        PlaybackReporter playbackReporter = (PlaybackReporter) listener;
        playbackReporter.getClass();
    }

    public final Constructor loadConstructor() throws ClassNotFoundException, NoSuchMethodException {
        return Class.forName("androidx.media3.decoder.flac.FlacExtractor").getConstructor(int.class);
    }
}
