/*
 * Consumer whose behaviour is picked by kind: kind 0 appends each accepted node's text to the
 * target StringBuilder and a newline for br nodes, ignoring all other nodes; any other kind copies
 * the key of the target map entry onto the accepted PreferenceFlags.
 */
package app.core;

import java.util.Map;
import java.util.function.Consumer;

/** Appends node text to a builder, or copies a map entry's key onto the accepted object. */
public final class TextBuilderConsumer implements Consumer {
    public final int kind;
    public final Object target;

    public TextBuilderConsumer(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        switch (kind) {
            case 0: {
                StringBuilder builder = (StringBuilder) target;
                Node node = (Node) obj;
                if (node instanceof Node2) {
                    builder.append(((Node2) node).getData());
                } else if (node.nodeNameIs("br")) {
                    builder.append("\n");
                }
                return;
            }
            default: ((PreferenceFlags) obj).key = (String) ((Map.Entry) target).getKey(); return;
        }
    }
}
