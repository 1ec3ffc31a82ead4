/*
 * One performance session a trace ran in, as a message: its id and whether it was verbose.
 */
package app.core;

public final class SessionProto {
    public final String sessionId;
    public final boolean verbose;

    public SessionProto(String sessionId, boolean verbose) {
        this.sessionId = sessionId;
        this.verbose = verbose;
    }
}
