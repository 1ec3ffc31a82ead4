/*
 * Immutable category value with an id, a name and a count. It is compared field by field and
 * printed in a fixed readable form.
 */
package app.core;

public final class Category {
    public final int count;
    public final String id;
    public final String name;

    public Category(int i, String str, String str2) {
        this.id = str;
        this.name = str2;
        this.count = i;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Category)) {
            return false;
        }
        Category category = (Category) obj;
        if (!Checks.equalsNullSafe(this.id, category.id)) {
            return false;
        }
        if (!Checks.equalsNullSafe(this.name, category.name)) {
            return false;
        }
        return this.count == category.count;
    }

    /**
     * A null id contributes 0. The id hash times 31 is combined with name through hashCombine, and
     * the count's hash is added on top, which agrees with equals.
     */
    @Override
    public int hashCode() {
        String str = this.id;
        return Integer.hashCode(this.count) + StringFormat.hashCombine((str == null ? 0 : str.hashCode()) * 31, 31, this.name);
    }

    @Override
    public String toString() {
        // Builds text such as Category(id=a1, name=Games, count=3) from the parts in that order.
        String str = this.id;
        String str2 = this.name;
        return StringFormat.concat(Bits.concat5("Category(id=", str, ", name=", str2, ", count="), this.count, ")");
    }
}
