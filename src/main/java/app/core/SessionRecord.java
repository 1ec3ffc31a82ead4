/*
 * One session that a performance trace ran in, kept with the record that describes it. buildAll
 * turns a trace's sessions into the records a trace record lists, in the trace's order, or null
 * when the trace ran in none.
 */
package app.core;

import java.util.List;

public final class SessionRecord {
    public final SessionProto proto;

    public SessionRecord(SessionProto proto) {
        this.proto = proto;
    }

    public static SessionProto[] buildAll(List<SessionRecord> sessions) {
        if (sessions.isEmpty()) {
            return null;
        }
        SessionProto[] protos = new SessionProto[sessions.size()];
        for (int i = 0; i < protos.length; i++) {
            protos[i] = sessions.get(i).proto;
        }
        return protos;
    }
}
