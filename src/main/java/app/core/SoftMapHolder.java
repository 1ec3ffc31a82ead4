/*
 * A cache map behind a soft reference: ref is null until the map is first made, and its map may
 * be cleared by the collector at any time, which counts as a miss.
 */
package app.core;

import java.lang.ref.Reference;

public final class SoftMapHolder {
    public volatile Reference ref;
}
