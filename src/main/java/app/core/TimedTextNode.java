/*
 * The root of a timed-text (TTML) document as a subtitle reads it: the times at which what is
 * shown changes, the images and the text spans shown at a time (text by region, each built into a
 * CueBuilder), and the region styles applied to them. tree is the id of the region tree to read.
 */
package app.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

public abstract class TimedTextNode {
    public final String tree;

    protected TimedTextNode(String tree) {
        this.tree = tree;
    }

    public abstract void collectTimes(TreeSet times, boolean descendantsOnly);

    public abstract void collectImages(long timeUs, String regionId, ArrayList regionImageOutputs);

    public abstract void collectSpans(long timeUs, boolean descendsPNode, String regionId, TreeMap regionOutputs);

    public abstract void applyStyles(long timeUs, Map globalStyles, HashMap regionMap, String inheritedRegion, TreeMap regionOutputs);
}
