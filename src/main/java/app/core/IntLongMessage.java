/*
 * Lite message with two optional fields, an int value and a long timestamp. bitField records which
 * were set: 0x1 for value, 0x2 for timestamp. The static setters write a field and mark it
 * present, and the has methods read those bits.
 */
package app.core;

public final class IntLongMessage extends GeneratedMessageLite
{
    /**
     * Shared default instance, registered with GeneratedMessageLite in the static block under this
     * class.
     */
    private static final IntLongMessage DEFAULT_INSTANCE = new IntLongMessage();
    private int bitField;
    private long timestamp;
    private int value;
    
    static {
        GeneratedMessageLite.registerDefaultInstance(IntLongMessage.class, DEFAULT_INSTANCE);
    }
    
    public static MessageBuilder newBuilder() {
        return (MessageBuilder)IntLongMessage.DEFAULT_INSTANCE.createBuilder();
    }
    
    public static void setTimestamp(final IntLongMessage intLongMessage, final long timestamp) {
        // Marks the field present even when the timestamp is 0, so hasTimestamp then returns true.
        intLongMessage.bitField |= 0x2;
        intLongMessage.timestamp = timestamp;
    }
    
    public static void setValue(final IntLongMessage intLongMessage, final int value) {
        intLongMessage.bitField |= 0x1;
        intLongMessage.value = value;
    }
    
    @Override
    public final Object dynamicMethod(final int n) {
        // Dispatches on n - 1: 0 returns the byte 1, 2 the schema info, 3 a new instance, 4 a
        // builder on the default instance and 5 the default itself. Any other code throws a
        // NullPointerException.
        switch (n - 1) {
            default: {
                throw null;
            }
            case 3: {
                return new IntLongMessage();
            }
            case 2: {
                return new MessageSchemaInfo(IntLongMessage.DEFAULT_INSTANCE, "", new Object[] { "", "", "" });
            }
            case 0: {
                return (byte)1;
            }
            case 5: {
                return IntLongMessage.DEFAULT_INSTANCE;
            }
            case 4: {
                return new MessageBuilder(IntLongMessage.DEFAULT_INSTANCE);
            }
        }
    }
    
    /**
     * Returns 0 when the field was never set. Use hasTimestamp or hasValue to tell an unset field
     * from a zero.
     */
    public final long getTimestamp() {
        return this.timestamp;
    }
    
    public final int getValue() {
        return this.value;
    }
    
    public final boolean hasTimestamp() {
        return (this.bitField & 0x2) != 0x0;
    }
    
    public final boolean hasValue() {
        return (this.bitField & 0x1) != 0x0;
    }
}
