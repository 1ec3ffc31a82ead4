/*
 * Method calls on script objects: callMethod looks the method name up among the object's
 * properties and calls the function found there with the scope and arguments. A name that holds
 * no function throws, as the other script values do for a method they lack.
 */
package app.core;

import java.util.ArrayList;

public final class Builders {
    private Builders() {
    }

    public static ObjectValue callMethod(ScriptObject target, StringValue name, Scope scope, ArrayList arguments) {
        String method = name.value;
        if (target.hasProperty(method)) {
            ObjectValue value = target.getProperty(method);
            if (value instanceof ScriptObject) {
                return ((ScriptObject) value).call(scope, arguments);
            }
        }
        throw new IllegalArgumentException(target.className + "." + method + " is not a function.");
    }
}
