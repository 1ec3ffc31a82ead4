/*
 * A row of the home layout picker's Options group, holding one HomeOption; its label is made from
 * the option's name in lower case, as the picker names it when it puts focus back.
 */
package app.core;

public final class OptionRow extends Labeled {
    public final HomeOption option;

    public OptionRow(HomeOption option) {
        this.option = option;
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof OptionRow && this.option == ((OptionRow) obj).option);
    }

    @Override
    public final int hashCode() {
        return this.option.hashCode();
    }

    @Override
    public final String getLabel() {
        return "o-" + this.option.name().toLowerCase(java.util.Locale.ROOT);
    }

    @Override
    public final String toString() {
        return "Option(option=" + this.option + ")";
    }
}
