/*
 * Inflates the rest of a buffer into another, growing the target as needed; the projection parser
 * uses it for its deflate-compressed boxes.
 */
package app.core;

import java.util.Arrays;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public final class TimerScheduler {
    private TimerScheduler() {}

    /** True when the whole stream inflated; output then ends at the inflated size. */
    public static boolean inflateInto(WavChunkBuffer input, WavChunkBuffer output, Inflater inflater) {
        int remaining = input.remaining();
        if (remaining <= 0) {
            return false;
        }
        if (output.data.length < remaining) {
            output.data = Arrays.copyOf(output.data, remaining * 2);
        }
        inflater.setInput(input.data, input.position, remaining);
        try {
            int size = 0;
            while (true) {
                size += inflater.inflate(output.data, size, output.data.length - size);
                if (inflater.finished()) {
                    output.setLimit(size);
                    return true;
                }
                if (inflater.needsDictionary() || inflater.needsInput()) {
                    return false;
                }
                if (size == output.data.length) {
                    output.data = Arrays.copyOf(output.data, output.data.length * 2);
                }
            }
        } catch (DataFormatException e) {
            return false;
        } finally {
            inflater.reset();
        }
    }
}
