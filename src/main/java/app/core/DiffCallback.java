/*
 * Contract for deciding whether two lists hold matching items.
 */
package app.core;

import java.util.ArrayList;

public interface DiffCallback {

    boolean areItemsMatching(ArrayList<?> list, ArrayList<?> list2);
}
