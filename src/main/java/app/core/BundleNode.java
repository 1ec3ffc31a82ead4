/*
 * A node of a binary resource bundle as a java.util.ResourceBundle: the table, array or value
 * found under a key or at an index. A node with no items has no sub-bundles, objects or keys;
 * container nodes override the lookups. getKeys walks handleKeySet.
 */
package app.core;

import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.ResourceBundle;
import java.util.Set;

public abstract class BundleNode extends ResourceBundle {
    /** The sub-bundle under key, or null when there is none; requested is the bundle asked first. */
    public BundleNode getSubBundle(String key, HashMap aliasesVisited, BundleNode requested) {
        return null;
    }

    /** The sub-bundle at index, or null when there is none. */
    public BundleNode getSubBundle(int index, BundleNode requested) {
        return null;
    }

    @Override
    public Object handleGetObject(String key) {
        return null;
    }

    @Override
    public Set handleKeySet() {
        return Collections.emptySet();
    }

    @Override
    public Enumeration<String> getKeys() {
        return Collections.enumeration((Set<String>) handleKeySet());
    }
}
