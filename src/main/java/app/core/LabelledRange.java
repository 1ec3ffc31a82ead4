package app.core;

/**
 * FeatureItem naming a span by its start and end positions, which the getters return unchanged.
 */
public final class LabelledRange extends FeatureItem {
    public final String name;
    public final int start;
    public final int end;

    /**
     * The arguments come as start, end, name, and nothing checks that start is not greater than
     * end.
     */
    public LabelledRange(int start, int end, String name) {
        // A settings row: the name is the key its switch is stored under, start and end its title
        // and note resources.
        super(name, start, Integer.valueOf(end));
        this.name = name;
        this.start = start;
        this.end = end;
    }

    @Override
    public final int getEnd() {
        return end;
    }

    @Override
    public final String getName() {
        return name;
    }

    @Override
    public final int getStart() {
        return start;
    }
}
