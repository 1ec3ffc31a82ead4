/*
 * The key mapping target that asks which assistant to open.
 */
package app.core;

public final class AskAssistantAction extends CommandTarget {
    public static final AskAssistantAction INSTANCE = new AskAssistantAction();

    @Override
    public final boolean equals(Object other) {
        return this == other || other instanceof AskAssistantAction;
    }

    @Override
    public final int hashCode() {
        return "AskAssistant".hashCode();
    }

    @Override
    public final String toString() {
        return "AskAssistant";
    }
}
