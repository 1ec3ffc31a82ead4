/*
 * The key mapping target that opens the assistant the user chose.
 */
package app.core;

public final class AssistantAction2 extends CommandTarget {
    public static final AssistantAction2 INSTANCE = new AssistantAction2();

    @Override
    public final boolean equals(Object other) {
        return this == other || other instanceof AssistantAction2;
    }

    @Override
    public final int hashCode() {
        return "Assistant".hashCode();
    }

    @Override
    public final String toString() {
        return "Assistant";
    }
}
