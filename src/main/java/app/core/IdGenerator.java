/*
 * Produces a sequence of stepped integer ids and their string forms, optionally prefixed by a
 * scope. generateNewId must be called before ids are read, and ensureGenerated enforces that.
 */
package app.core;

public final class IdGenerator {
    public int currentId;
    public String idString;
    public final String prefix;
    public final int startId;
    public final int step;

    public IdGenerator(int startId, int step) {
        this(Integer.MIN_VALUE, startId, step);
    }

    public IdGenerator(int scope, int startId, int step) {
        // Integer.MIN_VALUE means no scope, giving an empty prefix; scope 3 gives the prefix "3/".
        this.prefix = scope != Integer.MIN_VALUE ? scope + "/" : "";
        this.startId = startId;
        this.step = step;
        this.currentId = Integer.MIN_VALUE;
        this.idString = "";
    }

    public final void ensureGenerated() {
        // MIN_VALUE in currentId doubles as the not-yet-generated sentinel.
        if (this.currentId == Integer.MIN_VALUE) {
            throw new IllegalStateException("generateNewId() must be called before retrieving ids.");
        }
    }

    public final void generateNewId() {
        int i = this.currentId;
        // The first call yields startId, and later calls add step: with scope 3, start 10 and step
        // 5, the ids are "3/10", then "3/15".
        this.currentId =
                i == Integer.MIN_VALUE
                        ? this.startId
                        : i + this.step;
        this.idString = this.prefix + this.currentId;
    }
}
