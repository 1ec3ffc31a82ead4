/*
 * BaseRequest subclass that adds a mutable active flag and a shared static AccountManager2.
 */
package app.core;

public final class CountedEntry extends BaseRequest {

    public boolean active;

    public final static AccountManager2 DEFAULT_CAPACITY = new AccountManager2(27);

    public CountedEntry(ContextKey request) {
        super(request);
    }

}
