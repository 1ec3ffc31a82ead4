/*
 * One resource of a binary resource bundle (see NameSource): its key, its resource word
 * (encodedIndex: the type in the top 4 bits, the word offset in the lower 28) and the bundle file
 * it was read from (container, whose source is the file's NameSource). A sub-resource shares its
 * container's file. createBundle makes the node of a table (NestedResourceBundle) or a binary
 * (LazyByteString) entry; lookupInParent asks the parent bundles for a key this one lacks.
 */
package app.core;

import java.util.HashMap;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public abstract class BaseStringTable extends BundleNode {
    /** The root bundle of the file; the root is its own container. */
    public final BaseStringTable container;
    /** The file's reader; set on the root, shared through container. */
    public NameSource source;
    public final String key;
    public final int encodedIndex;

    public BaseStringTable() {
        this.container = this;
        this.key = null;
        this.encodedIndex = 0;
    }

    public BaseStringTable(IndexedNameProvider parent, String key, int encodedIndex) {
        this.container = parent.container;
        this.source = parent.container.source;
        this.key = key;
        this.encodedIndex = encodedIndex;
    }

    /** The public kind of the resource: 0 string, 1 binary, 2 table, 8 array, -1 none. */
    public int getType() {
        return -1;
    }

    public int getKind() {
        return getType();
    }

    /** The number of items; a resource that holds no items counts as one. */
    public int getCount() {
        return 1;
    }

    /** The string item at index; a resource with no string items has none. */
    public String getString(int index) {
        throw new MissingResourceException("No string at index " + index, getClass().getName(), String.valueOf(index));
    }

    /** The bytes of a binary resource; null for any other kind. */
    public byte[] getBytes() {
        return null;
    }

    /** The node of the resource word value under key: a table or a binary, else null. */
    public final BundleNode createBundle(String key, int value, HashMap aliasesVisited, BundleNode requested) {
        switch (NameSource.typeTable[value >>> 28]) {
            case 1:
                return new LazyByteString((IndexedNameProvider) this, key, value);
            case 2:
                return new NestedResourceBundle((IndexedNameProvider) this, key, value);
            default:
                return null;
        }
    }

    /** The object under key in the first parent bundle that has it, or null. */
    public final Object lookupInParent(String key, BundleNode requested) {
        for (ResourceBundle bundle = this.parent; bundle != null; ) {
            if (bundle instanceof BundleNode) {
                Object value = ((BundleNode) bundle).handleGetObject(key);
                if (value != null) {
                    return value;
                }
                bundle = ((BaseStringTable) bundle).parent;
            } else {
                return bundle.containsKey(key) ? bundle.getObject(key) : null;
            }
        }
        return null;
    }
}
