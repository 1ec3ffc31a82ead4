/*
 * Immutable holder of one row list with value semantics: equals, hashCode and toString all derive
 * from videoRow alone, so two states with equal lists are equal.
 */
package app.core;

import java.util.List;

public final class RowDataUIState {
    public final List videoRow;

    public RowDataUIState(List videoRow) {
        this.videoRow = videoRow;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RowDataUIState)) {
            return false;
        }

        return AppHelpers2.areEqual(videoRow, ((RowDataUIState) obj).videoRow);
    }

    @Override
    public final int hashCode() {
        return videoRow.hashCode();
    }

    @Override
    public final String toString() {
        return "RowDataUIState(videoRow=" + videoRow + ")";
    }
}
