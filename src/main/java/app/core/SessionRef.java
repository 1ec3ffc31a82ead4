/*
 * Answers the token of a remote-control client's session (kind 1): whatever the session holds
 * when asked, which is null until the client has paired or sent its token.
 */
package app.core;

public final class SessionRef implements Task3 {
    public final ClientState session;
    public final int kind;

    public SessionRef(ClientState session, int kind) {
        this.session = session;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return this.session.value;
    }
}
