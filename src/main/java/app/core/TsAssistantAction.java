/*
 * The key mapping target that opens the launcher's own assistant.
 */
package app.core;

public final class TsAssistantAction extends CommandTarget {
    public static final TsAssistantAction INSTANCE = new TsAssistantAction();

    @Override
    public final boolean equals(Object other) {
        return this == other || other instanceof TsAssistantAction;
    }

    @Override
    public final int hashCode() {
        return "TsAssistant".hashCode();
    }

    @Override
    public final String toString() {
        return "TsAssistant";
    }
}
