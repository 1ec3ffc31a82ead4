/*
 * Immutable record that holds an id, a priority and four lists, each wrapped in an unmodifiable
 * view so the fields cannot be used to add or remove items.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Snapshot2 {
    public final long id;
    public final int priority;
    public final List firstList;
    public final List secondList;
    public final List thirdList;
    public final List fourthList;

    /**
     * The wrappers are views, not copies, so later changes made through the original lists still
     * show through, and a null list fails here.
     */
    public Snapshot2(long id, int priority, ArrayList firstList, List secondList, List thirdList, List fourthList) {
        this.id = id;
        this.priority = priority;
        this.firstList = Collections.unmodifiableList(firstList);
        this.secondList = Collections.unmodifiableList(secondList);
        this.thirdList = Collections.unmodifiableList(thirdList);
        this.fourthList = Collections.unmodifiableList(fourthList);
    }
}
