/*
 * The run of one piece of work that a stop names: its id, whose value is the work's string id.
 */
package app.core;

public final class WorkSpec {
    public final Id id;

    public WorkSpec(String value) {
        this.id = new Id(value);
    }

    /** The work's id. */
    public static final class Id {
        public final String value;

        public Id(String value) {
            this.value = value;
        }
    }
}
