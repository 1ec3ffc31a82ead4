/*
 * The channel ids still to hand out, first in first out: the platform's ArrayDeque.
 */
package app.core;

import java.util.ArrayDeque;
import java.util.Collection;

public final class ChannelQueue extends ArrayDeque {
    public ChannelQueue(Collection ids) {
        super(ids);
    }
}
