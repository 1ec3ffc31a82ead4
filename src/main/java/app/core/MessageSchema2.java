/*
 * Implements Schema for a message that carries only unknown fields. Equality, hashing and
 * serialized size all work on the message's UnknownFieldSetLite, and mergeFields passes the work to
 * SchemaMerger with the same unknown-field schema.
 */
package app.core;

public final class MessageSchema2 implements Schema {
    public final SizeSchema messageInfo;
    public final UnknownFieldSchema unknownFieldSchema;
    public final MessageType messageType;

    public MessageSchema2(UnknownFieldSchema unknownFieldSchema, MessageType messageType, SizeSchema sizeSchema) {
        this.unknownFieldSchema = unknownFieldSchema;
        messageType.getClass();
        this.messageType = messageType;
        this.messageInfo = sizeSchema;
    }

    @Override
    public final void discardUnknownFields(Object obj) {
        this.unknownFieldSchema.getClass();
        UnknownFieldSetLite unknownFieldSet = ((GeneratedMessageLite) obj).unknownFields;
        // The flag only ever goes from true to false here, leaving the unknown fields marked as
        // not mutable.
        if (unknownFieldSet.mutable) {
            unknownFieldSet.mutable = false;
        }
        this.messageType.getClass();
        StringFormat.failUnsupported(obj);
        throw null;
    }

    @Override
    public final boolean areUnknownFieldsEqual(GeneratedMessageLite handle, GeneratedMessageLite handle2) {
        this.unknownFieldSchema.getClass();
        // Two messages count as equal when their unknown-field sets are equal; no other state is
        // compared.
        return handle.unknownFields.equals(handle2.unknownFields);
    }

    @Override
    public final void mergeFromStream(Object obj, CodedInput codedInput, SharedExtensionRegistry extensionRegistry) {
        this.unknownFieldSchema.getClass();
        UnknownFieldSchema.clearUnknownFields(obj);
        this.messageType.getClass();
        obj.getClass();
        throw new ClassCastException();
    }

    @Override
    public final int getSerializedSize(GeneratedMessageLite handle) {
        this.unknownFieldSchema.getClass();
        UnknownFieldSetLite unknownFieldSet = handle.unknownFields;
        // A memoizedSize of -1 means the size was never computed; any other value is returned
        // without walking the fields again.
        int i = unknownFieldSet.memoizedSize;
        if (i != -1) {
            return i;
        }
        int i2 = 0;
        for (int i3 = 0; i3 < unknownFieldSet.count; i3++) {
            // Shifting the tag right by 3 drops the wire type and leaves the field number, e.g.
            // tag 82 gives field 10.
            int i4 = unknownFieldSet.tags[i3] >>> 3;
            ByteString2 byteBlob = (ByteString2) unknownFieldSet.values[i3];
            int tagSize = CodedOutputStream.computeTagSize(1) * 2;
            int tagSize2 = CodedOutputStream.computeTagSize(2);
            // Each entry is sized as a message-set item: a start and an end tag for field 1, a tag
            // for field 2, the field number as a varint, and the stored bytes as field 3.
            int headerSize = CodedOutputStream.computeUInt32SizeNoTag(i4) + tagSize2 + tagSize;
            i2 += CodedOutputStream.computeBytesSize(3, byteBlob) + headerSize;
        }
        // The total is cached on the set itself, so the next call returns it directly.
        unknownFieldSet.memoizedSize = i2;
        return i2;
    }

    @Override
    public final void mergeFields(Object obj, Object obj2) {
        UnknownFieldSchema.mergeUnknownFields(obj, obj2);
    }

    @Override
    public final void writeFields(Object obj, AccessibilityHelper2 accessibilityHelper2) {
        this.messageType.getClass();
        StringFormat.failUnsupported(obj);
        throw null;
    }

    @Override
    public final GeneratedMessageLite newInstance() {
        SizeSchema sizeSchema = this.messageInfo;
        if (sizeSchema instanceof GeneratedMessageLite) {
            // A prototype that is a GeneratedMessageLite yields a fresh mutable instance of the same message
            // type.
            return ((GeneratedMessageLite) sizeSchema).newMutableInstance();
        }
        return ((MessageBuilder) ((GeneratedMessageLite) sizeSchema).dynamicMethod(5)).build();
    }

    @Override
    public final boolean isInitialized(Object obj) {
        this.messageType.getClass();
        StringFormat.failUnsupported(obj);
        throw null;
    }

    @Override
    public final int unknownFieldsHash(GeneratedMessageLite handle) {
        UnknownFieldSchema unknownFieldSchema = this.unknownFieldSchema;
        unknownFieldSchema.getClass();
        // The hash comes only from the unknown fields, which keeps it consistent with
        // areUnknownFieldsEqual.
        return handle.unknownFields.hashCode();
    }
}
