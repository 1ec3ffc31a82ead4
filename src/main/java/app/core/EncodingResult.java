/*
 * The cheapest way found to encode a QR text: the last step of the path, the version it was sized
 * for and its total bit count. The steps run back from last through each previous.
 */
package app.core;

import com.google.zxing.qrcode.decoder.Version;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class EncodingResult {
    public final UpdateManager search;
    public final Version version;
    public final EncodeEdge last;
    public final int size;

    public EncodingResult(UpdateManager search, Version version, EncodeEdge last) {
        this.search = search;
        this.version = version;
        this.last = last;
        this.size = last.size;
    }

    /** The steps from the first character to the last. */
    public List<EncodeEdge> steps() {
        ArrayList<EncodeEdge> steps = new ArrayList<>();
        for (EncodeEdge edge = this.last; edge != null; edge = edge.previous) {
            steps.add(edge);
        }
        Collections.reverse(steps);
        return steps;
    }
}
