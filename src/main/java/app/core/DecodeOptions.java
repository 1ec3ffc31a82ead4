/*
 * The options of one image load, keyed by Option. get gives the set value or, when unset, the
 * option's default. Equal option sets give equal keys, and the option keys feed the cache key
 * digest.
 */
package app.core;

import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;

public final class DecodeOptions implements Digestible2 {
    public final LinkedHashMap values = new LinkedHashMap();

    public Object get(Option option) {
        return this.values.containsKey(option) ? this.values.get(option) : option.value;
    }

    public DecodeOptions set(Option option, Object value) {
        this.values.put(option, value);
        return this;
    }

    public void putAll(DecodeOptions other) {
        this.values.putAll(other.values);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DecodeOptions && this.values.equals(((DecodeOptions) other).values);
    }

    @Override
    public int hashCode() {
        return this.values.hashCode();
    }

    @Override
    public void updateDigest(MessageDigest messageDigest) {
        for (Object entry : this.values.entrySet()) {
            Option option = (Option) ((Map.Entry) entry).getKey();
            messageDigest.update(option.key.getBytes(UTF_8));
        }
    }

    @Override
    public String toString() {
        return "Options{values=" + this.values + "}";
    }
}
