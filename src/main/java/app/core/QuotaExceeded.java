/*
 * Singleton result state for an exceeded quota; every instance compares equal and returns one
 * fixed hash, so equality holds even for copies made outside INSTANCE.
 */
package app.core;

public final class QuotaExceeded implements ApiResult {
    public static final QuotaExceeded INSTANCE = new QuotaExceeded();

    @Override
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof QuotaExceeded);
    }

    @Override
    public int hashCode() {
        return -185771144;
    }

    @Override
    public String toString() {
        return "QuotaExceeded";
    }
}
