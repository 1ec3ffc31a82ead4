/*
 * Holds lo, the shared empty list (EmptyItemList.INSTANCE) that lists start from before they load.
 */
package app.core;

import java.util.List;

public final class QA {
    public static final List lo = EmptyItemList.INSTANCE;
}
