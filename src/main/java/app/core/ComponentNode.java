/*
 * A component in the dependency graph: the providers it depends on (iterator) and the components
 * that depend on it (onChange).
 */
package app.core;

import java.util.HashSet;

public final class ComponentNode {
    public final ComponentDef component;
    public final HashSet iterator = new HashSet<>();
    public final HashSet onChange = new HashSet<>();

    public ComponentNode(ComponentDef component) {
        this.component = component;
    }
}
