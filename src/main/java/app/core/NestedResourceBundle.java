/*
 * Resource bundle backed by a keyed name table. Each key is found through KeyTable and its value
 * is read from the container's NameSource. A value may be a string, an array of strings, or a
 * nested bundle built by createBundle, and unresolved keys fall back to the parent chain.
 */
package app.core;

import java.util.HashMap;
import java.util.Set;
import java.util.TreeSet;

public final class NestedResourceBundle extends IndexedNameProvider {
    public NestedResourceBundle() {
    }

    public NestedResourceBundle(IndexedNameProvider parent, String str, int i) {
        super(parent, str, i);
    }

    @Override
    public final BundleNode getSubBundle(String str, HashMap hashMap, BundleNode node) {
        int index = ((KeyTable) this.nameTable).indexOf((NameSource) this.container.source, str);
        // A key missing from this table gives null here; the parent chain is not searched.
        if (index < 0) {
            return null;
        }
        return createBundle(str, this.nameTable.valueAt((NameSource) this.container.source, index), hashMap, node);
    }

    @Override
    public final Object handleGetObject(String str) {
        NameSource nameSource = (NameSource) this.container.source;
        int index = ((KeyTable) this.nameTable).indexOf(nameSource, str);
        if (index >= 0) {
            int value = this.nameTable.valueAt(nameSource, index);
            String string = nameSource.getString(value);
            // A plain string value is returned as is.
            if (string != null) {
                return string;
            }
            NameIndex array = nameSource.getArray(value);
            if (array != null) {
                int length = array.length;
                String[] strArr = new String[length];
                int i = 0;
                while (true) {
                    // All elements resolved, so the whole String[] is returned.
                    if (i == length) {
                        return strArr;
                    }
                    String item = nameSource.getString(array.valueAt(nameSource, i));
                    // If any array element is not a string, the array is dropped and the key is
                    // looked up in the parents instead.
                    if (item == null) {
                        break;
                    }
                    strArr[i] = item;
                    i++;
                }
            }
        }
        return lookupInParent(str, this);
    }

    @Override
    public final Set handleKeySet() {
        NameSource nameSource = (NameSource) this.container.source;
        // Holds only this table's own keys, sorted by the TreeSet; parent keys are not merged in.
        TreeSet treeSet = new TreeSet();
        KeyTable table = (KeyTable) this.nameTable;
        for (int i = 0; i < table.size; i++) {
            treeSet.add(table.keyAt(nameSource, i));
        }
        return treeSet;
    }

    @Override
    public final BundleNode getSubBundle(int i, BundleNode node) {
        String key = ((KeyTable) this.nameTable).keyAt((NameSource) this.container.source, i);
        if (key != null) {
            return createBundle(key, this.nameTable.valueAt((NameSource) this.container.source, i), null, node);
        }
        // A null key at this position is treated as an index outside the table.
        throw new IndexOutOfBoundsException();
    }

    @Override
    public final int getKind() {
        return 2;
    }
}
