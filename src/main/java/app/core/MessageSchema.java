/*
 * A schema that acts only on a message's unknown fields. Equality compares them, merging combines
 * them, and hashCodeOf returns a cached size computed from them. Operations that need the declared
 * fields end by throwing what StringFormatter.unsupported builds, sometimes after first changing
 * the unknown-field set.
 */
package app.core;

public final class MessageSchema implements MessageAccessor {
	public final AbstractMessageLite defaultInstance;
	public final MessageInfo messageInfo;

	public MessageSchema(MessageInfo messageInfo, AbstractMessageLite message) {
		ConfigValueSupplier configValueSupplier = Constants3.DEFAULT_CONFIG;
		this.messageInfo = messageInfo;
		this.defaultInstance = message;
	}

	@Override
	public final void makeImmutable(Object obj) {
		this.messageInfo.getClass();
		GeneratedMessageLite generatedMessageLite = (GeneratedMessageLite) obj;
		UnknownFieldSetLite unknownFieldSet = generatedMessageLite.unknownFields;
		// The set is marked immutable before the throw, and that change stays in place after the
		// exception.
		if (unknownFieldSet.mutable) {
			unknownFieldSet.mutable = false;
		}
		ConfigValueSupplier configValueSupplier = Constants3.DEFAULT_CONFIG;
		throw StringFormatter.unsupported(obj);
	}

	@Override
	public final void mergeFrom(Object obj, byte[] bArr, int i, int i2, ResultHolder3 resultHolder3) {
		GeneratedMessageLite generatedMessageLite = (GeneratedMessageLite) obj;
		// Swaps the shared default set for a fresh one so that writes touch only this message's
		// set; the swap also remains after the throw.
		if (generatedMessageLite.unknownFields == UnknownFieldSetLite.EMPTY) {
			generatedMessageLite.unknownFields = UnknownFieldSetLite.newInstance();
		}
		throw StringFormatter.unsupported(obj);
	}

	@Override
	public final int getSerializedSize(GeneratedMessageLite generatedMessageLite) {
		return hashCodeOf(generatedMessageLite);
	}

	@Override
	public final void writeTo(Object obj, ServiceAdapter serviceAdapter) {
		throw StringFormatter.unsupported(obj);
	}

	@Override
	public final GeneratedMessageLite getDefaultInstanceForType() {
		AbstractMessageLite message = this.defaultInstance;
		if (message instanceof GeneratedMessageLite) {
			return (GeneratedMessageLite) ((GeneratedMessageLite) message).dynamicMethod(4);
		}
		return ((MessageBuilder) ((GeneratedMessageLite) message).dynamicMethod(5)).buildPartial();
	}

	@Override
	public final boolean equalsMessage(GeneratedMessageLite generatedMessageLite, GeneratedMessageLite generatedMessageLite2) {
		if (!generatedMessageLite.unknownFields.equals(generatedMessageLite2.unknownFields)) {
			return false;
		}
		return true;
	}

	@Override
	public final boolean isInitialized(Object obj) {
		throw StringFormatter.unsupported(obj);
	}

	@Override
	public final void mergeMessage(Object obj, Object obj2) {
		UnknownFieldSchema.mergeUnknownFields(obj, obj2);
	}

	@Override
	public final int hashCodeOf(AbstractMessageLite message) {
		UnknownFieldSetLite unknownFieldSet = ((GeneratedMessageLite) message).unknownFields;
		int i = unknownFieldSet.memoizedSerializedSize;
		// Size of the unknown fields written as message-set items; cached once computed.
		if (i == -1) {
			i = 0;
			for (int i2 = 0; i2 < unknownFieldSet.count; i2++) {
				// The low three bits of a tag hold the wire type, so shifting them off leaves the
				// field number; tag 40 gives 5, whose varint takes one byte.
				int i3 = unknownFieldSet.tags[i2] >>> 3;
				// Every stored value must be a ByteString2, or this cast fails.
				ByteString2 byteString = (ByteString2) unknownFieldSet.values[i2];
				int computeUInt32SizeNoTag = CodedOutputStream.computeUInt32SizeNoTag(8);
				int size = byteString.size();
				// Each item adds the one-byte varints of 8, 8 and 16, the varint width of the
				// field number, the payload length as a varint, the payload itself and the
				// one-byte varint of 24.
				i += computeUInt32SizeNoTag + computeUInt32SizeNoTag + CodedOutputStream.computeUInt32SizeNoTag(16) + CodedOutputStream.computeUInt32SizeNoTag(i3) + CodedOutputStream.computeUInt32SizeNoTag(size) + size + CodedOutputStream.computeUInt32SizeNoTag(24);
			}
			unknownFieldSet.memoizedSerializedSize = i;
		}
		return i;
	}
}
