/*
 * Declares what every extractor supplies: a sniff check on a WavInput, an output to write to, read
 * calls that take a MemoryInfo, seek notification and release, plus two defaults.
 */
package app.core;

import java.io.IOException;
import java.util.List;

/**
 * Reads media data from a {@link WavInput}.
 */
public interface Extractor {

    /**
     * Returns whether this extractor can read the given input.
     *
     * @param input The {@link WavInput} to sniff.
     * @return The result of sniffing.
     */
    boolean sniff(WavInput input);

    /**
     * Sets the {@link MediaOutput} for this extractor to write to.
     *
     * @param output The output.
     */
    void setOutput(MediaOutput output);

    /**
     * Notifies the extractor of a seek.
     *
     * @param position The position.
     * @param timeUs The time in microseconds.
     */
    void seek(long position, long timeUs);

    /**
     * Releases this extractor.
     */
    void release();

    /**
     * Unless overridden, an extractor reports the shared empty format list.
     */
    default List getFormats() {
        ListCursor cursor = ListConstants.EMPTY_CURSOR;
        FilterType type = FilterType.EMPTY;
        return type;
    }

    /**
     * A wrapping extractor can override this to expose the one it delegates to.
     */
    default Extractor unwrap() {
        return this;
    }

    /**
     * The int result's meaning is set by each implementation.
     */
    int read(WavInput wavInput, MemoryInfo memoryInfo) throws IOException;

}
