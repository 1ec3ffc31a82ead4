/*
 * Parcelable wrapper around a Bundle of named values, including a currency string and a numeric
 * value, that can be iterated through BundleIterator. Writing puts a copy made by toBundle into
 * field 2 of a tagged block.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Iterator;

public final class CurrencyBundle extends BaseParcelable implements Iterable {
    public final Bundle extras;

    public static final Parcelable.Creator<app.core.CurrencyBundle> CREATOR;

    public CurrencyBundle(Bundle extras) {
        super();
        this.extras = extras;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int position = ColorFactory.beginObjectHeader(20293, dest);
        // toBundle builds a new Bundle from extras for the parcel rather than writing the extras
        // object itself.
        ColorFactory.writeBundle(dest, 2, toBundle());
        ColorFactory.finishObjectHeader(position, dest);
    }

    public final String getCurrency() {
        return extras.getString("currency");
    }

    @Override
    public final Iterator iterator() {
        return new BundleIterator(this);
    }

    public final Object getExtra(String key) {
        // Bundle.get returns null for a key that is absent.
        return extras.get(key);
    }

    /**
     * @return the "value" entry, or 0.0 if the bundle has none
     */
    public final Double getValue() {
        // The primitive double is boxed, so this never returns null.
        return extras.getDouble("value");
    }

    /**
     * Returns the contents of this {@code Bundle} as a string.
     */
    @Override
    public final String toString() {
        return extras.toString();
    }

    public final Bundle toBundle() {
        return new Bundle(this.extras);
    }

    static {
        CREATOR = new BundleCreator(1);
    }
}
