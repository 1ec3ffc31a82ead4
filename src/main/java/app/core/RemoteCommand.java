/*
 * One command from the remote-control envelope: its id, its type (never null, "" when absent) and
 * its argument map. name is the type, used in log lines.
 */
package app.core;

import java.util.Map;

public final class RemoteCommand {
    public final String id;
    public final String type;
    public final String name;
    public final Map args;

    public RemoteCommand(String id, String type, Map args) {
        this.id = id;
        this.type = type;
        this.name = type;
        this.args = args;
    }
}
