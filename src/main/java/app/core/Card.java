/*
 * Value object holding a category and three int values. equals compares the category by reference
 * and the ints by value.
 */
package app.core;

public final class Card {
    public final AppCategory group;
    public final int label;
    public final int icon;
    public final int tint;

    public Card(final AppCategory group, final int label, final int icon, final int tint) {
        this.group = group;
        this.label = label;
        this.icon = icon;
        this.tint = tint;
    }

    @Override
    public final boolean equals(final Object o) {
        // group is compared with ==, so two cards are equal only when they share the same group
        // instance.
        return this == o || (o instanceof Card && this.group == ((Card) o).group && this.label == ((Card) o).label
                && this.icon == ((Card) o).icon && this.tint == ((Card) o).tint);
    }

    @Override
    public final int hashCode() {
        // Folds group, label and icon through Bits.hashCombine with multiplier 31, in that order, and
        // adds the tint's hash last.
        return Integer.hashCode(this.tint)
                + Bits.hashCombine(this.icon, Bits.hashCombine(this.label, this.group.hashCode() * 31, 31), 31);
    }

    @Override
    public final String toString() {
        return "Card(group=" + this.group + ", label=" + this.label + ", icon=" + this.icon + ", tint=" + this.tint + ")";
    }
}
