/*
 * String table whose entries are looked up by index through a NameIndex over the source's
 * NameSource data. The count also comes from that name table rather than from the superclass.
 */
package app.core;

public abstract class IndexedNameProvider extends BaseStringTable {
    public NameIndex nameTable;

    public IndexedNameProvider() {
        super();
    }

    public IndexedNameProvider(IndexedNameProvider copy, String word, int index) {
        super(copy, word, index);
    }

    /**
     * @param i The index of the string entry
     * @return  The entry's name from the name table, or the superclass's string when it has none
     * @throws IndexOutOfBoundsException if the name table has no entry for {@code i}
     */
    @Override
    public final String getString(int i) {
        // nameTable must be assigned before this is called, and the container must hold the
        // file's NameSource.
        int position = nameTable.indexOf(container.source, i);
        if (position != -1) {
            String name = container.source.nameAt(position);
            if (name != null) return name;
            return super.getString(i);
        } else {
            throw new IndexOutOfBoundsException();
        }
    }

    @Override
    public final int getCount() {
        // The count comes from the name table, so it matches the indexes getString accepts.
        return nameTable.size;
    }
}
