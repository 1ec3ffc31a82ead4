/*
 * The key mapping target that opens Google's assistant.
 */
package app.core;

/**
 * Acts as a single shared target: any GoogleAssistantAction equals any other, and both hashCode
 * and toString come from the fixed text "GoogleAssistant", so equal targets always hash alike.
 */
public final class GoogleAssistantAction extends CommandTarget {
    public static final GoogleAssistantAction INSTANCE = new GoogleAssistantAction();

    @Override
    public final boolean equals(Object other) {
        // Equality goes by class alone, because the target holds no state.
        return this == other || other instanceof GoogleAssistantAction;
    }

    @Override
    public final int hashCode() {
        return "GoogleAssistant".hashCode();
    }

    @Override
    public final String toString() {
        return "GoogleAssistant";
    }
}
