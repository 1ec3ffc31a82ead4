/*
 * Builds billing log messages from a billing outcome and formats exceptions for them. Optional
 * fields are set only when they carry a value. Any failure while building is logged under the
 * "BillingLogger" tag and returns null, so callers must handle null.
 */
package app.core;

public abstract class BillingLogs {
    public static final int DEFAULT_LOG_LEVEL;
    private static final String TAG = "BillingLogger";

    static {
        DEFAULT_LOG_LEVEL = 0;
        int billingApiVersion = BillingActions.billingApiVersion;
    }

    public static ContentMessage buildLogPayload(int logLevel, int type, BillingOutcome billingResult, String str, BillingActionType actionType) {
        try {
            ForwardingResult createBuilder = ConfigSpec.newBuilder();
            // The response code goes into ConfigSpec's version field and the debug message into its
            // name field.
            int responseCode = billingResult.responseCode;
            // Every direct write to the builder's message below is preceded by ensureMutable.
            createBuilder.ensureMutable();
            ConfigSpec.setVersion((ConfigSpec) createBuilder.message, responseCode);
            String debugMessage = billingResult.debugMessage;
            createBuilder.ensureMutable();
            ConfigSpec.setName((ConfigSpec) createBuilder.message, debugMessage);
            int subCode = billingResult.subCode;
            // A zero subCode, a zero logLevel and a null str count as absent, so those fields stay
            // unset.
            if (subCode != 0) {
                createBuilder.ensureMutable();
                ConfigSpec.setCode((ConfigSpec) createBuilder.message, subCode);
            }
            if (logLevel != 0) {
                createBuilder.ensureMutable();
                ConfigSpec.setLevel((ConfigSpec) createBuilder.message, logLevel);
            }
            if (str != null) {
                createBuilder.ensureMutable();
                ConfigSpec.setDetail((ConfigSpec) createBuilder.message, str);
            }
            ContentMessageBuilder createBuilder2 = ContentMessage.newBuilder();
            // The finished ConfigSpec becomes the config of the ContentMessage, which then takes
            // its kind from type.
            createBuilder2.ensureMutable();
            ContentMessage.setConfig((ContentMessage) createBuilder2.message, (ConfigSpec) createBuilder.build());
            createBuilder2.ensureMutable();
            ContentMessage.setKind((ContentMessage) createBuilder2.message, type);
            // An unspecified action type leaves the source field unset.
            if (!actionType.equals(BillingActionType.BROADCAST_ACTION_UNSPECIFIED)) {
                createBuilder2.ensureMutable();
                ContentMessage.setSource((ContentMessage) createBuilder2.message, actionType);
            }
            return (ContentMessage) createBuilder2.build();
        } catch (Throwable e) {
            BillingLogger.warn(TAG, "Unable to create logging payload", e);
            return null;
        }
    }

    public static String truncatedExceptionInfo(Exception exc) {
        if (exc == null) {
            return null;
        }
        try {
            String simpleName = exc.getClass().getSimpleName();
            String message = exc.getMessage();
            String str = simpleName + ":" + (message == null ? "" : message);
            int number = DEFAULT_LOG_LEVEL;
            // The result is "SimpleName:message", capped at 40 characters; e.g.
            // "IllegalStateException:connection lost" (37 characters) stays whole, and a null
            // message gives "IllegalStateException:".
            if (str.length() > 40) {
                return str.substring(0, 40);
            }
            return str;
        } catch (Throwable th) {
            BillingLogger.warn(TAG, "Unable to get truncated exception info", th);
            return null;
        }
    }

    public static EventMessage buildSimpleLogPayload(int i, BillingActionType limit) {
        try {
            MessageBuilder builder = EventMessage.newBuilder();
            builder.ensureMutable();
            EventMessage.setKind((EventMessage) builder.message, i);
            if (!limit.equals(BillingActionType.BROADCAST_ACTION_UNSPECIFIED)) {
                builder.ensureMutable();
                EventMessage.setLimit((EventMessage) builder.message, limit);
            }
            return (EventMessage) builder.build();
        } catch (Exception e) {
            BillingLogger.warn(TAG, "Unable to create logging payload", e);
            return null;
        }
    }
}
