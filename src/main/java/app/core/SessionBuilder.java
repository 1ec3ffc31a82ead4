/*
 * A changeable copy of one crash report session, made by Session.getRecord; build fixes the
 * fields again as a Session. schemaVersion is the report format it was made for.
 */
package app.core;

import java.util.List;

public final class SessionBuilder extends Record {
    public String generator;
    public String identifier;
    public String appQualitySessionId;
    public long startedAt;
    public Long endedAt;
    public boolean crashed;
    public AppInfo app;
    public UserInfo user;
    public OsInfo os;
    public DeviceInfo device;
    public List events;
    public int generatorType;
    public int schemaVersion;

    public final Session build() {
        return new Session(this.generator, this.identifier, this.appQualitySessionId, this.startedAt, this.endedAt,
                this.crashed, this.app, this.user, this.os, this.device, this.events, this.generatorType);
    }
}
