/*
 * One node of an entity tree that AndroidUtils.fromEntity turns into an ObjectValue tree. type is
 * 1-based: 2 a string, 3 a number, 4 a boolean and 5 a function call named name over children.
 * A value that was never given reads as unset (its has method answers false).
 */
package app.core;

import java.util.Collections;
import java.util.List;

public final class Entity {
    public final int type;
    public final String name;
    public final Object value;
    public final List<Entity> children;

    public Entity(int type, String name, Object value, List<Entity> children) {
        this.type = type;
        this.name = name;
        this.value = value;
        this.children = children != null ? children : Collections.<Entity>emptyList();
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public List<Entity> getChildren() {
        return children;
    }

    public boolean hasStringValue() {
        return value instanceof String;
    }

    public String getStringValue() {
        return hasStringValue() ? (String) value : "";
    }

    public boolean hasNumberValue() {
        return value instanceof Number;
    }

    public Double getNumberValue() {
        return hasNumberValue() ? ((Number) value).doubleValue() : 0.0;
    }

    public boolean hasBooleanValue() {
        return value instanceof Boolean;
    }

    public Boolean getBooleanValue() {
        return hasBooleanValue() ? (Boolean) value : Boolean.FALSE;
    }
}
