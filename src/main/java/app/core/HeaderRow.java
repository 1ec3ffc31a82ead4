/*
 * A group header of the home layout picker, titled by a string resource. Choosing it does
 * nothing; its label is made from the title resource.
 */
package app.core;

public final class HeaderRow extends Labeled {
    public final int titleRes;

    public HeaderRow(int titleRes) {
        this.titleRes = titleRes;
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof HeaderRow && this.titleRes == ((HeaderRow) obj).titleRes);
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.titleRes);
    }

    @Override
    public final String getLabel() {
        return "h-" + this.titleRes;
    }

    @Override
    public final String toString() {
        return "Header(titleRes=" + this.titleRes + ")";
    }
}
