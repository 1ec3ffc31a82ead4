/*
 * Base for script-runtime objects: a class name plus a map of named properties, with fixed
 * conversions and method dispatch. Truthiness is always true, number conversion is always NaN, and
 * identity for equality and hashing comes from the class name alone.
 */
package app.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public abstract class ScriptObject implements ObjectValue, PropertyHolder {
    public final String className;
    public final HashMap properties = new HashMap();

    public ScriptObject(String str) {
        this.className = str;
    }

    public abstract ObjectValue call(Scope scope, List list);

    @Override
    public final Boolean toBoolean() {
        return Boolean.TRUE;
    }

    @Override
    public final Double toNumber() {
        return Double.valueOf(Double.NaN);
    }

    @Override
    public final Iterator keys() {
        HashMap hashMap = this.properties;
        // Property names come out in HashMap order, so callers must not rely on insertion order.
        return new KeyIterator(hashMap.keySet().iterator());
    }

    @Override
    public final boolean hasProperty(String str) {
        return this.properties.containsKey(str);
    }

    @Override
    public final void setProperty(String str, ObjectValue objectValue) {
        HashMap hashMap = this.properties;
        // Storing null deletes the property, so an absent property and a null value never differ.
        if (objectValue == null) {
            hashMap.remove(str);
        } else {
            hashMap.put(str, objectValue);
        }
    }

    @Override
    public final ObjectValue getProperty(String str) {
        HashMap hashMap = this.properties;
        // A missing property yields ObjectValue.UNDEFINED, never null.
        return hashMap.containsKey(str) ? (ObjectValue) hashMap.get(str) : ObjectValue.UNDEFINED;
    }

    @Override
    public final String asString() {
        return this.className;
    }

    @Override
    public ObjectValue copy() {
        return this;
    }

    @Override
    public final ObjectValue invokeMethod(String str, Scope scope, ArrayList arrayList) {
        // toString is handled here and returns the class name; any other name is dispatched
        // through Builders.callMethod with the name wrapped as a StringValue.
        return "toString".equals(str) ? new StringValue(this.className) : Builders.callMethod(this, new StringValue(str), scope, arrayList);
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScriptObject)) {
            return false;
        }
        String str = this.className;
        String str2 = ((ScriptObject) obj).className;
        // Only className is compared, so two objects with the same class name are equal even when
        // their properties differ; a null className is never equal to anything but itself.
        return str != null ? str.equals(str2) : false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        String str = this.className;
        if (str != null) {
            return str.hashCode();
        }
        return 0;
    }
}
