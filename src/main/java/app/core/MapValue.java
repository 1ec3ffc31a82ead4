/*
 * Script object: named members in insertion order, where a missing member reads as undefined. It
 * is always true, no number (NaN), prints as "[object Object]", iterates its member names, and
 * toString is its only callable method.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class MapValue implements ObjectValue {
    public final LinkedHashMap members = new LinkedHashMap();

    public final void put(String name, ObjectValue value) {
        this.members.put(name, value);
    }

    public final ObjectValue getMember(String name) {
        ObjectValue value = (ObjectValue) this.members.get(name);
        return value != null ? value : ObjectValue.UNDEFINED;
    }

    @Override
    public final ObjectValue copy() {
        MapValue copy = new MapValue();
        for (Object entry : this.members.entrySet()) {
            Map.Entry member = (Map.Entry) entry;
            copy.members.put(member.getKey(), ((ObjectValue) member.getValue()).copy());
        }
        return copy;
    }

    @Override
    public final Boolean toBoolean() {
        return Boolean.TRUE;
    }

    @Override
    public final Double toNumber() {
        return Double.valueOf(Double.NaN);
    }

    @Override
    public final String asString() {
        return "[object Object]";
    }

    @Override
    public final Iterator keys() {
        ArrayList names = new ArrayList();
        for (Object name : this.members.keySet()) {
            names.add(new StringValue((String) name));
        }
        return names.iterator();
    }

    @Override
    public final ObjectValue invokeMethod(String method, Scope scope, ArrayList arguments) {
        if ("toString".equals(method)) {
            return new StringValue(asString());
        }
        throw new IllegalArgumentException("Object." + method + " is not a function.");
    }
}
