/*
 * The enum checks that ContentMessage's and EventMessage's schema infos name for their two enum fields, in field
 * order: FIRST for the kind (any number that setKind stores, 0 and up), SECOND for the source (the
 * number of a BillingActionType).
 */
package app.core;

import java.util.function.IntPredicate;

public final class SentinelValues {
    public static final IntPredicate FIRST = number -> number >= 0;

    public static final IntPredicate SECOND = number -> {
        for (BillingActionType type : BillingActionType.values()) {
            if (type.value == number) {
                return true;
            }
        }
        return false;
    };

    private SentinelValues() {
    }
}
