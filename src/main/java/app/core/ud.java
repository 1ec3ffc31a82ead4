/*
 * The store's answer to a request: its response code (l, 0 for OK) and debug message (ll).
 */
package app.core;

public final class ud {
    public final int l;
    public final String ll;

    public ud(int responseCode, String debugMessage) {
        this.l = responseCode;
        this.ll = debugMessage;
    }
}
