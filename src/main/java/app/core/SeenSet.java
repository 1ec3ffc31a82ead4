/*
 * Wraps a single HashSet for recording items that have already been seen.
 */
package app.core;

import java.util.HashSet;

public final class SeenSet {
    public final HashSet items = new HashSet<Object>();
}
