/*
 * One node of a stored value tree: a type code (AndroidUtils.fromEntity reads 2 as a string, 3 a
 * number, 4 a boolean and 5 a function call), a name, a string, number or boolean value that may
 * each be unset, and child nodes. The id types NamedId and Sheet extend it and set none of these.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public class Entity {
    public int type;
    public String name;
    public String stringValue;
    public Double numberValue;
    public Boolean booleanValue;
    public final List<Entity> children = new ArrayList<>();

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public boolean hasStringValue() {
        return stringValue != null;
    }

    public String getStringValue() {
        return stringValue;
    }

    public boolean hasNumberValue() {
        return numberValue != null;
    }

    public Double getNumberValue() {
        return numberValue;
    }

    public boolean hasBooleanValue() {
        return booleanValue != null;
    }

    public Boolean getBooleanValue() {
        return booleanValue;
    }

    public List<Entity> getChildren() {
        return children;
    }
}
