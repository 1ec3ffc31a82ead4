/*
 * Matches the app recommendation whose key equals the given one.
 */
package app.core;

public final class KeyPredicate implements Mapper {
    public final String key;
    public final int kind;

    public KeyPredicate(String key, int kind) {
        this.key = key;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object item) {
        return Boolean.valueOf(key.equals(((AppRecommendation) item).key));
    }
}
