/*
 * Protobuf-lite message with presence bits for kind, config and source, and a one-of payload that
 * holds either a BlockSpec or a ContentSpec. The lite runtime drives it through dynamicMethod's
 * numbered requests. parseFrom decodes a byte array into a new instance, converts every failure
 * into InvalidMessageException and checks initialization. The static setters write fields directly
 * and mark presence.
 */
package app.core;

import java.io.IOException;

public final class ContentMessage extends GeneratedMessageLite {
    /**
     * Shared prototype: parseFrom returns it for empty input, and newBuilder and the builder
     * request start from it.
     */
    private static final ContentMessage DEFAULT_INSTANCE = new ContentMessage();
    /**
     * Presence bits: 1 for kind, 2 for config, 4 for source. The setters here only ever set bits
     * and never clear them.
     */
    private int bitField0;
    private ConfigSpec config;
    private int kindIndex;
    /**
     * 0 means no payload; 6 marks a BlockSpec and 7 a ContentSpec stored in the shared payload
     * field.
     */
    private int payloadCase = 0;
    private Object payload;
    private int sourceId;

    public ContentMessage() {
    }

    static {
        // Registers the prototype so the lite runtime can find this class's default instance.
        GeneratedMessageLite.registerDefaultInstance(ContentMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int methodType) {
        // Requests are numbered from 1, so case k handles methodType k+1. Request 2 has no case
        // and, like any out-of-range value, reaches throw null, which raises NullPointerException.
        switch (methodType - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageInfo(
                    DEFAULT_INSTANCE,
                    "", new Object[]{"", "", "", "", SentinelValues.FIRST, "", TypeRef.class, "", SentinelValues.SECOND, BlockSpec.class, ContentSpec.class});

            case 3:
                return new ContentMessage();
            case 4:
                return new ContentMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }

    public static ContentMessage parseFrom(byte[] bArr, SharedExtensionRegistry extensionRegistry)
            throws InvalidMessageException {
        GeneratedMessageLite mutableInstance = DEFAULT_INSTANCE;

        int length = bArr.length;
        // Empty input skips decoding and returns DEFAULT_INSTANCE, which still goes through the
        // initialization check below.
        if (length != 0) {
            // dynamicMethod(4) reaches case 3 and returns a fresh ContentMessage to decode into.
            mutableInstance = (GeneratedMessageLite) DEFAULT_INSTANCE.dynamicMethod(4);
            try {
                TableAccessor schemaFor = SurrogateCodec.instance.schemaFor(mutableInstance.getClass());
                ResultHolder3 resultHolder3 = new ResultHolder3();
                // The registry is not otherwise used; getClass() only makes a null registry throw
                // NullPointerException.
                extensionRegistry.getClass();
                schemaFor.decode(mutableInstance, bArr, 0, length, resultHolder3);
                schemaFor.release(mutableInstance);
            } catch (InvalidMessageException e) {
                throw e;
            } catch (IncompleteMessageException e) {
                throw new InvalidMessageException(e.getMessage());
            } catch (IOException e) {
                // An IOException that wraps an InvalidMessageException is unwrapped, so callers
                // see a single exception type.
                if (e.getCause() instanceof InvalidMessageException) {
                    throw (InvalidMessageException) e.getCause();
                }

                throw new InvalidMessageException(e.getMessage(), e);
            } catch (IndexOutOfBoundsException e) {
                throw new InvalidMessageException(
                    "While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.");
            }
        }
        // A message that fails the initialization check is rejected with
        // IncompleteMessageException's message wrapped in InvalidMessageException.
        if (mutableInstance != null && !GeneratedMessageLite.isInitialized(mutableInstance, true)) {
            Throwable e = new IncompleteMessageException();
            throw new InvalidMessageException(e.getMessage());
        }

        return (ContentMessage) mutableInstance;
    }

    public static ContentMessageBuilder newBuilder() {
        // The cast relies on the builder request returning a ContentMessageBuilder, which case 4
        // of dynamicMethod supplies.
        return (ContentMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setKind(ContentMessage message, int value) {
        // Kind is stored zero-based: setKind(m, 3) stores 2 and sets presence bit 1.
        message.kindIndex = value - 1;
        message.bitField0 |= 1;
    }

    public static void setSource(ContentMessage message, BillingActionType value) {
        message.sourceId = value.value;
        message.bitField0 |= 4;
    }

    public static void setConfig(ContentMessage message, ConfigSpec value) {
        // Stores the value as given, null included, and still marks bit 2.
        message.config = value;

        message.bitField0 |= 2;
    }

    public static void setBlock(ContentMessage message, BlockSpec value) {
        // Setting a block replaces any content payload, because both share payload and
        // payloadCase.
        message.payload = value;
        message.payloadCase = 6;
    }

    public static void setContent(ContentMessage message, ContentSpec value) {
        message.payload = value;
        message.payloadCase = 7;
    }

    public final ContentSpec getContent() {
        // Any other case, including a block payload or no payload, returns ContentSpec's default
        // instance instead of null.
        return this.payloadCase == 7 ? (ContentSpec) this.payload : ContentSpec.getDefaultInstance();
    }
}
