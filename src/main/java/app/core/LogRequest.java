/*
 * Value object for one batch of log events, with request times, client info and an optional source
 * id or name. hashCode, equals and toString cover the stored fields plus a tier that is always
 * NetworkType.DEFAULT and is never stored.
 */
package app.core;

import java.util.ArrayList;

public final class LogRequest extends BaseMessage {
    public final Integer logSource;
    public final long requestTimeMs;
    public final String logSourceName;
    public final ClientInfo2 clientInfo;
    public final long requestUptimeMs;
    public final ArrayList logEvents;

    public LogRequest(long requestTimeMs, long requestUptimeMs, ClientInfo2 clientInfo, Integer logSource, String logSourceName, ArrayList logEvents) {
        super();
        NetworkType qosTier = NetworkType.DEFAULT;
        this.requestTimeMs = requestTimeMs;
        this.requestUptimeMs = requestUptimeMs;
        this.clientInfo = clientInfo;
        this.logSource = logSource;
        this.logSourceName = logSourceName;
        this.logEvents = logEvents;
    }

    @Override
    public int hashCode() {
        long requestTimeMs = this.requestTimeMs;
        long requestUptimeMs = this.requestUptimeMs;

        // Each long folds its two halves together with XOR. Then every field is XORed in and
        // multiplied by 1000003 in turn. clientInfo and logEvents are dereferenced directly, so
        // they must be non-null, while a null logSource or logSourceName contributes 0.
        int hash = ((((int) (requestTimeMs ^ requestTimeMs >>> 32) ^ 1000003) * 1000003
                ^ (int) (requestUptimeMs >>> 32 ^ requestUptimeMs)) * 1000003 ^ this.clientInfo.hashCode()) * 1000003;
        Integer logSource = this.logSource;
        hash = (hash ^ (logSource == null ? 0 : logSource.hashCode())) * 1000003;
        String logSourceName = this.logSourceName;
        return ((hash ^ (logSourceName != null ? logSourceName.hashCode() : 0)) * 1000003
                ^ this.logEvents.hashCode()) * 1000003 ^ NetworkType.DEFAULT.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else {
            if (obj instanceof LogRequest) {
                LogRequest other = (LogRequest) obj;
                NetworkType qosTier = NetworkType.DEFAULT;
                // Compares the request times, then clientInfo, then each optional field (two nulls
                // count as equal), then logEvents.
                if (this.requestTimeMs == other.requestTimeMs
                        && this.requestUptimeMs == other.requestUptimeMs
                        && this.clientInfo.equals(other.clientInfo)
                        && (this.logSource == null ? other.logSource == null : this.logSource.equals(other.logSource))
                        && (this.logSourceName == null
                                ? other.logSourceName == null
                                : this.logSourceName.equals(other.logSourceName))
                        && this.logEvents.equals(other.logEvents)
                        && qosTier.equals(qosTier)) {
                    return true;
                }
            }

            return false;
        }
    }

    @Override
    public String toString() {
        // Lists the fields in declaration order and prints null optional fields as null.
        return
                "LogRequest{requestTimeMs=" +
                        this.requestTimeMs +
                        ", requestUptimeMs=" +
                        this.requestUptimeMs +
                        ", clientInfo=" +
                        this.clientInfo +
                        ", logSource=" +
                        this.logSource +
                        ", logSourceName=" +
                        this.logSourceName +
                        ", logEvents=" +
                        this.logEvents +
                        ", qosTier=" +
                        NetworkType.DEFAULT +
                        "}";
    }
}
