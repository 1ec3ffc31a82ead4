/*
 * Where an extractor puts what it finds: createWrapper gives the track sink for a track id and
 * type, reset says that no more tracks will come, and addListener hands over the seek map.
 */
package app.core;

public interface OutputSink {
    StreamListener createWrapper(int id, int type);

    void reset();

    void addListener(MasterSeekMap seekMap);
}
