/*
 * A value of the script engine: it converts to a boolean, a number and a string, iterates its keys,
 * copies itself and runs its methods by name. UNDEFINED and NULL are the two constants with no
 * methods (UndefinedValue and NullValue); EMPTY_STRING is the empty string value.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;

public interface ObjectValue {
    ObjectValue UNDEFINED = new UndefinedValue();
    ObjectValue NULL = new NullValue();
    ObjectValue EMPTY_STRING = new StringValue("");

    ObjectValue copy();

    Boolean toBoolean();

    Double toNumber();

    String asString();

    Iterator keys();

    ObjectValue invokeMethod(String method, Scope scope, ArrayList arguments);
}
