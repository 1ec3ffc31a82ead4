/*
 * A script function whose result is chosen by the kind code fixed at construction. Codes 0 and
 * unknown give UNDEFINED, 1 and 2 return the function itself, and 3 returns the number 0. The
 * scope and arguments are ignored.
 */
package app.core;

import java.util.List;

public final class SwitchFunction extends ScriptObject {
    public final int kind;

    public SwitchFunction(String str, int i) {
        super(str);
        this.kind = i;
    }

    @Override
    public final ObjectValue call(Scope scope, List list) {
        switch (this.kind) {
            case 0:
                return ObjectValue.UNDEFINED;
            case 1:
                return this;
            case 2:
                return this;
            case 3:
                return new NumberValue(0.0d);
            default:
                return ObjectValue.UNDEFINED;
        }
    }
}
