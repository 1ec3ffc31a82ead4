/*
 * The compatible brands listed in a file's type box, as four-byte codes in file order.
 */
package app.core;

import java.util.AbstractList;

public final class BrandList extends AbstractList {
    public final int[] brands;

    public BrandList(int[] brands) {
        this.brands = brands;
    }

    @Override
    public Object get(int index) {
        return this.brands[index];
    }

    @Override
    public int size() {
        return this.brands.length;
    }
}
