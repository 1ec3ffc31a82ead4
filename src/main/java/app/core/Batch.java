/*
 * The transition states that one container collects for a back transition.
 */
package app.core;

import java.util.ArrayList;

public final class Batch {
    public final ArrayList items = new ArrayList();
}
