/*
 * Immutable value for one session record: identifiers, start and end times, crash flag, app, user,
 * OS and device details, events and a generator type. equals and hashCode cover all twelve fields,
 * with null-safe handling for the optional ones. getRecord copies the fields into a new
 * SessionBuilder stamped with schema version 7. toString lists every field in declaration order.
 */
package app.core;

import java.util.List;

public final class Session extends RecordSource {
  public final String generator;
  public final String identifier;
  public final String appQualitySessionId;
  public final long startedAt;
  /**
   * Boxed so it can be null, unlike startedAt; equals treats two nulls as equal and hashCode
   * counts null as 0.
   */
  public final Long endedAt;
  public final boolean crashed;
  /**
   * generator, identifier and app must be non-null, because equals and hashCode call methods on
   * them with no null check.
   */
  public final AppInfo app;
  public final UserInfo user;
  public final OsInfo os;
  public final DeviceInfo device;
  public final List events;
  public final int generatorType;

  public Session(String generator, String identifier, String appQualitySessionId,
                 long startedAt, Long endedAt, boolean crashed, AppInfo app, UserInfo user,
                 OsInfo os, DeviceInfo device, List events, int generatorType) {
    this.generator = generator;
    this.identifier = identifier;
    this.appQualitySessionId = appQualitySessionId;
    this.startedAt = startedAt;
    this.endedAt = endedAt;
    this.crashed = crashed;
    this.app = app;
    this.user = user;
    this.os = os;
    this.device = device;
    this.events = events;
    this.generatorType = generatorType;
  }

  @Override
  public boolean equals(Object object) {
    if (object == this) {
      return true;
    } else if (object instanceof RecordSource) {
      Session another = (Session) ((RecordSource) object);
      return generator.equals(another.generator)
          && identifier.equals(another.identifier)
          && ((appQualitySessionId == null)
              ? (another.appQualitySessionId == null)
              : appQualitySessionId.equals(another.appQualitySessionId))
          && startedAt == another.startedAt
          && ((endedAt == null)
              ? (another.endedAt == null)
              : endedAt.equals(another.endedAt))
          && crashed == another.crashed
          && app.equals(another.app)
          && ((user == null)
              ? (another.user == null)
              : user.equals(another.user))
          && ((os == null)
              ? (another.os == null)
              : os.equals(another.os))
          && ((device == null)
              ? (another.device == null)
              : device.equals(another.device))
          && ((events == null)
              ? (another.events == null)
              : events.equals(another.events))
          && generatorType == another.generatorType;
    } else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    // Starts from 1000003; for each field in declaration order it XORs in that field's hash and
    // multiplies by 1000003, using 0 for null, 1231 or 1237 for the boolean, and the two 32-bit
    // halves XORed for the long. For example, startedAt = 2^32 + 5 gives (2^32 + 5) ^ 1 = 2^32 +
    // 4, which casts to 4.
    return ((((((((((((((((((
        (((
            (1000003 ^ generator.hashCode())
            * 1000003) ^ identifier.hashCode())
            * 1000003) ^ ((appQualitySessionId == null)
            ? 0 : appQualitySessionId.hashCode()))
            * 1000003) ^ (int) ((startedAt >>> 32) ^ startedAt))
            * 1000003) ^ ((endedAt == null)
            ? 0 : endedAt.hashCode()))
            * 1000003) ^ ((crashed) ? 1231 : 1237))
            * 1000003) ^ app.hashCode())
            * 1000003) ^ ((user == null)
            ? 0 : user.hashCode()))
            * 1000003) ^ ((os == null)
            ? 0 : os.hashCode()))
            * 1000003) ^ ((device == null)
            ? 0 : device.hashCode()))
            * 1000003) ^ ((events == null)
            ? 0 : events.hashCode()))
            * 1000003) ^ generatorType;
  }

  @Override
  public SessionBuilder getRecord() {
    // Each call makes a new builder, so changes to it do not touch this session; the referenced
    // objects, including the events list, are shared rather than copied.
    SessionBuilder builder = new SessionBuilder();
    builder.generator = generator;
    builder.identifier = identifier;
    builder.appQualitySessionId = appQualitySessionId;
    builder.startedAt = startedAt;
    builder.endedAt = endedAt;
    builder.crashed = crashed;
    builder.app = app;
    builder.user = user;
    builder.os = os;
    builder.device = device;
    builder.events = events;
    builder.generatorType = generatorType;
    // Not taken from a field, so every builder produced here carries schema version 7.
    builder.schemaVersion = 7;
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("Session{generator=").append(generator)
        .append(", identifier=").append(identifier)
        .append(", appQualitySessionId=").append(appQualitySessionId)
        .append(", startedAt=").append(startedAt)
        .append(", endedAt=").append(endedAt)
        .append(", crashed=").append(crashed)
        .append(", app=").append(app)
        .append(", user=").append(user)
        .append(", os=").append(os)
        .append(", device=").append(device)
        .append(", events=").append(events)
        .append(", generatorType=");
    // generatorType and the closing brace are handed to Logger2.describe, which produces the final
    // string.
    return Logger2.describe(builder, generatorType, "}");
  }
}
